/*
 * Uploads local files to Qiniu cloud storage one at a time and returns their public URLs.
 * initUploadManager must run first to build the shared static UploadManager; uploadFiles emits an
 * error while it is still null. Each path gets a new key and is sent with a blocking put on an io
 * thread. The resulting baseUrl/key strings are gathered on the main thread, where UploadCallback
 * receives either the full list or the first error message.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util.DateUtils;
import app.file.AppContext;
import app.file.LogUtils;
import app.util.SharedPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 七牛云上传
 */
public class QiniuUtils {
    public static UploadManager uploadManager;

    public static void initUploadManager(){
        // 上传地址:调试设置 url/UpHost(如本机的后端替身)有值时固定用它,无值时照旧按 token 自动查询七牛区域
        Uri upHost = Uri.parse(new SharedPrefs(AppContext.getContext(), "url").getString("UpHost", ""));
        Configuration config = new Configuration.Builder()
                .zone(upHost.getHost() == null ? null : new FixedZone(new String[]{upHost.getEncodedAuthority() + upHost.getEncodedPath()}))
                .connectTimeout(90)           // 连接超时
                .useHttps(!"http".equals(upHost.getScheme()))               // 是否使用https上传域名
                // 七牛 SDK 所供最新 7.5.2 的 Builder 没有 useConcurrentResumeUpload/concurrentTaskCount(并发分片上传,3 线程):
                // 7.5.2 里同样的设置是 UploadManager 构造的并发数,见下
                .responseTimeout(90)          // 服务器响应超时
                .build();
        uploadManager = new UploadManager(config, 3);
    }

    @SuppressLint("CheckResult")
    public static void uploadFiles(String baseUrl, String uploadToken, List<String> data, UploadCallback callback) {
        List<String> fileUrls = new ArrayList<>();
        Observable.fromIterable(data)
                .concatMap(path -> Observable.create(emitter -> {
                    //上传
                    if(uploadManager == null){
                        emitter.onError(new IOException("UploadManager not initialized"));
                        return;
                    }
                    // The key is a yyyyMMdd_HHmmss timestamp, an underscore and a dash-free UUID
                    // of 32 hex digits, so two files sent within the same second still get
                    // different keys.
                    String fileKey = DateUtils.format(new Date(), "yyyyMMdd_HHmmss") + "_" + UUID.randomUUID().toString().replace("-", "");
                    // syncPut blocks this io thread until the upload ends, and concatMap waits for
                    // each inner Observable, so files go up in list order, one at a time.
                    ResponseInfo info = uploadManager.syncPut(path, fileKey, uploadToken, null);

                    if (info.isOK()) {
                        emitter.onNext(fileKey);
                        emitter.onComplete();
                    } else {
                        // One failed file ends the whole stream: later files are not uploaded, and
                        // onError receives info.error.
                        emitter.onError(new IOException(info.error));
                    }
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileKey -> {
                    //上传成功回调
                    fileUrls.add(baseUrl + "/" + fileKey);
                    // URLs keep the order of data, so the callback fires after the last one
                    // arrives; with an empty data list nothing is emitted, so neither callback
                    // method is called.
                    if (fileUrls.size() == data.size()) {
                        callback.onSuccess(fileUrls);
                    }
                }, e -> {
                    LogUtils.log("QiNiuUtils",e.getMessage());
                    callback.onError(e.getMessage());
                });
    }

    public interface UploadCallback {
        void onSuccess(List<String> data);

        void onError(String desc);
    }


}
