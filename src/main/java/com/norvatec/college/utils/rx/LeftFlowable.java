/*
 * Builds a Flowable that fills in missing items. Each local list from a source Flowable is
 * compared against a full key collection, and only the keys not found locally are fetched
 * remotely, saved, and appended. A fluent chain of constructor, leftRemote, getKeyByData and
 * saveFlowable writes each step's function into one shared Data holder. All four calls must happen
 * in that order, because the stream returned by saveFlowable reads the stored functions when it
 * runs.
 */
package com.norvatec.college.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LeftFlowable<T,K>{

    private Data<T,K> mData = new Data<>();

    public LeftFlowable(Flowable<List<T>> sourceFlowable,Collection<K> allKeys) {
        mData.sourceFlowable = sourceFlowable;
        mData.allKeys = allKeys;
    }

    public FuncLeftRemote<T, K> leftRemote(Function<Collection<K>, Flowable<List<T>>> leftRemote) {
        mData.leftRemote = leftRemote;
        mData.leftFlowable = this;
        return new FuncLeftRemote<>(mData);
    }

    /**
     * Mutable holder shared by every builder stage; each field stays null until its stage is
     * called.
     */
    static class Data<T,K> {
        LeftFlowable<T,K> leftFlowable;
        Collection<K> allKeys;
        Function<T,K> getKeyFunc;
        Function<Collection<K>, Flowable<List<T>>> leftRemote;
        Flowable<List<T>> sourceFlowable;
    }

    public static class FuncLeftRemote<T,K> {
        private final Data<T, K> data;

        public FuncLeftRemote(Data<T, K> data) {
            this.data = data;
        }

        public FuncGetKey<T,K> getKeyByData(Function<T, K> func){
            data.getKeyFunc = func;
            return new FuncGetKey<>(data);
        }
    }

    public static class FuncGetKey<T,K> {

        private final Data<T, K> data;

        public FuncGetKey(Data<T, K> data) {
            this.data = data;
        }

        public  Flowable<List<T>> saveFlowable(Function<List<T>, Flowable<List<T>>> saveFlowableFunc){
            return data.sourceFlowable.flatMap(localTs -> {
                Collection<K> allKeys = data.allKeys;
                // A local list with the same size as allKeys is returned unchanged with no remote
                // call. For example, 3 keys and 3 local items skip the fetch without comparing the
                // keys themselves.
                if (allKeys.size() == localTs.size()){
                    return Flowable.just(localTs);
                }
                Set<K> set = new HashSet<>();
                for (T localT : localTs) {
                    set.add(data.getKeyFunc.apply(localT));
                }
                // Collects the keys absent locally, in allKeys order; for example, allKeys [1,2,3]
                // with local keys {2} gives [1,3].
                List<K> list = new LinkedList<>();
                for (K allKey : allKeys) {
                    if (set.contains(allKey)){
                        continue;
                    }
                    list.add(allKey);
                }
                // Remote items for the missing keys go through the save function and are then
                // appended to the local list itself, which is what gets emitted.
                return data.leftRemote.apply(list).flatMap(saveFlowableFunc).map(remoteTs -> {
                    localTs.addAll(remoteTs);
                    return localTs;
                });
            });
        }

    }
}
