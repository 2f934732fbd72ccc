package app.rx;

import com.dralano.nut.college.util.rx.RxException;

import app.constant.Constants;
import io.reactivex.exceptions.CompositeException;

import j0.c.b;

import java.net.UnknownHostException;

public class ErrorCodeFallbackTransformer<T> implements x.b.p_2<T, T> {
    public final T fallback;

    public ErrorCodeFallbackTransformer(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public b<T> a(x.b.j_2<T> upstream) {
        return upstream.x((e) -> {
            if (Constants.autoPlay) {
                if (e instanceof CompositeException) {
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
