/*
 * Replaces an upstream error with a fixed fallback value only while Constants.autoPlay is set. The
 * error, or the first wrapped error of a CompositeException, must be an RxException with code 500
 * or an UnknownHostException. Every other error is rethrown through RxException.create.
 */
package app.rx;

import com.dralano.nut.college.util.rx.RxException;

import app.constant.Constants;
import io.reactivex.exceptions.CompositeException;

import org.reactivestreams.Publisher;

import java.net.UnknownHostException;

public class ErrorCodeFallbackTransformer<T> implements io.reactivex.FlowableTransformer<T, T> {
    public final T fallback;

    public ErrorCodeFallbackTransformer(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public Publisher<T> apply(io.reactivex.Flowable<T> upstream) {
        return upstream.onErrorReturn((e) -> {
            if (Constants.autoPlay) {
                if (e instanceof CompositeException) {
                    // Only the first inner exception is examined; the rest are not looked at.
                    e = ((CompositeException) e).getExceptions().get(0);
                }
                if (e instanceof RxException) {
                    int code = ((RxException) e).getCode();
                    if (code == 500) {
                        return fallback;
                    }
                } else if (e instanceof UnknownHostException) {
                    return fallback;
                }
            }
            throw RxException.create(e);
        });
    }
}
