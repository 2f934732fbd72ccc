/*
 * Application entry point that runs AppInitializer.init and then starts the network EventBus with
 * this application, once per process start.
 */
package com.dralano.lib_common.base;

import android.app.Application;

import app.network.EventBus;
import app.startup.AppInitializer;

/**
 * 应用基类:启动时初始化文件、上下文、偏好设置与网络层(AppInitializer),并开始监听网络状态。
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        EventBus.getInstance().init(this);
    }
}
