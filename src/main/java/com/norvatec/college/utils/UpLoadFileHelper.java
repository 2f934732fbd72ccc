/*
 * Uploads files to Qiniu storage with a single UploadManager, using an upload token fetched from
 * the backend. getToken reuses a cached token or requests a new one. Each syncFile variant waits
 * for that token, then calls put. The token and its fetch time are kept in the "config"
 * preferences, which every caller of getInstance shares.
 */
package com.norvatec.college.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.App;
import com.norvatec.college.common.Constant;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import io.reactivex.Flowable;

import java.util.List;
import app.file.LogUtils;

public class UpLoadFileHelper {

    private static UpLoadFileHelper helper;
    private final UploadManager mUploadManager;
    private final SharedPreferences sp = App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    private String uptoken;

    public static UpLoadFileHelper getInstance() {
        if (helper == null) {
            helper = new UpLoadFileHelper();
        }
        return helper;
    }

    private UpLoadFileHelper() {
        FileRecorder fileRecorder = null;
        String filePath = App.getHttpCacheFolder();
        try {
            // The recorder keeps resumable-upload progress in the HTTP cache folder; if it can't
            // be created, it stays null.
            fileRecorder = new FileRecorder(filePath);
        } catch (Exception e) {
            LogUtils.w(e.getMessage(), e);
        }
        // The record key is the upload key, "_._", and the file's absolute path reversed, so the
        // same key used for different files gets separate records.
        KeyGenerator keyGen = (key, file) -> key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();

        // 上传地址:调试设置 url/UpHost(如本机的后端替身)有值时固定用它,无值时照旧按凭证自动查询七牛区域
        Uri upHost = Uri.parse(App.getContext().getSharedPreferences("url", Context.MODE_PRIVATE).getString("UpHost", ""));
        // An empty UpHost parses with no host, which leaves the zone null; any scheme except
        // "http", including none, keeps HTTPS on.
        Configuration config = new Configuration.Builder()
                .zone(upHost.getHost() == null ? null : new FixedZone(new String[]{upHost.getEncodedAuthority() + upHost.getEncodedPath()}))
                .useHttps(!"http".equals(upHost.getScheme()))
                .recorder(fileRecorder, keyGen)
                .build();
        mUploadManager = new UploadManager(config);

    }

    public Flowable<String> getToken(boolean force) {
        uptoken = sp.getString("uptoken", "");
        long lastTime = sp.getLong("lastUpdate", 0);
        // A cached token is reused for up to 3 minutes (180000 ms) after it was fetched, unless
        // force is set or no token is stored.
        if (!force && !StringUtil.isEmpty(uptoken) && System.currentTimeMillis() - lastTime <= 3 * 60 * 1000) {
            return Flowable.just(uptoken);
        } else {
            return RxUtils.create(subscriber -> {
                String uri = String.format(Constant.REQUEST_URL, "qiniu", "getToken");
                QueryResponse<String> tokenResponse = new QueryApi.Builder<String, ConditionField>()
                        .setRequest(null)
                        .setType(new TypeReference<QueryResponse<String>>() {
                        })
                        .execute(uri);

                List<String> data = tokenResponse.getData();
                // Success requires status 200 and at least one data entry; the first entry is
                // taken as the token.
                if (tokenResponse.getStatus() == 200 && data != null && data.size() >= 1) {
                    String token = data.get(0);
                    LogUtils.d(token);
                    uptoken = token;
                    sp.edit().putString("uptoken", token).apply();
                    // The token and the timestamp are saved in two separate edits; the timestamp
                    // is what makes the token count as fresh.
                    sp.edit().putLong("lastUpdate", System.currentTimeMillis()).apply();
                    subscriber.onNext(token);
                    subscriber.onComplete();
                } else {
                    subscriber.onError(new RxException(0, "获取token失败"));
                    subscriber.onComplete();
                }
            });
        }

    }

    public Flowable<Boolean> upload(int position, String key, String file, String token) {
        return RxUtils.create(emitter -> {
            mUploadManager.put(file, key, token, (key1, info, res) -> {
                if (info.isOK()) {
                    emitter.onNext(true);
                } else {
                    // position is the 0-based index passed in by the caller.
                    emitter.onError(new RxException(-1, "第" + position + "个文件上传失败，请重试"));
                }
                emitter.onComplete();
            }, null);
        });
    }

    /**
     * 上传文件
     */
    public Flowable<Boolean> syncFile(String[] keys, String[] files) {
        // Each upload is chained through flatMap, so file i starts only after file i-1 has emitted
        // true, and an error ends the chain. keys[0] and files[0] are read first, and files is
        // indexed by the same positions as keys.
        return getToken(false).flatMap(token -> {
            Flowable<Boolean> flowable = upload(0, keys[0], files[0], token);
            for (int i = 1; i < keys.length; i++) {
                String key = keys[i];
                String file = files[i];
                int index = i;
                flowable = flowable.flatMap(aBoolean -> {
                    return upload(index, key, file, token);
                });
            }
            return flowable;
        });
    }

    /**
     * 上传文件
     */
    public Flowable<Double> syncFile(String key, String file) {
        return getToken(false).flatMap(token -> {

                    // Emits upload progress as a fraction from the progress handler, then
                    // completes when the upload succeeds.
                    return RxUtils.<Double>create(emitter -> {
                        mUploadManager.put(file, key, token, (key1, info, res) -> {
                            if (info.isOK()) {
                                emitter.onComplete();
                            } else {
                                emitter.onError(new RxException(-1, "上传失败，请重试，code:" + info.statusCode));
                            }
                            emitter.onComplete();
                        }, new UploadOptions(null, null, false, (s, percent) -> {
                            emitter.onNext(percent);
                        }, null));
                    });
                }
        );
    }

}
