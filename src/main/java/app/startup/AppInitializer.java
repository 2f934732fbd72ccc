/*
 * Static startup helper for the app. init stores the Application, sets up the file, context and
 * density utilities, gives UserPrefs its context, and then configures HttpManager through
 * initNetwork with the base URL saved under BaseUrl in the url prefs, or a built-in default.
 * initTbsX5 reads the stored application, so init has to run before it. The channel set through
 * the singleton is kept in a static volatile field.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import okhttp3.logging.HttpLoggingInterceptor;

import app.client.common.http.HttpManager;
import app.http.client.ClientFactory;
import app.file.AppContext;
import app.util.DensityUtil;
import app.file.FileUtils;
import app.file.LogUtils;
import app.util.SharedPrefs;

public class AppInitializer {

    public static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public static Application application = null;

    public void attachContext(Context context) {

    }

    private void releaseResources() {

    }

    /**
     * Static and volatile, so a value written through setChannel on one thread is visible to
     * getChannel on another.
     */
    public static volatile String channel;

    public void setChannel(String ch) {
        AppInitializer.channel = ch;
    }

    public static String getChannel() {
        return channel;
    }

    public static final String TAG = "InitHelper";
    
    /**
     * Created once with Level.NONE and reused on later initNetwork calls, so nothing is logged
     * unless its level is changed.
     */
    public static HttpLoggingInterceptor loggingInterceptor = null;

    public static void init(Application app) {
        AppInitializer.application = app;
        FileUtils.getInstance().init(application);
        AppContext.init(AppInitializer.application);
        DensityUtil.init(application);
        // UserPrefs reads this context in every accessor, so it has to be set here before any
        // preference is touched.
        UserPrefs.getInstance().setContext(application);
        // 调试面板(FloatWindowManager)保存的接口地址优先
        initNetwork(application, new SharedPrefs(app, "url").getString("BaseUrl", "https://api.example/"));
    }

    public static void initNetwork(final Application application, String baseUrl) {
        // HttpManager.init runs first; the shared instance then gets its client, base URL and
        // logging interceptor.
        HttpManager.init(application);
        if (loggingInterceptor == null) {
            loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        HttpManager.getInstance()
                .setClient(ClientFactory.create(application))
                .setBaseUrl(baseUrl)
                .setInterceptor(loggingInterceptor);
    }

    public static void onStartup() {
    }

    public static void onCreateApp(Application context) {
    }

    public static void onAttachBase(Context base) {
    }

    public static void onContextReady(Context context) {
    }

    /**
     * 腾讯 TBS X5
     */
    public static void initTbsX5() {
        // Both TBS settings and the download setting are given before initX5Environment starts;
        // the two callbacks below only log.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean status) {
                // x5内核初始化完成回调
                LogUtils.info(TAG, "TencentX5 onViewInitFinished");
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.info(TAG, "TencentX5 onCoreInitFinished");
            }
        };
        // init must have run first, since this reads the stored application.
        QbSdk.initX5Environment(application.getApplicationContext(), preInitCallback);
    }

    public static void disableWebDebugging() {
        // setWebContentsDebuggingEnabled is only called on API 19 (KITKAT) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }
}
