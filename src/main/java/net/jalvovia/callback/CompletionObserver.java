/*
 * Calls onSuccess a second time on completion with the last stored result, which is null if onNext
 * never ran.
 */
package net.jalvovia.callback;

import app.core.http.callback.HttpCallback;

@SuppressWarnings("NullableProblems")
public class CompletionObserver<T> extends ApiResultObserver<T> {

    public CompletionObserver(HttpCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        callback.onSuccess(result);
    }
}
