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
        public x.b.j_2<List<T>> cachedSource;              //缓存的源
        public Collection<K> currentItems;             //需要的项的键值
        public x.b.u0.o_2<T, K> keyExtractor;         //从结果集合中拿键
        public x.b.u0.o_2<Collection<K>, x.b.j_2<List<T>>> remoteLoader;
    }

    public static class DiffFetcher<T, K> {
        public final DiffParams<T, K> params;

        public DiffFetcher(DiffParams<T, K> params) {
            this.params = params;
        }

        public x.b.j_2<List<T>> fetch(x.b.u0.o_2<List<T>, x.b.j_2<List<T>>> mapper) {
            return params.cachedSource.p((cachedList) -> {
                Collection<K> currentItems = params.currentItems;
                if (currentItems.size() == cachedList.size()) {
                    //如果长度相等，返回
                    return x.b.j_2.m(cachedList);
                }
                //如果不等
                Set<K> cachedKeys = new HashSet<>();
                for (T item : cachedList) {
                    cachedKeys.add(params.keyExtractor.apply(item));
                }

                List<K> remoteKeys = new LinkedList<>();               //需要远程加载的键值
                for (K item : currentItems) {
                    //不在缓存数据中，则加载
                    if (!cachedKeys.contains(item)) {
                        remoteKeys.add(item);
                    }
                }
                return params.remoteLoader.apply(remoteKeys)
                        .p(mapper)                       //加载的数据转换
                        .v(new ListAppender(cachedList));       //合并数据源
            });
        }

        /**
         * 合并两个集合中的元素
         */
        public static <I> List<I> mergeLists(List<I> first, List<I> second) throws Exception {
            first.addAll(second);
            return first;
        }
    }

    public static class DiffMapperStep<T, K> {
        public final DiffParams<T, K> params;

        public DiffMapperStep(DiffParams<T, K> params) {
            this.params = params;
        }

        public DiffFetcher<T, K> keyBy(x.b.u0.o_2<T, K> keyExtractor) {
            params.keyExtractor = keyExtractor;
            return new DiffFetcher<>(params);
        }
    }

    public DiffParams<T, K> params;

    /**
     * @param cachedSource  缓存的数据
     * @param currentItems  需要的全部项的键值
     */
    public DiffLoader(x.b.j_2<List<T>> cachedSource, Collection<K> currentItems) {
        params = new DiffParams<>();
        this.params.cachedSource = cachedSource;
        this.params.currentItems = currentItems;
    }

    /**
     * 设置加载缺少数据的方法
     */
    public DiffMapperStep<T, K> withLoader(x.b.u0.o_2<Collection<K>, x.b.j_2<List<T>>> loader) {
        params.remoteLoader = loader;
        params.owner = this;
        return new DiffMapperStep<>(params);
    }

}
