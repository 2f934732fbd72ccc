/*
 * Returns a newly built client from ClientFactory on every call; nothing is cached here.
 */
package app.http.task;

import android.content.Context;

import app.http.client.ClientFactory;
import okhttp3.OkHttpClient;

/**
 * 登录状态变化或切换环境后重建网络客户端,交给 HttpManager.execute / setFactory。
 */
public class TaskFactory {

    public static OkHttpClient create(Context context) {
        return ClientFactory.create(context);
    }
}
