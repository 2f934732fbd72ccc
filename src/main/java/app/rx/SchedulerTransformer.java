package app.rx;

import j0.c.b;

/**
 * 将observeOn 和subscribeOn的参数放到该transformer中
 * Scheduler Transformer for Flowable
 */
public class SchedulerTransformer<T> implements x.b.p_2<T, T> {

    @Override
    public b<T> a(x.b.j_2<T> upstream) {
        return upstream.c(x.b.b1.b.b())
                .a(x.b.q0.d.a.a());
    }

}
