/*
 * Turns an upstream RxException with code 400 into the fallback value, which then ends the stream
 * as onErrorReturn does; any other error is rethrown through RxException.create.
 */
package app.rx;

import com.dralano.nut.college.util.rx.RxException;

import org.reactivestreams.Publisher;

public class ErrorFallbackTransformer<T> implements io.reactivex.FlowableTransformer<T, T> {
    public final T fallback;

    public ErrorFallbackTransformer(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public Publisher<T> apply(io.reactivex.Flowable<T> upstream) {
        return upstream.onErrorReturn((e) -> {
            if (e instanceof RxException && ((RxException) e).getCode() == 400) {
                return fallback;
            }
            throw RxException.create(e);
        });
    }
}
