package app.navigation;

import android.annotation.SuppressLint;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.util2.DateUtils;
import app.file.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 七牛云上传
 */
public class QiniuUtils {
    public static UploadManager uploadManager;

    public static void initUploadManager(){
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 连接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .build();
        uploadManager = new UploadManager(config);
    }

    @SuppressLint("CheckResult")
    public static void uploadFiles(String baseUrl, String uploadToken, List<String> data, UploadCallback callback) {
        List<String> fileUrls = new ArrayList<>();
        Observable.fromIterable(data)
                .concatMap(path -> Observable.create(emitter -> {
                    //上传
                    if(uploadManager == null){
                        return;
                    }
                    String fileKey = DateUtils.format(new Date(), "yyyyMMdd_HHmmss") + "_" + UUID.randomUUID().toString().replace("-", "");
                    ResponseInfo info = uploadManager.syncPut(path, fileKey, uploadToken, null);

                    if (info.isOK()) {
                        emitter.onNext(fileKey);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new IOException(info.error));
                    }
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileKey -> {
                    //上传成功回调
                    fileUrls.add(baseUrl + "/" + fileKey);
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
