/*
 * Disk cache for request results, keyed by a caller-given name that becomes the file name under
 * App.getHttpCacheFolder(). A single shared instance forwards to FileUtil, so a missing entry
 * reads as null.
 */
package com.norvatec.college.utils;

import com.norvatec.college.App;

import java.io.File;

/**
 * 接口结果的磁盘缓存(无网络或推荐离线时读取),以请求的 MD5 为文件名
 */
public class HttpFileCache {

    private static final HttpFileCache INSTANCE = new HttpFileCache();

    public static HttpFileCache getInstance() {
        return INSTANCE;
    }

    public String getHttp(String key) {
        return FileUtil.read(new File(App.getHttpCacheFolder(), key).getPath());
    }

    public void saveHttpResult(String key, String result) {
        FileUtil.save(new File(App.getHttpCacheFolder(), key).getPath(), result);
    }
}
