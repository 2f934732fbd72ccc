/*
 * Helpers for building RxJava Flowables around data calls. They provide wrappers for emitter-based
 * and single-value sources, adapters that turn server response objects into onNext/onError signals
 * on an emitter, a network-first fallback to local data, and a list mapper that drops null
 * results. Thor responses treat status 200 as success, while user-center responses treat 0 as
 * success. Failures are converted to RxException so downstream transformers can check codes.
 */
package com.norvatec.college.utils.rx;

import com.norvatec.college.App;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.CountResponse;
import com.norvatec.college.sal.thor.api.DelResponse;
import com.norvatec.college.sal.thor.api.ModResponse;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.uc.UcResponse;
import com.norvatec.college.utils.CollectionUtils;
import app.file.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.reactivestreams.Publisher;

public class RxUtils {


    /**
     * Wraps a subscribe callback so that a thrown exception becomes an RxException error while the
     * subscriber is still active. Once the subscriber has cancelled, the exception is only logged
     * instead of rethrown. Under backpressure, items are buffered without bound.
     */
    public static <T> Flowable<T> create(FlowableOnSubscribe<T> source){
        return Flowable.create(emitter -> {
            try {
                source.subscribe(emitter);
            } catch (Exception e) {
                if (!emitter.isCancelled()){
                    throw RxException.create(e);
                } else {
                    LogUtils.e(e.getMessage(),e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Emits the callback's result once and then completes; an exception thrown by the callback
     * ends the stream with that exception as the error.
     */
    public static <T> Flowable<T> createDataBase(OnDataSubscribe<T> onDataSubscribe){
        return Flowable.create(sub -> {
            sub.onNext(onDataSubscribe.subscribe());
            sub.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Success emits the data list; any other status emits an error built from the response's error
     * object. The trailing onComplete ends the stream after success, and the emitter ignores it
     * after onError.
     */
    public static <T> void subscriberResult(FlowableEmitter<List<T>> subscriber, QueryResponse<T> result) {
        if (result.getStatus() == 200) {
            subscriber.onNext(result.getData());
        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    public static <T> void subscriberResult(FlowableEmitter<Long> subscriber, CountResponse result) {
        if (result.getStatus() == 200) {
            subscriber.onNext(result.getData());
        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    /**
     * Emits only the keys of the response data map, as a list.
     */
    public static void subscriberResult(FlowableEmitter<List<Long>> subscriber, DelResponse result) {
        if (result.getStatus() == 200) {
            subscriber.onNext(new ArrayList<>(result.getData().keySet()));
        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    /**
     * User-center responses succeed on status 0; failures carry the server's error code through
     * createUCException.
     */
    public static <T> void subscriberResult(FlowableEmitter<T> subscriber, UcResponse<T> response) {
        if (response.getStatus() == 0){
            subscriber.onNext(response.getData());
        }
        if (response.getStatus() != 0){
            subscriber.onError(RxException.createUCException(response.getErrorCode(),response.getErrorMsg()));
        }
        subscriber.onComplete();
    }

    /**
     * Emits only the first element. An empty successful result becomes the no-data error, which
     * OnNullReturn can turn into a default value.
     */
    public static <T> void subscriberFirstResult(FlowableEmitter<T> subscriber, QueryResponse<T> result) {
        if (result.getStatus() == 200) {

            if (CollectionUtils.isEmpty(result.getData())){
                subscriber.onError(RxException.createNullException());
            } else {
                subscriber.onNext(result.getData().get(0));
            }

        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    /**
     * Emits the first value of the returned map in the map's iteration order; an empty map becomes
     * an error with code 0.
     */
    public static <T> void subscriberFirstResult(FlowableEmitter<T> subscriber, AddResponse<T> result) {
        if (result.getStatus() == 200) {

            if (CollectionUtils.isEmpty(result.getData())){
                subscriber.onError(new RxException(0,"添加失败!"));
            } else {
                subscriber.onNext(result.getData().values().iterator().next());
            }
        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    public static <T> void subscriberFirstResult(FlowableEmitter<T> subscriber, ModResponse<T> result) {
        if (result.getStatus() == 200) {

            if (CollectionUtils.isEmpty(result.getData())){
                subscriber.onError(new RxException(0,"修改失败!"));
            } else {
                subscriber.onNext(result.getData().values().iterator().next());
            }
        }
        if (result.getStatus() != 200) {
            subscriber.onError(RxException.create(result.getError()));
        }
        subscriber.onComplete();
    }

    public interface OnDataSubscribe<T>{

        T subscribe() throws Exception;
    }

    public static <T> Flowable<T> netFirst(Flowable<T> remote,Flowable<T> local){
        return netFirst(remote,local,null);
    }
    /**
     * 网络，网络异常，获取本地
     * @param remote 网络查询
     * @param local 本地查询
     * @param cacheFunc 本地缓存
     */
    public static <T> Flowable<T> netFirst(Flowable<T> remote, Flowable<T> local, Function<T, Publisher<T>> cacheFunc){
        // Network availability is checked once when the Flowable is built, not at subscription.
        // Any remote or cache error then switches to the local source.
        if (App.isNetAvailable()){
            if (cacheFunc != null) {
                return remote.flatMap(cacheFunc).onErrorResumeNext(local);
            } else {

                return remote.onErrorResumeNext(local);
            }
        }else {
            return local;
        }

    }

    private <T> Flowable<T> ifNullFlowable(T obj,Flowable<T> defaultFlowable){
        if (obj != null){
            return Flowable.just(obj);
        }
        return defaultFlowable.subscribeOn(Schedulers.io());
    }


    /**
     * Maps each element through action and skips null results, so the output can be shorter than
     * the input; a null input list gives an empty list. For example, [a,b,c] where action(b)
     * returns null gives [A,C].
     */
    public static abstract class MapTo<T,R> implements Function<List<T>, List<R>> {

        @Override
        public List<R> apply(List<T> ts) throws Exception {
            List<R> list = new LinkedList<>();
            if (ts == null) {
                return list;
            }
            for (T t : ts) {
                R notify = action(t);
                if (notify == null){
                    continue;
                }
                list.add(notify);
            }
            return list;
        }

        public abstract R action(T t);
    }
}
