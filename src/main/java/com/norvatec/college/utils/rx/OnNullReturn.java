/*
 * Transforms a Flowable so that a no-data RxException becomes the fixed fallback value. Every
 * other error is rethrown after conversion through RxException.create.
 */
package com.norvatec.college.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class OnNullReturn<T> implements FlowableTransformer<T,T> {

    private final T t;

    public OnNullReturn(T t) {
        this.t = t;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.onErrorReturn(throwable -> {
            if (throwable instanceof RxException && ((RxException) throwable).getCode() == RxException.CODE_NO_DATA) {
                return t;
            }
            throw RxException.create(throwable);
        });
    }
}
