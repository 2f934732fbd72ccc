/*
 * Helpers that build Flowables with BUFFER backpressure. fromSource and create turn a thrown
 * exception into an RxException error, or only log it once the subscriber has cancelled.
 * fromSupplier emits one computed value. concatIfOnline and concatIfOnlineMapped add the remote
 * source only when the device is connected. ListMapper maps lists while dropping null results.
 */
package app.rx;

import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.util.rx.RxException;

import app.file.LogUtils;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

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
    public static <T> Flowable<T> fromSource(FlowableOnSubscribe<T> source) {
        //guard
        return Flowable.create((emitter) -> {
            try {
                source.subscribe(emitter);
            } catch (Exception e) {
                if (!emitter.isCancelled()) {
                    // Thrown from create's callback, so it reaches the subscriber as onError;
                    // after cancellation nobody would receive it, so it is only logged.
                    throw RxException.create(e);
                } else {
                    LogUtils.error(e.getMessage(), e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 与 fromSource 相同
     */
    public static <T> Flowable<T> create(FlowableOnSubscribe<T> source) {
        return fromSource(source);
    }

    /**
     * 直接从方法中返回对象
     */
    public static <T> Flowable<T> fromSupplier(ResultSupplier<T> supplier) {
        return Flowable.create((emitter) -> {
            // A throwing get surfaces as onError; a null result also ends in an error, because
            // RxJava 2 rejects null items.
            emitter.onNext(supplier.get());
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 连接数据源，不做转换
     */
    public static <T> Flowable<T> concatIfOnline(Flowable<T> cached, Flowable<T> remote) {
        return concatIfOnlineMapped(cached, remote, null);
    }

    /**
     * 连接数据源 如果离线则无连接数据
     */
    public static <T> Flowable<T> concatIfOnlineMapped(Flowable<T> cached, Flowable<T> remote,
                                                      Function<T, Publisher<T>> mapper) {
        // Checked once, when the Flowable is built rather than at subscription: a stream built
        // offline never adds remote, even if the device is online by the time it is subscribed.
        if (NetworkUtils.isConnected()) {     //判断wifi或者移动数据
            if (mapper != null) {
                return cached.flatMap(mapper).concatWith(remote);
            }
            return cached.concatWith(remote);
        }
        return mapper != null ? cached.flatMap(mapper) : cached;
    }

    /**
     *
     * @param value  第一个值
     * @param source  第二个值
     * @param <T>     值类型
     */
    private <T> Flowable<T> valueOrSource(T value, Flowable<T> source) {
        if (value != null) {
            return Flowable.just(value);
        }
        return source.subscribeOn(Schedulers.io());
    }

    /**
     * 逐项转换列表，跳过转换结果为null的项
     */
    public static abstract class ListMapper<T, R> implements Function<List<T>, List<R>> {

        public List<R> apply(List<T> list) throws Exception {
            List<R> result = new LinkedList<R>();
            // A null list gives an empty result instead of an error.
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
