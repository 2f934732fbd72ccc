/*
 * An OkHttp interceptor that logs the method, URL, status code and elapsed milliseconds of each
 * call, then returns the response untouched.
 */
package app.modules.feature.main.data;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每个接口请求的地址、返回码与耗时。
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Timing stops when proceed returns, before the body is read; a call that throws logs
        // nothing.
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
