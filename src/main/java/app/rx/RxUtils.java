package app.rx;

import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.util.rx.RxException;

import app.platform.core.util.LogUtils;
import io.reactivex.BackpressureStrategy;

import java.util.LinkedList;
import java.util.List;

/**
 * Rx 相关的工具方法
 */
public class RxUtils {

    /**
     * 执行指定的source操作，并在后续中以正确的方式处理异常 。
     *
     * @param <T> 发射项类型
     *           source类型
     */
    public static <T> x.b.j_2<T> fromSource(x.b.m_2<T> source) {
        //guard
        return x.b.j_2.a((emitter) -> {
            try {
                source.subscribe(emitter);
            } catch (Exception e) {
                if (!emitter.isCancelled()) {
                    throw RxException.create(e);
                } else {
                    LogUtils.error(e.getMessage(), e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 直接从方法中返回对象
     */
    public static <T> x.b.j_2<T> fromSupplier(ResultSupplier<T> supplier) {
        return x.b.j_2.a((emitter) -> {
            emitter.onNext(supplier.get());
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 连接数据源，不做转换
     */
    public static <T> x.b.j_2<T> concatIfOnline(x.b.j_2<T> cached, x.b.j_2<T> remote) {
        return concatIfOnlineMapped(cached, remote, null);
    }

    /**
     * 连接数据源 如果离线则无连接数据
     */
    public static <T> x.b.j_2<T> concatIfOnlineMapped(x.b.j_2<T> cached, x.b.j_2<T> remote,
                                                      x.b.u0.o_2<T, j0.c.b<T>> mapper) {
        if (NetworkUtils.isConnected()) {     //判断wifi或者移动数据
            if (mapper != null) {
                return cached.p(mapper).f(remote);
            }
            return cached.f(remote);
        }
        return remote;
    }

    /**
     *
     * @param value  第一个值
     * @param source  第二个值
     * @param <T>     值类型
     */
    private <T> x.b.j_2<T> valueOrSource(T value, x.b.j_2<T> source) {
        if (value != null) {
            return x.b.j_2.m(value);
        }
        return source.c(x.b.b1.b.b());
    }

    /**
     * 逐项转换列表，跳过转换结果为null的项
     */
    public static abstract class ListMapper<T, R> implements x.b.u0.o_2<List<T>, List<R>> {

        public List<R> apply(List<T> list) throws Exception {
            List<R> result = new LinkedList<R>();
            if (list == null) return result;
            for (T item : list) {
                R mapped = map(item);
                if (mapped == null) {
                    continue;
                } else {
                    result.add(mapped);
                }
            }
            return result;
        }


        public abstract R map(T item);
    }

    public interface ResultSupplier<T> {
        T get() throws Exception;
    }
}
