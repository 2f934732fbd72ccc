/*
 * Lifecycle hooks with empty defaults for subclasses, plus a lazily created CompositeDisposable
 * that onDestroy clears. Clear disposes every added subscription but leaves the container usable,
 * so addSubscription still works afterwards.
 */
package com.norvatec.college.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter {
    private CompositeDisposable mSubscriptions;

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    public void addSubscription(Disposable disposable) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeDisposable();
        }
        mSubscriptions.add(disposable);
    }
}
