/*
 * Builds a request from a relative path and string parameters, then hands it with a callback and
 * an optional tag to HttpManager.call. Every send method here ends in enqueue(tag, callback). The
 * inherited params map and post flag are what HttpManager.fetch reads to choose between a form
 * body and a query string.
 */
package app.client.common.http.request;

import java.util.Map;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import net.jalvovia.request.HttpRequest;

/**
 * 接口请求:new ApiRequest("s/模块/动作").params(map),交给 HttpManager 后以 enqueue/execute/subscribe
 * 异步发出,结果按回调的泛型解析。带 tag 的请求可用 HttpManager.cancel(tag) 取消。
 */
public class ApiRequest extends HttpRequest {

    public ApiRequest(String url) {
        super(url);
    }

    /**
     * 追加参数,map 为 null 时不加;值为 null 的参数不发送。
     */
    public ApiRequest params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                param(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public ApiRequest setParams(Map<String, String> map) {
        return params(map);
    }

    public ApiRequest param(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ApiRequest post() {
        post = true;
        return this;
    }

    public <T> void enqueue(HttpCallback<T> callback) {
        enqueue(null, callback);
    }

    public <T> void enqueue(Object tag, HttpCallback<T> callback) {
        HttpManager.getInstance().call(this, tag, callback);
    }

    public <T> void execute(HttpCallback<T> callback) {
        // execute and subscribe behave exactly like enqueue: each is asynchronous and none blocks
        // the caller.
        enqueue(null, callback);
    }

    public <T> void execute(Object tag, HttpCallback<T> callback) {
        enqueue(tag, callback);
    }

    public <T> void subscribe(HttpCallback<T> callback) {
        enqueue(null, callback);
    }
}
