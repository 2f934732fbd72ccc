/*
 * Base observer that sends every error to onApiError, wrapping any throwable that is not an
 * ApiException in one with code 2000.
 */
package net.jalvovia.callback;

import com.dralano.lib_common.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseApiObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onApiError((ApiException) e);
        } else {
            onApiError(new ApiException(e, 2000));
        }

    }

    /**
     * 统一处理接口异常
     */
    public abstract void onApiError(ApiException e);
}
