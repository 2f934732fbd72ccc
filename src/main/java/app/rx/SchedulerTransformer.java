/*
 * Subscribes upstream on the RxJava io scheduler and delivers its items on the Android main
 * thread, for use with compose.
 */
package app.rx;

import org.reactivestreams.Publisher;

/**
 * 将observeOn 和subscribeOn的参数放到该transformer中
 * Scheduler Transformer for Flowable
 */
public class SchedulerTransformer<T> implements io.reactivex.FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(io.reactivex.Flowable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
