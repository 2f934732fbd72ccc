/*
 * Sends HTTP POST requests through the OkHttp client held by the NetThorHelper singleton, with
 * either a JSON body (postRequest) or a form body (postForm), both ending in the shared post step.
 * Headers are rebuilt on every call from the controller's current channel, source, optid and
 * token. JSON calls may use a disk cache keyed by an MD5 of url plus body, read only when the
 * network is down or Constant.recommendOffline is set. A non-success status raises an RxException
 * with the HTTP code, and the plain-text body "UNAUTHORIZED REQUEST!" raises a SalException with
 * code 100.
 */
package com.norvatec.college.sal.commom;

import com.norvatec.college.App;
import com.norvatec.college.common.Constant;
import com.norvatec.college.sal.blink.NetThorHelper;
import com.norvatec.college.utils.HttpFileCache;
import com.norvatec.college.utils.JSONHelper;
import app.file.LogUtils;
import com.norvatec.college.utils.Md5Util;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbstractSao {

    /**
     * Tab-separated log templates: the first takes the url and the request body before sending,
     * and the second takes the url and the response text, whether it came from the cache or the
     * network.
     */
    private static final String LOG_FORMAT = "url:%s\trequest:%s\t";
    private static final String LOG_FORMAT_RESULT = "url:%s\tresponse:%s\t";
    /**
     * Subclasses read this controller too, for example to stamp the optid into request wrappers.
     */
    public NetThorHelper controller;
    private OkHttpClient client;

    /**
     * The client is read once here, so an instance keeps using the client it got at construction.
     */
    public AbstractSao() {
        this.controller = NetThorHelper.getInstance();
        this.client = controller.getClient();
    }

    protected String postRequest(String url, String requestBody,boolean canCache) throws Exception {
        RequestBody body = RequestBody.create(NetThorHelper.JSON, requestBody);
        Headers headers = getHeaders();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers)
                .addHeader("Content-Type", "application/json")
                .post(body);
        // Equal url and body text map to the same cache entry, and any change in the body, such as
        // a different optid inside a serialized wrapper, gives a different key.
        String key = Md5Util.generate(url+requestBody);
        LogUtils.d(String.format(LOG_FORMAT, url, requestBody));
        return post(builder, key, canCache);
    }

    /**
     * The cache is read only when caching is allowed and the device is offline or the offline flag
     * is set, and a missing entry (null) falls through to a real network call.
     */
    private String post(Request.Builder builder, String key, boolean canCache) throws Exception {
        Request request = builder.build();
        if(canCache && (!App.isNetAvailable() || Constant.recommendOffline)){
            String cacheStr = HttpFileCache.getInstance().getHttp(key);
            if(cacheStr != null){
                LogUtils.d(String.format(LOG_FORMAT_RESULT, request.url().toString(), cacheStr));
                return cacheStr;
            }
        }
        // execute() is synchronous, so callers must run this off the main thread.
        Response response = client.newCall(request).execute();
        // Any status outside the 2xx range closes the response and throws with that status code.
        if (!response.isSuccessful()) {
            response.close();
            throw RxException.createByNetError(response.code());
        }
        String result = response.body().string();
        // The server can report an auth failure as text in a 2xx body, and this check runs before
        // caching, so that text is never stored.
        if ("UNAUTHORIZED REQUEST!".equals(result)) {
            throw new SalException(100, "UNAUTHORIZED REQUEST!");
        }
        // The cache is written only after the status and auth checks pass, replacing any earlier
        // entry for the same key.
        if(canCache){
            //缓存到磁盘
            HttpFileCache.getInstance().saveHttpResult(key, result);
        }
        LogUtils.d(String.format(LOG_FORMAT_RESULT, request.url().toString(), result));
        return result;
    }

    /**
     * Form posts are never cached because false is passed down. Null or empty params give an empty
     * form body.
     */
    protected String postForm(String url, final Map<String, String> params) throws Exception {
        //构建表单
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = formBodyBuilder.build();

        Headers headers = getHeaders();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(body);
        String key = Md5Util.generate(url+ JSONHelper.toJson(params));
        LogUtils.d(String.format(LOG_FORMAT, url, JSONHelper.toJSONString(params)));
        return post(builder, key,false);
    }

    /**
     * Channel and Source are left out when null, and a null optid is sent as "0" through the
     * Optional fallback.
     */
    private Headers getHeaders() {
        Map<String, String> headersParams = new HashMap<>();

        headersParams.put("Content-Type", "application/json");
        headersParams.put("Accept", "*/*");
        headersParams.put("Connection", "keep-alive");
        headersParams.put("Accept-Language", "zh-CN,zh");

        if (this.controller.getChannel() != null) {
            headersParams.put("Channel", this.controller.getChannel());
        }
        if (this.controller.getSource() != null) {
            headersParams.put("Source", this.controller.getSource());
        }

        headersParams.put("optid", String.valueOf(Optional.fromNullable(this.controller.getOptId()).or(0L)));
        headersParams.put("signature", this.controller.getToken());

        return Headers.of(headersParams);
    }
}
