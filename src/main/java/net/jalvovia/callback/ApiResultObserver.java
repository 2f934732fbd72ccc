/*
 * Observer that casts each emitted value to ApiResult, passes the inner data rather than the
 * wrapper to HttpCallback.onSuccess, and keeps that data in result. Every emitted value must
 * therefore be an ApiResult. Errors arrive through onApiError and go to onFailure.
 */
package net.jalvovia.callback;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.http.exception.ApiException;
import com.dralano.lib_common.http.mode.ApiResult;

import java.util.ArrayList;

import app.core.common.util.ListUtil;
import app.core.http.callback.HttpCallback;

public class ApiResultObserver<T> extends BaseApiObserver<T> {

    public HttpCallback<T> callback;

    public ApiResultObserver(HttpCallback<T> callback) {
        if (callback == null) throw new NullPointerException("this callback is null!");
        this.callback = callback;
    }

    public T result;

    @Override
    public void onApiError(ApiException e) {
        // A null exception is still reported as a failure, with code -1.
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
        //服务器返回了消息但没有数据时，包装成 DataBean 交给页面处理
        ApiResult apiResult = (ApiResult) t;
        Object data = apiResult.getData();
        String msg = apiResult.getMsg();
        // When the response has a non-empty message but null data, a DataBean holding the code,
        // the message and an empty list is passed on instead, so the page gets an object rather
        // than null.
        if (!ListUtil.isEmptyText(msg) && data == null) {
            DataBean dataBean = new DataBean();
            data = dataBean;
            dataBean.setCode(apiResult.getCode());
            dataBean.setMessage(msg);
            dataBean.setDatas(new ArrayList());
        }
        result = (T) data;
        callback.onSuccess((T) data);
    }

    @Override
    public void onComplete() {

    }
}
