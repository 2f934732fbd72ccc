/*
 * Observer that passes each emitted value unchanged to HttpCallback.onSuccess and reports errors
 * through onFailure; the base class has already turned them into ApiException. Completion does
 * nothing.
 */
package net.jalvovia.callback;

import com.dralano.lib_common.http.exception.ApiException;

import app.core.http.callback.HttpCallback;

@SuppressWarnings("NullableProblems")
public class SimpleCallbackObserver<T> extends BaseApiObserver<T> {
    public HttpCallback<T> callback;

    public SimpleCallbackObserver(HttpCallback<T> callback) {
        if (callback == null) throw new NullPointerException("this callback is null!");
        this.callback = callback;
    }

    public T result;

    @Override
    public void onApiError(ApiException e) {
        // A null exception is still reported, with code -1 and a fixed message.
        if (e == null) {
            callback.onFailure(-1, "This ApiException is Null.");
            return;
        }
        callback.onFailure(e.getCode(), e.getMessage());
    }

    public T getData() {
        return result;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onComplete() {

    }
}
