/*
 * Builds a Flowable through the chain withLoader, keyBy and fetch. For each cached list, it finds
 * the wanted keys the list lacks, loads only those through the remote loader, transforms them with
 * the fetch mapper and appends them to the cached list. All builder steps fill one shared
 * DiffParams object, which fetch then reads.
 */
package app.rx;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 先加载缓存的数据，再加载缓存中缺少的数据，然后合并这两份数据，最后返回合并的数据
 */
public class DiffLoader<T, K> {

    public static class DiffParams<T, K> {

        public DiffLoader<T, K> owner;
        public io.reactivex.Flowable<List<T>> cachedSource;              //缓存的源
        public Collection<K> currentItems;             //需要的项的键值
        public io.reactivex.functions.Function<T, K> keyExtractor;         //从结果集合中拿键
        public io.reactivex.functions.Function<Collection<K>, io.reactivex.Flowable<List<T>>> remoteLoader;
    }

    public static class DiffFetcher<T, K> {
        public final DiffParams<T, K> params;

        public DiffFetcher(DiffParams<T, K> params) {
            this.params = params;
        }

        public io.reactivex.Flowable<List<T>> fetch(io.reactivex.functions.Function<List<T>, io.reactivex.Flowable<List<T>>> mapper) {
            return params.cachedSource.flatMap((cachedList) -> {
                Collection<K> currentItems = params.currentItems;
                // The decision uses counts only: with 3 wanted keys and 3 cached items, no key is
                // checked and no remote load happens.
                if (currentItems.size() == cachedList.size()) {
                    //如果长度相等，返回
                    return io.reactivex.Flowable.just(cachedList);
                }
                //如果不等
                Set<K> cachedKeys = new HashSet<>();
                for (T item : cachedList) {
                    cachedKeys.add(params.keyExtractor.apply(item));
                }

                // Missing keys keep their order from currentItems; e.g. wanted [a,b,c] with cached
                // keys {b} loads [a,c]. If sizes differ but every key is cached, the loader still
                // gets an empty list.
                List<K> remoteKeys = new LinkedList<>();               //需要远程加载的键值
                for (K item : currentItems) {
                    //不在缓存数据中，则加载
                    if (!cachedKeys.contains(item)) {
                        remoteKeys.add(item);
                    }
                }
                // The merged result is the cached list object itself, grown in place by
                // ListAppender, with the loaded items after the cached ones.
                return params.remoteLoader.apply(remoteKeys)
                        .flatMap(mapper)                       //加载的数据转换
                        .map(new ListAppender<>(cachedList));       //合并数据源
            });
        }

        /**
         * 合并两个集合中的元素
         */
        public static <I> List<I> mergeLists(List<I> first, List<I> second) throws Exception {
            // Mutates and returns first, so first must be modifiable; second is not changed.
            first.addAll(second);
            return first;
        }
    }

    public static class DiffMapperStep<T, K> {
        public final DiffParams<T, K> params;

        public DiffMapperStep(DiffParams<T, K> params) {
            this.params = params;
        }

        public DiffFetcher<T, K> keyBy(io.reactivex.functions.Function<T, K> keyExtractor) {
            params.keyExtractor = keyExtractor;
            return new DiffFetcher<>(params);
        }
    }

    public DiffParams<T, K> params;

    /**
     * @param cachedSource  缓存的数据
     * @param currentItems  需要的全部项的键值
     */
    public DiffLoader(io.reactivex.Flowable<List<T>> cachedSource, Collection<K> currentItems) {
        params = new DiffParams<>();
        this.params.cachedSource = cachedSource;
        this.params.currentItems = currentItems;
    }

    /**
     * 设置加载缺少数据的方法
     */
    public DiffMapperStep<T, K> withLoader(io.reactivex.functions.Function<Collection<K>, io.reactivex.Flowable<List<T>>> loader) {
        params.remoteLoader = loader;
        params.owner = this;
        return new DiffMapperStep<>(params);
    }

}
