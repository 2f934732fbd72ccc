/*
 * Sends form-encoded API calls through OkHttp on the io scheduler and delivers the parsed results
 * on the Android main thread. call reads the data type from the callback's generic superclass.
 * fetch then builds a GET query or a POST form against baseUrl, runs it synchronously on the
 * worker, and throws ApiException for an HTTP error, an empty body or a non-success code. Each
 * call's observer is filed under its tag in calls so that cancel and cancelAll can dispose it, and
 * release drops it when its stream ends. client() derives a client for each request from the
 * configured or factory-built one, adding the shared host-keyed cookie jar and the registered
 * interceptors.
 */
package app.client.common.http;

import android.content.Context;

import com.dralano.lib_common.http.exception.ApiException;
import com.dralano.lib_common.http.mode.ApiResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.http.client.ClientFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.jalvovia.callback.ApiResultObserver;
import net.jalvovia.errorcode.ErrorCodeProvider;
import net.jalvovia.errorcode.ErrorCodes;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用的网络层:持有 OkHttpClient、接口根地址与 Cookie,把 ApiRequest 发到 根地址 + 相对路径,
 * 按回调的泛型把 {code, msg, data} 解析出来;code 非成功码时以 ApiException 交给回调的 onFailure。
 */
public class HttpManager {
    /**
     * The single shared instance; clearCache, clearCookies, cancel and cancelAll all act on it.
     */
    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * Key used for calls made without a tag, so all untagged calls share one group. Nothing is
     * ever stored under null, so cancel(null) finds nothing and cancelAll is the only way to
     * cancel these calls.
     */
    private static final Object NO_TAG = new Object();

