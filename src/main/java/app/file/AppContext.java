package app.file;

import android.app.Application;
import android.content.Context;

import app.startup.ActivityStack;

/**
 * 全局 Context 持有类
 * 在 Application 启动时调用 init，之后任何地方都可以取到 Application Context。
 */
public class AppContext {

    /**
     * Application Context；init 之前为 null。Kotlin 中以 AppContext.context 读取。
     */
    public static Context context;

    /**
     * 保存 Application，并把 ActivityStack 注册为生命周期回调，
     * 这样第一个 Activity 起就能记录到页面栈里。
     */
    public static void init(Application application) {
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
