/*
 * Builds a new OkHttpClient on each call with fixed timeouts and two application interceptors that
 * run in order: one adds the stored token header, then LoginVerifyInterceptor receives the request
 * with that header already set.
 */
package app.http.client;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.login.interceptor.LoginVerifyInterceptor;
import app.startup.UserPrefs;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 创建应用的 OkHttpClient:超时、登录状态拦截(LoginVerifyInterceptor),已登录时每个请求带上
 * 请求头 token。
 */
public class ClientFactory {

    public static OkHttpClient create(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read per request, so a login or logout changes the header without rebuilding
                    // the client; an empty or null token sends the request unchanged.
                    String token = UserPrefs.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new LoginVerifyInterceptor())
                .build();
    }
}
