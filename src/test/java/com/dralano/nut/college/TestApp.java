package com.dralano.nut.college;

import com.dralano.nut.college.app.MyApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import app.client.common.http.HttpManager;
import app.util.SharedPrefs;
import stubserver.ApiServer;

/**
 * 测试与启动宿主用的应用(robolectric.properties):在本机起后端替身,并像调试面板那样把接口地址
 * 设置(url/BaseUrl)指向它,七牛上传地址设置(url/UpHost)指向它的上传替身,然后照常启动应用。
 * 每个测试结束时取消还在路上的请求,免得它们的回调落进下一个测试。
 */
public class TestApp extends MyApplication implements TestLifecycleApplication {
    public static ApiServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        new SharedPrefs(this, "url").putString("BaseUrl", server.baseUrl());
        new SharedPrefs(this, "url").putString("UpHost", server.baseUrl() + stubserver.Upload.UP_PATH);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        HttpManager.cancelAll();
    }
}