    /**
     * Application context stored by init. It stays null until init runs, and it is what the lazy
     * client factory receives.
     */
    private static Context context;
    private final Gson gson = new Gson();
    private final ErrorCodeProvider errorCodes = new ErrorCodes();
    /**
     * Disposable groups keyed by tag. Every read and write synchronizes on the map itself.
     */
    private final Map<Object, CompositeDisposable> calls = new HashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Cookies keyed by the exact request host, so a cookie saved for one host is not sent to a
     * different host. Lists are replaced under the lock, never edited in place.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private final CookieJar cookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            // Builds a fresh merged list instead of editing the stored one, because loadForRequest
            // hands out the stored list directly.
            synchronized (cookies) {
                List<Cookie> stored = cookies.get(url.host());
                List<Cookie> merged = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
                for (Cookie c : list) {
                    // Iterates backwards so that removing at i does not skip the next element. An
                    // incoming cookie replaces any stored one with the same name, domain and path.
                    for (int i = merged.size() - 1; i >= 0; i--) {
                        Cookie old = merged.get(i);
                        if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) {
                            merged.remove(i);
                        }
                    }
                    // An already expired cookie is dropped after the removal above, so the server
                    // can delete a cookie this way: a stored sid plus an incoming sid with a past
                    // expiry leaves no sid.
                    if (c.expiresAt() > System.currentTimeMillis()) {
                        merged.add(c);
                    }
                }
                cookies.put(url.host(), merged);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (cookies) {
                List<Cookie> list = cookies.get(url.host());
                // Returns the stored list itself, or a new empty list for an unknown host. Expiry
                // is checked only when saving.
                return list == null ? new ArrayList<>() : list;
            }
        }
    };
    private OkHttpClient client;
    private String baseUrl = "";

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the request unchanged; execute and request below do the same.
     */
    public static ApiRequest send(ApiRequest request) {
        return request;
    }

    public static ApiRequest execute(ApiRequest request) {
        return request;
    }

    public static ApiRequest request(ApiRequest request) {
        return request;
    }

    /**
     * 换用新的客户端(登录后由 TaskFactory 重建,以带上新 token);已加的拦截器仍然生效。
     */
    public HttpManager setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /**
     * Alias of setClient, as is execute(OkHttpClient).
     */
    public HttpManager setFactory(OkHttpClient client) {
        return setClient(client);
    }

    public HttpManager execute(OkHttpClient client) {
        return setClient(client);
    }

    public HttpManager setBaseUrl(String baseUrl) {
        // Adds a trailing slash when one is missing so that fetch can join the base and the
        // relative path by plain concatenation. For example, a base ending in /api becomes /api/,
        // and the path s/user/info then yields /api/s/user/info.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Takes effect at the next client() build, so it applies to requests fetched afterwards. It
     * stays registered across later setClient calls.
     */
    public HttpManager addInterceptor(Interceptor interceptor) {
        synchronized (interceptors) {
            interceptors.add(interceptor);
        }
        return this;
    }

    public HttpManager setInterceptor(Interceptor interceptor) {
        return addInterceptor(interceptor);
    }

    /**
     * 清空客户端的响应缓存(客户端未设缓存时无事可做)。
     */
    public static void clearCache() {
        OkHttpClient c = INSTANCE.client;
        if (c != null && c.cache() != null) {
            try {
                c.cache().evictAll();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the map for all hosts. Lists already returned by loadForRequest keep their contents.
     */
    public static void clearCookies() {
        synchronized (INSTANCE.cookies) {
            INSTANCE.cookies.clear();
        }
    }

    /**
     * Disposes outside the lock. Each disposed stream's doFinally then calls release, which finds
     * the group no longer mapped and leaves the map alone.
     */
    public static void cancel(Object tag) {
        CompositeDisposable disposables;
        synchronized (INSTANCE.calls) {
            disposables = INSTANCE.calls.remove(tag);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Snapshots and clears the map first, then disposes every group, including the NO_TAG group of
     * untagged calls.
     */
    public static void cancelAll() {
        List<CompositeDisposable> all;
        synchronized (INSTANCE.calls) {
            all = new ArrayList<>(INSTANCE.calls.values());
            INSTANCE.calls.clear();
        }
        for (CompositeDisposable disposables : all) {
            disposables.dispose();
        }
    }

    /**
     * 在 io 线程发出请求,结果回到主线程交给 callback。
     */
    @SuppressWarnings("unchecked")
    public <T> void call(ApiRequest request, Object tag, HttpCallback<T> callback) {
        Type dataType = dataType(callback);
        // fromCallable runs fetch on an io thread, and any exception it throws, including
        // ApiException, reaches the observer as an error on the main thread. The parsed ApiResult
        // itself is emitted under an unchecked cast to T.
        Observable<T> observable = Observable.fromCallable(() -> (T) fetch(request, dataType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiResultObserver<T> observer = new ApiResultObserver<>(callback);
        Object key = tag == null ? NO_TAG : tag;
        CompositeDisposable group;
        synchronized (calls) {
            CompositeDisposable disposables = calls.get(key);
            // A disposed group left in the map is replaced, because adding to a disposed
            // CompositeDisposable would dispose the new observer at once.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
                calls.put(key, disposables);
            }
            // Registered before subscribe, so a cancel that runs before subscription still
            // disposes this observer.
            disposables.add(observer);
            group = disposables;
        }
        // doFinally runs on completion, on error and on disposal, so every call is removed from
        // its group.
        observable.doFinally(() -> release(key, group, observer)).subscribe(observer);
    }

    private void release(Object key, CompositeDisposable group, Disposable d) {
        synchronized (calls) {
            group.delete(d);
            // Drops the mapping only if it still points at this group. After a cancel, a newer
            // group may sit under the same key and must survive.
            if (group.size() == 0 && calls.get(key) == group) {
                calls.remove(key);
            }
        }
    }

    private ApiResult<Object> fetch(ApiRequest request, Type dataType) throws Exception {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an absolute http or
        // https URL. This happens, for example, with the default empty baseUrl and a relative
        // path, and the exception reaches the observer as an error.
        HttpUrl url = HttpUrl.get(baseUrl + request.getUrl());
        Request.Builder builder = new Request.Builder();
        // POST sends the params as a form body; otherwise HttpUrl encodes them as query
        // parameters.
        if (request.isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(query.build());
        }
        // Blocks the io thread. try-with-resources closes the response on every path, including
        // the throws below.
        try (Response response = client().newCall(builder.build()).execute()) {
            // A non-2xx status becomes an ApiException carrying the HTTP status code and reason
            // phrase.
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            // A missing body becomes an empty string, which Gson parses to null, so it lands in
            // the empty-response branch.
            String body = response.body() == null ? "" : response.body().string();
            // Parses into ApiResult with dataType as its type argument, so data is built as the
            // type the callback declares.
            ApiResult<Object> result = gson.fromJson(body, TypeToken.getParameterized(ApiResult.class, dataType).getType());
            if (result == null) {
                throw new ApiException(errorCodes.getNetworkErrorCode(), "empty response");
            }
            // Any code other than the provider's success code fails with the server's own code and
            // message.
            if (result.getCode() != errorCodes.getSuccessCode()) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            return result;
        }
    }

    private OkHttpClient client() {
        // Builds the base client from the factory on first use if setClient was never called.
        if (client == null) {
            client = ClientFactory.create(context);
        }
        // Each request gets a new client derived from the base, sharing its connection pool, with
        // this cookie jar always set.
        OkHttpClient.Builder builder = client.newBuilder().cookieJar(cookieJar);
        synchronized (interceptors) {
            for (Interceptor interceptor : interceptors) {
                // Skips interceptors the base client already has, so one added in both places is
                // not applied twice.
                if (!builder.interceptors().contains(interceptor)) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        return builder.build();
    }

    /**
     * 回调类声明的泛型参数,即 data 的类型。
     */
    private static Type dataType(HttpCallback<?> callback) {
        // Walks up from the callback's runtime class to find HttpCallback<X> as a generic
        // superclass. For an anonymous new HttpCallback<MyCouponListBean>() {} this gives
        // MyCouponListBean on the first step.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // Without a parameterized HttpCallback superclass, data is parsed as Object, which Gson
        // builds as maps, lists and primitives.
        return Object.class;
    }
}
