/*
 * Transforms a Flowable so that a missing-host error turns into a fixed fallback value while the
 * Constant.recommendOffline flag is on. Other errors, and any error while the flag is off, are
 * rethrown as RxException.
 */
package com.norvatec.college.utils.rx;

import com.norvatec.college.common.Constant;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.exceptions.CompositeException;

import java.net.UnknownHostException;

import org.reactivestreams.Publisher;

public class OnOfflineErrorReturn<T> implements FlowableTransformer<T,T> {

    private final T t;

    public OnOfflineErrorReturn(T t) {
        this.t = t;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.onErrorReturn(throwable -> {
            if (Constant.recommendOffline){
                if (throwable instanceof CompositeException){
                    // Only the first wrapped exception of a composite is checked.
                    throwable = ((CompositeException) throwable).getExceptions().get(0);
                }
                // Both an already converted RxException carrying the unknown-host code and a raw
                // UnknownHostException count as offline.
                if (throwable instanceof RxException){
                    if (((RxException) throwable).getCode() == RxException.CODE_UNKNOWN_HOST){
                        return t;
                    }
                } else if (throwable instanceof UnknownHostException){
                    return t;
                }
            }
            throw RxException.create(throwable);
        });
    }
}
