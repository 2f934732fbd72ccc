package app.core.http.callback;

/**
 * 网络请求回调。onSuccess 收到的是响应中 data 的内容(泛型参数即 data 的类型,ApiRequest 据此解析);
 * 失败时回调 onFailure(服务端的错误码与提示,网络异常时为 2000),未改写时转给 onFail。均在主线程回调。
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(int code, String msg) {
        onFail(code, msg);
    }

    public void onFail(int code, String msg) {
    }
}
