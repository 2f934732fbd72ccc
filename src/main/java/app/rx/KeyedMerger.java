/*
 * Pairs each item of a parent list with the child item that has the same key. The chain
 * withFirstKey, withSecondKey, withCallback and fetch fills one shared MergeParams. For every
 * parent list emitted, fetch collects the distinct parent keys, asks the second loader for
 * children of those keys and indexes the children by key. It then calls the callback once per
 * parent and emits that same parent list, changed only by what the callback does.
 */
package app.rx;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyedMerger<T1, T2, K> {

    public static class MergeParams<T1, T2, K> {
        public io.reactivex.Flowable<List<T1>> source;
        public io.reactivex.functions.Function<T1, K> firstKey;
        public io.reactivex.functions.Function<T2, K> secondKey;
        public MergeCallback<T1, T2> callback;
    }

    public static class KeyedFetcher<T1, T2, K> {
        public final MergeParams<T1, T2, K> params;

        public KeyedFetcher(MergeParams<T1, T2, K> params) {
            this.params = params;
        }

        public io.reactivex.Flowable<List<T1>> fetch(io.reactivex.functions.Function<Collection<K>, io.reactivex.Flowable<List<T2>>> second) {
            //第一集合（父集合）
            return params.source.flatMap((list1) -> {
                //父集合元素的键值集合
                Set<K> firstKeys = new HashSet<>();
                // A HashSet, so the loader sees each key once, e.g. parents with keys [1,1,2]
                // request {1,2}.
                for (T1 item1 : list1) {
                    //拿到父集合元素的键值
                    firstKeys.add(params.firstKey.apply(item1));
                }
                //用父集合的键值请求子集合，取得相关联的集合
                return second.apply(firstKeys).map((list2) -> {
                    Map<K, T2> keyedMap = new HashMap<>();
                    for (T2 item2 : list2) {
                        K key = params.secondKey.apply(item2);
                        // When two children share a key, the later one overwrites the earlier, so
                        // each key maps to a single child.
                        keyedMap.put(key, item2);
                    }
                    for (T1 item1 : list1) {
                        K key = params.firstKey.apply(item1);            //父集合元素的键值
                        // Null when no child has this key; the callback is still called and must
                        // accept a null item2.
                        T2 item2 = keyedMap.get(key);                    //子集合中此键值对应的元素
                        params.callback.merge(item1, item2);
                    }
                    return list1;
                });
            });
        }
    }

    public static class MergeSetter<T1, T2, K> {
        public final MergeParams<T1, T2, K> params;

        public MergeSetter(MergeParams<T1, T2, K> params) {
            this.params = params;
        }

        public KeyedMerger.KeyedFetcher<T1, T2, K> withCallback(KeyedMerger.MergeCallback<T1, T2> callback) {
            params.callback = callback;
            return new KeyedMerger.KeyedFetcher<>(params);
        }
    }

    public static class KeyStep<T1, T2, K> {
        public final MergeParams<T1, T2, K> params;

        public KeyStep(MergeParams<T1, T2, K> params) {
            this.params = params;
        }

        public KeyedMerger.MergeSetter<T1, T2, K> withSecondKey(io.reactivex.functions.Function<T2, K> secondKey) {
            params.secondKey = secondKey;
            return new KeyedMerger.MergeSetter<>(params);
        }
    }

    /**
     * Gets a parent and its matched child, or null; changes made to item1 are what reach the
     * emitted list.
     */
    public interface MergeCallback<T1, T2> {
        void merge(T1 item1, T2 item2);
    }

    public MergeParams<T1, T2, K> params;

    public KeyedMerger(io.reactivex.Flowable<List<T1>> source) {
        params = new MergeParams<>();
        params.source = source;
    }

    public KeyStep<T1, T2, K> withFirstKey(io.reactivex.functions.Function<T1, K> firstKey) {
        params.firstKey = firstKey;
        return new KeyStep<>(params);
    }
}
