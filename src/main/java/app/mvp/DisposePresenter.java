/*
 * Collects RxJava subscriptions in one CompositeDisposable; release disposes them all at once.
 */
package app.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集订阅,release 时统一取消。
 */
public class DisposePresenter implements Releasable {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void release() {
        // clear, unlike dispose, leaves the container usable, so subscriptions added after release
        // are still tracked.
        disposables.clear();
    }
}
