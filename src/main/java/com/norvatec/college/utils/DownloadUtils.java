/*
 * Downloads a URL to a file on a new thread, reporting progress, success or failure through
 * ReqCallBack on that same thread. Bytes go into a ".tmp" file next to the target, which is
 * renamed into place only after the whole body has been read.
 */
package com.norvatec.college.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件(在后台线程里执行,调用方可在主线程调用,如图片预览的保存),经 ReqCallBack 在该线程报告进度与结果
 */
public class DownloadUtils {

    /**
     * One shared client serves every download.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface ReqCallBack {
        void failedCallBack(String filePath, Throwable e);

        void successCallBack(String filePath);

        void progress(long current, long total);
    }

    public static void downLoadFile(String url, File destFile, ReqCallBack callBack) {
        // Returns at once; callers on the main thread must post results back themselves before
        // touching views.
        new Thread(() -> download(url, destFile, callBack), "download").start();
    }

    private static void download(String url, File destFile, ReqCallBack callBack) {
        // Writing to a side file means a failed or cut-off download never leaves a partial file
        // under the final name.
        File tmp = new File(destFile.getPath() + ".tmp");
        if (destFile.getParentFile() != null) {
            destFile.getParentFile().mkdirs();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status is thrown so it takes the same cleanup and failure path as a
                // network error.
                throw new IOException("下载失败:" + response.code());
            }
            long total = body.contentLength();
            long current = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    // When the server gives no length, contentLength is -1 and total falls back to
                    // current. A 3000-byte read then reports 3000/3000.
                    callBack.progress(current, total > 0 ? total : current);
                }
            }
            // If the rename fails, the temp file is deleted in the catch block and the caller gets
            // the failure.
            if (!tmp.renameTo(destFile)) {
                throw new IOException("保存失败:" + destFile);
            }
            callBack.successCallBack(destFile.getPath());
        } catch (Exception e) {
            // Runs for every failure after the temp file may exist, so no half-written temp file
            // is left behind.
            tmp.delete();
            callBack.failedCallBack(destFile.getPath(), e);
        }
    }
}
