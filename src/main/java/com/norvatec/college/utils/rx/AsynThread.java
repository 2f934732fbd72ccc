/*
 * RxJava transformer that subscribes upstream on the io scheduler and delivers results on the
 * Android main thread; apply it with compose.
 */
package com.norvatec.college.utils.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在 io 线程执行,主线程回调
 */
public class AsynThread<T> implements FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn moves the upstream work, while observeOn moves only the downstream callbacks
        // to the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
