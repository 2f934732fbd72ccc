/*
 * Drives in-app updates: it queries the server's version record, decides whether and how to offer
 * an update, then verifies, downloads and installs the APK. checkUpdate shows the update dialog.
 * Tapping update calls startVerification with downloading allowed, which installs a cached file
 * whose MD5 matches or else calls startDownload. A finished download calls startVerification again
 * with downloading disallowed, so a bad file leads to a retry-or-browser prompt and not to an
 * automatic repeat download. Every subscription goes into one static CompositeDisposable, and a
 * static flag keeps checkUpdate from prompting more than once per process unless it is reset.
 */
package com.norvatec.college.widget.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.norvatec.college.App;
import com.norvatec.college.common.config.AppConfig;
import com.norvatec.college.data.bean.Version;
import com.norvatec.college.data.source.repository.ConfigRepository;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.DownloadUtils;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.utils.LangUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.Md5Util;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.norvatec.college.widget.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UpdateHelper {

    /**
     * Shared by every call, so cancel() stops pending version queries, verifications and downloads
     * together.
     */
    private static CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Set once the dialog is shown, after which checkUpdate returns at once. The
     * install-permission flow clears it to force a fresh check.
     */
    private static boolean hasUpdateChecked = false;

    public static void checkUpdate(Activity context) {
        if (hasUpdateChecked) {
            return;
        }
        if (context == null || context.isDestroyed()) {
            return;
        }
        // The query is subscribed on an IO thread and its results arrive on the main thread, so
        // the dialog code below runs on the UI thread. A failed query shows nothing.
        Disposable disposable = new ConfigRepository()
                .queryVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // The activity may have been destroyed while the request was running.
                    if (context.isDestroyed()) return;
                    final Version body = response;
                    if (body == null || body.getVersionCode() == null) return;
                    final int versionCode = DeviceUtils.getAppVersionCode(context);
                    // There is nothing to offer when the installed build is the same as or newer
                    // than the server's.
                    if (versionCode >= body.getVersionCode()) return;

                    // Missing server flags count as false, which hides the matching button.
                    boolean showIgnoreThisVersion = Optional
                            .fromNullable(body.getSkipThisVersion())
                            .or(false);
                    boolean showTemporarilyIgnore = Optional
                            .fromNullable(body.getNextUpdate())
                            .or(false);

                    // Whether the installed version appears in the comma separated force-update list
                    String forceUpdateVersions = body.getForceUpdateVersions();
                    // Wrapping both sides in commas matches whole entries only. With the list
                    // "5,12,20", installed 12 gives ",5,12,20," which contains ",12,". Installed 2
                    // gives ",2,", which does not match inside 12 or 20.
                    boolean isForceUpdate =
                        forceUpdateVersions != null
                            && ("," + forceUpdateVersions + ",").contains("," + versionCode + ",");

                    // A missing minimum counts as 0. Only an optional update can be skipped:
                    // nothing is shown if the user saved this exact server version as skipped, or
                    // if the prompt was already shown in this process. Below the minimum, or when
                    // the installed code is in the force list, both ignore buttons are hidden and
                    // only update remains.
                    if (versionCode >= Optional.fromNullable(body.getMinVersion()).or(0) && !isForceUpdate) {
                        if (showIgnoreThisVersion && LangUtils.isEquals(
                                AppConfig.getIntExtra(AppConfig.AppKey.skipUpdate), body.getVersionCode())) {
                            return;
                        }
                        if (showTemporarilyIgnore && hasUpdateChecked) {
                            return;
                        }
                    } else {
                        showIgnoreThisVersion = false;
                        showTemporarilyIgnore = false;
                    }

                    UpdateAPKDialog.Builder builder = UpdateAPKDialog.Builder
                            .newInstance(context);
                    // Not cancelable, so neither an outside touch nor the back key closes it; the
                    // user has to press one of its buttons.
                    builder.setCanceledOnTouchOutside(false)
                            .showIgnoreThisVersion(showIgnoreThisVersion)
                            .showTemporarilyIgnore(showTemporarilyIgnore)
                            .setUpdateVersionText(body.getVersionName())
                            .setUpdateContentText(body.getUpdateContent());
                    UpdateAPKDialog dialog = builder.create();
                    dialog.setIgnoreThisVersionListener(v -> {
                        dialog.dismiss();
                        // The saved code is what the skip check above compares against. Only this
                        // server version is suppressed, and a newer one prompts again.
                        AppConfig.saveIntExtra(AppConfig.AppKey.skipUpdate, body.getVersionCode());
                    });
                    dialog.setTemporarilyIgnoreListener(v -> dialog.dismiss());
                    dialog.setUpdateListener(v -> {
                        dialog.dismiss();
                        startVerification(context, body, true);
                    });
                    dialog.show();
                    hasUpdateChecked = true;
                }, throwable -> {

                });
        mSubscriptions.add(disposable);
    }

    /**
     * needDownload true means a cached file may be used or else fetched. False means the file was
     * just downloaded and must pass the check, or else the user is asked what to do.
     */
    public static void startVerification(Activity context, Version version, boolean needDownload) {
        // From Android 8.0 the app needs the unknown-sources install permission. Without it, the
        // user is offered the settings screen or the APK URL in a browser, and no verification
        // takes place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            TipDialog.Builder.newInstance(context).setMessage("无安装权限，无法更新，请授坚果牙安装权限，或使用浏览器更新")
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton("去授权", v -> {
                        startInstallPermissionSettingActivity(context);
                        // 点击权限后重新检查
                        hasUpdateChecked = false;
                        // Because the flag was cleared just before, this runs the version check
                        // again right away instead of waiting for the user to come back from
                        // settings.
                        UpdateHelper.checkUpdate(context);
                    }).setPositiveButton("浏览器更新", v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(version.getApkUrl()));
                context.startActivity(intent);
            }).show();
            return;
        }
        final String apkUrl = version.getApkUrl();
        // startDownload builds the same URL-derived path, so a downloaded file lands where this
        // check looks.
        final File file = new File(App.getAPKFolder()
                + File.separator + FileUtil.convertUrlToFileName(apkUrl));
        AppCompat.showRefreshingNotOutTouch(context, "正在校验...");
        Disposable disposable =
                RxUtils.<Boolean>create(emitter -> {
                    Boolean result;
                    // With no server MD5 the file cannot be checked. The first pass (needDownload
                    // true) yields false and forces a download, and the pass after the download
                    // yields true and installs the file unchecked.
                    if (TextUtils.isEmpty(version.getMd5())) {
                        result = !needDownload;
                    } else {
                        result = false;
                        // When an MD5 is given, only an existing regular file whose hash equals it
                        // passes.
                        if (file.exists() && file.isFile()) {
                            String md5 = Md5Util.getMD5(file);
                            LogUtils.d("md5 ---- " + md5);
                            result = version.getMd5().equals(md5);
                        }
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                AppCompat.hideRefreshing(context);
                                startInstall(context, file);
                            } else {
                                // The progress indicator stays up here because startDownload
                                // replaces it with download progress.
                                if (needDownload) {
                                    startDownload(context, version);
                                } else {
                                    AppCompat.hideRefreshing(context);
                                    TipDialog.Builder.newInstance(context)
                                            .setMessage("校验失败,重试或者通过浏览器下载?")
                                            .setCanceledOnTouchOutside(false)
                                            .setNegativeButton("重试",
                                                    v -> startDownload(context, version))
                                            .setPositiveButton("浏览器",
                                                    v -> {
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse(apkUrl));
                                                        context.startActivity(intent);
                                                    }).show();
                                }
                            }
                        }, throwable -> AppCompat.hideRefreshing(context));
        mSubscriptions.add(disposable);
    }

    public static void startDownload(Activity context, Version version) {
        final String apkUrl = version.getApkUrl();
        final File file = new File(App.getAPKFolder()
                + File.separator + FileUtil.convertUrlToFileName(apkUrl));
        AppCompat.showRefreshingNotOutTouch(context, null);
        Disposable disposable =
                RxUtils.<Integer>create(emitter -> {
                    DownloadUtils.downLoadFile(apkUrl, file, new DownloadUtils.ReqCallBack() {

                        @Override
                        public void failedCallBack(String action, Throwable e) {
                            // An error ends the stream; the error handler below hides progress and
                            // shows a toast.
                            emitter.onError(RxException.create(e));
                        }

                        @Override
                        public void successCallBack(String action) {
                            emitter.onComplete();
                        }

                        @Override
                        public void progress(long process, long total) {
                            // Gives the percentage of bytes received, truncated: 512 of 2048 gives
                            // 25. Each value redraws the progress text.
                            emitter.onNext((int) (process * 100.0 / total));
                        }
                    });
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                percent -> AppCompat.showRefreshingNotOutTouch(
                                        context, "正在下载" + String.valueOf(percent) + "%"),
                                throwable -> {
                                    AppCompat.hideRefreshing(context);
                                    Toast.show(context, "下载失败,请重试");
                                },
                                () -> {
                                    AppCompat.hideRefreshing(context);
                                    // Verifies again with downloading disabled, so a mismatch
                                    // prompts the user instead of starting another download by
                                    // itself.
                                    startVerification(context, version, false);
                                });
        mSubscriptions.add(disposable);
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0, file URIs cannot be handed to other apps, so a FileProvider content
        // URI with a read grant is used. Its authority must match the provider declared for the
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.dralano.nut.college.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets a non-Activity Context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void cancel() {
        // clear() disposes every held subscription but, unlike dispose(), leaves the container
        // usable for later calls.
        mSubscriptions.clear();
    }
}
