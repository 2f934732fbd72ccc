package app.rx;

import com.dralano.nut.college.util.rx.RxException;

import j0.c.b;

public class ErrorFallbackTransformer<T> implements x.b.p_2<T, T> {
    public final T fallback;

    public ErrorFallbackTransformer(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public b<T> a(x.b.j_2<T> upstream) {
        return upstream.x((e) -> {
            if (e instanceof RxException && ((RxException) e).getCode() == 400) {
                return fallback;
            }
            throw RxException.create(e);
        });
    }
}
