/*
 * Turns activity start and stop callbacks into app-wide foreground and background events. register
 * stores the listener and installs one shared callbacks object, which keeps a running count of
 * started activities. It reports onFront when the count rises to 1 and onBack when it falls to 0.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.AppLifecycleListener;

/**
 * 前后台切换监听辅助类
 */
public class ActivityLifecycleMonitor {

    public AppLifecycleListener listener;

    /**
     * 注册
     *
     * @param application Application
     */
    public void register(Application application, AppLifecycleListener listener) {
        this.listener = listener;

        // Register before any activity starts. The count begins at 0, so an activity already
        // started when registering would push it to -1 when it stops, and every later transition
        // would be shifted by one.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 取消注册
     *
     * @param application Application
     */
    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Lives in the callbacks object, so it survives unregister and a later register. An
        // activity recreated on rotation stops before its successor starts, which gives onBack
        // followed by onFront.
        int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            //ignore
        }

        @Override
        public void onActivityStarted(Activity activity) {
            //已打开的Activity计数
            ++activityCount;
            //从后台至前台
            if (activityCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            //ignore
        }

        @Override
        public void onActivityPaused(Activity activity) {
            //ignore
        }

        @Override
        public void onActivityStopped(Activity activity) {
            //已打开的Activity计数
            --activityCount;
            //从前台至后台切换
            if (activityCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            //ignore
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            //ignore
        }
    };
}
