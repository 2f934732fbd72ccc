package com.dralano.nut.college;

import com.dralano.nut.college.app.MyApplication;

import app.util.SharedPrefs;
import stubserver.ApiServer;

/**
 * 测试与启动宿主用的应用(robolectric.properties):在本机起后端替身,并像调试面板那样把接口地址
 * 设置(url/BaseUrl)指向它,七牛上传地址设置(url/UpHost)指向它的上传替身,然后照常启动应用。
 */
public class TestApp extends MyApplication {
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
}
