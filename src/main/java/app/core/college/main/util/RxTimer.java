/*
 * Wraps a single interval subscription whose Disposable field is the only state, so one RxTimer
 * runs at most one timer, and cancel may be called any number of times.
 */
package app.core.college.main.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 主线程上的定时器:schedule 在 initialDelay 秒后、之后每 period 秒回调一次(参数为次数,从 0 起),
 * 直到 cancel。再次 schedule 前先 cancel 之前的。
 */
public class RxTimer {
    private Disposable disposable;

    public void schedule(long initialDelaySeconds, long periodSeconds, Consumer<Long> action) {
        cancel();
        // Ticks arrive on the main thread; for example, schedule(2, 1, a) calls a with 0 at 2 s,
        // then with 1 at 3 s.
        disposable = Observable.interval(initialDelaySeconds, periodSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
