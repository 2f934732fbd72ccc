/*
 * Joins child records onto parent records in a stream. Each parent list from the source triggers
 * one child query for all parent keys. Every parent is then handed, with its matching child, to a
 * merge callback. Configuration is a fluent chain of constructor, getKeyByParent, getKeyBySon,
 * map2Parent and querySon, where each step stores its function in one shared Data object and
 * returns the next stage. The steps must be called in that order.
 */
package com.norvatec.college.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapSonModel<T1,T2,K> {

    private Data<T1,T2,K> data = new Data<>();

    public MapSonModel(Flowable<List<T1>> sourceFlowable) {
        data.sourceFlowable = sourceFlowable;
    }



    public KeyBySon<T1,T2,K> getKeyByParent(Function<T1,K> function){
        data.keyByParentFunc = function;
        return new KeyBySon<>(data);
    }

    static class Data<T1,T2,K> {
        Flowable<List<T1>> sourceFlowable;
        Function<T1,K> keyByParentFunc;
        Function<T2,K> keyBySonFunc;
        FunctionMerge<T1,T2> map2ParentFunc;
    }

    public static class KeyBySon<T1,T2,K> {
        private final Data<T1,T2,K> data;

        public KeyBySon(Data<T1, T2, K> data) {
            this.data = data;
        }

        public MapSon2Parent<T1,T2,K> getKeyBySon(Function<T2,K> function){
            data.keyBySonFunc = function;
            return new MapSon2Parent<>(data);
        }
    }

    public static class MapSon2Parent<T1,T2,K> {
        private final Data<T1,T2,K> data;

        public MapSon2Parent(Data<T1, T2, K> data) {
            this.data = data;
        }

        public QuerySon<T1,T2,K> map2Parent(FunctionMerge<T1,T2> map2ParentFunc){
            data.map2ParentFunc = map2ParentFunc;
            return new QuerySon<>(data);
        }
    }

    public static class QuerySon<T1,T2,K>{

        private final Data<T1, T2, K> data;

        public QuerySon(Data<T1, T2, K> data) {
            this.data = data;
        }

        public Flowable<List<T1>> querySon(Function<Collection<K>, Flowable<List<T2>>> func){

            return data.sourceFlowable.flatMap(t1s -> {
                // A set is used so that parents sharing a key put that key into the child query
                // only once.
                Set<K> keys = new HashSet<>();
                for (T1 t1 : t1s) {
                    keys.add(data.keyByParentFunc.apply(t1));
                }
                return func.apply(keys).map(rs -> {
                    // If two children map to the same key, the one that comes later in the result
                    // replaces the earlier one.
                    Map<K,T2> map = new HashMap<>();
                    for (T2 r : rs) {
                        map.put(data.keyBySonFunc.apply(r),r);
                    }
                    for (T1 t1 : t1s) {
                        // A parent with no matching child is merged with null, so the merge
                        // callback must accept a null child. The parent list is changed in place
                        // and emitted.
                        data.map2ParentFunc.merge(t1,map.get(data.keyByParentFunc.apply(t1)));
                    }
                    return t1s;
                });
            });


        }
    }

    public interface FunctionMerge<T1,T2> {
        void merge(T1 t1, T2 t2);
    }

}
