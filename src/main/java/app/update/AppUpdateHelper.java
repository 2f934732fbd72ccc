/*
 * Drives the in-app upgrade flow. Given a version record from the server, it decides whether an
 * update prompt is due and shows a dialog whose skip and later buttons depend on the force rules.
 * On confirmation it sends the user to an installed app store, or opens the download URL in a
 * browser. A separate path downloads the APK into the app's APK directory, checks its MD5 on an IO
 * thread and launches the system installer, falling back to retry or browser dialogs. The static
 * updating flag blocks repeat prompts once a dialog has been shown, and release disposes pending
 * Rx work and clears that flag.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.dralano.lib_common.http.utils.MD5Utils;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.VersionUpdateBean;
import com.dralano.nut.college.util.rx.RxException;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.file.DeviceUtils;
import app.file.FileUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.navigation.LoadingHelper;
import app.rx.RxUtils;
import app.startup.UserPrefs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppUpdateHelper {

    /**
     * Collects the download and verification subscriptions so release can dispose them together;
     * clear leaves the container usable for later adds.
     */
    public static CompositeDisposable disposables = new CompositeDisposable();

    // 适配的主要应用商店包名列表
    public static final List<String> marketPackages = Arrays.asList(
            "com.huawei.appmarket",      // 华为应用市场
            "com.hihonor.appmarket",     // 荣耀应用市场
            "com.xiaomi.market",         // 小米应用市场
            "com.oppo.market",           // OPPO应用市场
            "com.bbk.appstore",          // VIVO应用市场
            "com.tencent.android.qqdownloader" // 腾讯应用宝
    );

    /**
     * Shows a toast instead of launching when the URL is empty, or when parsing or starting the
     * view intent throws, for example when no app can handle the link.
     */
    public static void openBrowser(Context context, String url) {
        if (ListUtil.isEmptyText(url)) {
            ToastUtils.showShort(context, "下载地址不存在");
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtils.showShort(context, "下载地址错误");
            }
        }
    }

    /**
     * Set after any dialog is shown; within this class only release resets it, so later prompts
     * are suppressed until then, except forced ones shown through showUpdateDialog.
     */
    public static boolean updating = false;

    /**
     * 显示更新Dialog
     *
     * @param activity
     * @param updateBean
     */
    public static void showUpdateDialog(Activity activity, VersionUpdateBean updateBean) {
        if (activity == null || activity.isDestroyed()) return;
        if (updateBean == null) return;
        int currentVersionCode = DeviceUtils.getVersionCode(activity);
        // 是否显示"跳过"按钮
        boolean showSkip = updateBean.isSkipThisVersion() == 0;
        // 是否显示"下次提醒"按钮
        boolean showNextTime = updateBean.isNextUpdate() == 0;
        // 有新版本时, 强制更新或者不在updating中就弹出
        boolean show = currentVersionCode < updateBean.getVersionCode() && (isForceUpdate(activity, updateBean) || !updating
                // 配置了跳过，且跳过的版本不小于新版本时不弹出
                && !(showSkip && UserPrefs.getInstance().getSkipVersion() >= updateBean.getVersionCode()));
        // Because && binds tighter than ||, the condition reads: a newer version, and then either
        // forced, or not yet updating and not skipped. Example: installed 100, offered 120, saved
        // skip 120 with skip enabled and not forced gives no dialog; an offer of 121 would show
        // it.
        if (show) {
            final UpdateDialog dialog = UpdateDialog.UpdateDialogBuilder.newBuilder(activity)
                    .setCancelable(false)
                    .setShowSkip(showSkip)
                    .setShowNextTime(showNextTime)
                    .setVersionName(updateBean.getVersionName())
                    .setContent(updateBean.getUpdateContent())
                    .create();
            // Skipping stores the offered version code, which later suppresses prompts for that
            // code and any lower one.
            dialog.setSkipListener(v -> {
                dialog.dismiss();
                // 跳过改版本
                UserPrefs.getInstance().setSkipVersion(updateBean.getVersionCode());
            });
            dialog.setNextTimeListener(v -> {
                dialog.dismiss();
            });
            // This button only opens the store page for the app's own package, with the APK URL as
            // the browser fallback.
            dialog.setUpdateNowListener(v -> {
                openAppMarket(activity, activity.getPackageName(), updateBean.getApkUrl());
            });
            dialog.show();
            updating = true;
        }
    }

    /**
     * 下载apk
     *
     * @param activity
     * @param updateBean
     */
    public static void downloadApk(Activity activity, VersionUpdateBean updateBean) {
        String apkUrl = updateBean.getApkUrl();
        // The path is built from the APK URL in the same way as in checkAndInstall, which is how
        // the verifier finds the downloaded file.
        final File file = new File(MyApplication.getApkDir() + File.separator + FileUtils.getPathSuffix(apkUrl));
        LoadingHelper.showFullScreen(activity, null);
        // Bridges the FileDownloader callbacks into an Rx emitter: failures become errors,
        // progress becomes integer percentages and completion ends the stream.
        Disposable disposable = RxUtils.fromSource(emitter -> FileDownloader.downloadFile(apkUrl, file, new FileDownloader.DownloadCallback() {
            @Override
            public void onFailure(String url, Throwable throwable) {
                emitter.onError(RxException.create(throwable));
            }

            @Override
            public void progress(long read, long total) {
                // The percentage is computed as a double and then truncated: 512 of 2048 bytes
                // gives 25, and 1999 of 2000 gives 99.
                emitter.onNext((int) ((double) read * 100 / total));
            }

            @Override
            public void onComplete(String url) {
                emitter.onComplete();
            }
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    // Each progress event replaces the full-screen loading text on the main
                    // thread.
                    LoadingHelper.showFullScreen(activity, "正在下载" + progress + "%");
                }, error -> {
                    LoadingHelper.hideLoading(activity);
                    ToastUtils.showShort(activity, "下载失败,请重试");
                }, () -> {
                    // 校验apk的md5
                    LoadingHelper.hideLoading(activity);
                    // Passing isRetry false means a failed check after this download shows the
                    // retry-or-browser dialog instead of downloading again automatically.
                    checkAndInstall(activity, updateBean, false);
                });
        disposables.add(disposable);
    }

    /**
     * 是否是强制更新
     *
     * @param activity
     * @param updateBean
     * @return
     */
    public static boolean isForceUpdate(Activity activity, VersionUpdateBean updateBean) {
        int currentVersionCode = DeviceUtils.getVersionCode(activity);
        boolean showSkip = updateBean.isSkipThisVersion() == 0;
        boolean showNextTime = updateBean.isNextUpdate() == 0;
        // Hiding both buttons already counts as forced.
        boolean isForce = (!showSkip && !showNextTime);
        String force = updateBean.getForceUpdateVersions();
        if (force != null) {
            // Full-width commas are normalised first, so "100，101" and "100,101" both split into
            // 100 and 101; a match with the installed version code forces the update.
            String[] forceArr = force.replace("，", ",").split(",");
            for (String forceItem : forceArr) {
                if (forceItem.equals(String.valueOf(currentVersionCode))) {
                    isForce = true;
                    break;
                }
            }
        }
        // 低于最低版本一律强制更新
        return currentVersionCode < updateBean.getMinVersion() || isForce;
    }


    /**
     * 尝试显示更新提示dialog
     *
     * @param activity
     * @param updateBean
     * @return 是否弹出
     */
    public static boolean tryShowUpdateDialog(Activity activity, VersionUpdateBean updateBean, DismissCallback dismissCallback) {
        // Unlike showUpdateDialog, an update already in progress blocks even a forced prompt here;
        // the return value tells whether a dialog was shown.
        if (updating) return false;
        if (activity == null || activity.isDestroyed()) return false;
        if (updateBean == null) return false;
        int currentVersionCode = DeviceUtils.getVersionCode(activity);
        // Equal codes count as up to date: installed 120 against offered 120 returns false.
        if (currentVersionCode >= updateBean.getVersionCode()) {
            return false;
        }
        // 是否显示"跳过"按钮
        boolean showSkip = updateBean.isSkipThisVersion() == 0;
        // 是否显示"下次提醒"按钮
        boolean showNextTime = updateBean.isNextUpdate() == 0;
        boolean forceUpdate = false;
        String force = updateBean.getForceUpdateVersions();
        // Uses the same version-list parsing as isForceUpdate.
        if (force != null) {
            String[] forceArr = force.replace("，", ",").split(",");
            for (String forceItem : forceArr) {
                if (forceItem.equals(String.valueOf(currentVersionCode))) {
                    forceUpdate = true;
                    break;
                }
            }
        }
        // 强制更新,不显示按钮
        if (currentVersionCode < updateBean.getMinVersion() || forceUpdate) {
            // A forced prompt hides both buttons and cannot be cancelled, so the only action left
            // is updating now.
            showSkip = false;
            showNextTime = false;
        } else {
            // 不是强制更新,没有跳过以及udpating中就不弹出了
            if ((showSkip && UserPrefs.getInstance().getSkipVersion() >= updateBean.getVersionCode()) || (showNextTime && updating)) {
                // Not forced: a saved skip version at or above the offered one ends here; for
                // example, a saved skip of 125 blocks an offer of 120.
                return false;
            }
        }

        final UpdateDialog dialog = UpdateDialog.UpdateDialogBuilder.newBuilder(activity)
                .setCancelable(false)
                .setShowSkip(showSkip)
                .setShowNextTime(showNextTime)
                .setVersionName(updateBean.getVersionName())
                .setContent(updateBean.getUpdateContent())
                .create();
        // Skip and later both dismiss the dialog and then notify the caller; the update-now button
        // leaves the callback uncalled.
        dialog.setSkipListener(v -> {
            dialog.dismiss();
            // 跳过改版本
            UserPrefs.getInstance().setSkipVersion(updateBean.getVersionCode());
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        });
        dialog.setNextTimeListener(v -> {
            dialog.dismiss();
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        });
        dialog.setUpdateNowListener(v -> {
            openAppMarket(activity, activity.getPackageName(), updateBean.getApkUrl());
        });
        dialog.show();
        updating = true;
        return true;
    }

    /**
     * 从已安装的应用商店打开APP详情页，没有可用的商店时用浏览器打开下载地址
     *
     * @param context       上下文
     * @param targetPackage 要打开详情页的应用包名
     * @param url           下载地址
     */
    public static void openAppMarket(Context context, String targetPackage, String url) {
        // Stays empty when no listed store is installed, which routes the user to the browser.
        String marketPackage = "";

        // 从预设列表中查找已安装的商店
        for (String pkg : marketPackages) {
            // List order decides which store wins when several are installed.
            if (isPackageInstalled(context, pkg)) {
                marketPackage = pkg;
                break;
            }
        }
        if (marketPackage.isEmpty()) {
            openBrowser(context, url);
        } else {
            launchMarket(context, targetPackage, marketPackage, url);
        }

    }

    /**
     * 检查应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; a NameNotFoundException means the package is not
            // visible as installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动应用商店
     */
    public static void launchMarket(Context context, String targetPackage, String marketPackage, String apkUrl) {
        try {
            // An empty target package returns without opening anything, not even the browser.
            if (TextUtils.isEmpty(targetPackage)) {
                return;
            }
            // 构建Uri (market://检查)
            Uri uri = Uri.parse("market://details?id=" + targetPackage);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // 指定应用商店包名
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            // 新任务栈启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; any exception,
            // such as the store not handling the link, falls back to the browser.
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            openBrowser(context, apkUrl);
        }
    }

    // 检查并安装
    public static void checkAndInstall(Activity activity, VersionUpdateBean updateBean, boolean isRetry) {
        // 安装权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !activity.getPackageManager().canRequestPackageInstalls()) {
            // From Android 8.0, installing needs the per-app unknown-sources grant. Without it the
            // user chooses between opening settings, after which the update dialog is offered
            // again, and downloading through the browser; nothing is verified or installed in this
            // call.
            TipDialog.TipDialogBuilder
                    .newBuilder(activity)
                    .setMessage("无安装权限，无法更新，请授示例应用安装权限，或使用浏览器更新")
                    .setCancelable(false)
                    .setCancelButton("去授权", v -> {
                        // 跳转安装权限设置
                        openInstallPermissionSettings(activity);
                        // An empty callback is passed, so closing that dialog triggers nothing
                        // further.
                        tryShowUpdateDialog(activity, updateBean, new DismissCallback() {
                            @Override
                            public void dismiss() {

                            }
                        });
                    })
                    .setConfirmButton("浏览器更新", view -> {
                        // 打开浏览器或系统下载处理
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.getApkUrl()));
                        activity.startActivity(intent);
                    })
                    .show();
            return;
        }
        String apkUrl = updateBean.getApkUrl();
        // Uses the same path construction as downloadApk, so this checks the file that the
        // download wrote.
        final File file = new File(MyApplication.getApkDir() + File.separator + FileUtils.getPathSuffix(apkUrl));
        LoadingHelper.showFullScreen(activity, "正在校验...");

        //校验md5
        Disposable disposable = RxUtils.<Boolean>fromSource(emitter -> {
            // With an MD5 configured, the result is true only if the file exists and its MD5
            // equals the configured one; with no MD5, the result is true on a first attempt and
            // false on a retry.
            boolean result = true;
            // 配置了MD5但是校验不过,重新下载或者使用浏览器重新下吧
            if (!TextUtils.isEmpty(updateBean.getMd5())) {
                result = false;
                if (file.exists() && file.isFile()) {
                    String md5 = MD5Utils.getFileMD5(file);
                    LogUtils.debug("md5 ---- " + md5);
                    // Compared case-sensitively with equals against the MD5Utils result.
                    if (updateBean.getMd5().equals(md5)) {
                        result = true;
                    }
                }
            } else {
                // 没有配置MD5
                if (isRetry) {
                    result = false;
                } else {
                    result = true;
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result) {
                        LoadingHelper.hideLoading(activity);
                        installApk(activity, file);
                    } else {
                        // On a retry, a failed check starts a fresh download at once; otherwise
                        // the user chooses between downloading again and using the browser.
                        if (isRetry) {
                            downloadApk(activity, updateBean);
                        } else {
                            // 安装文件校验失败, 是否浏览器下载?
                            LoadingHelper.hideLoading(activity);
                            TipDialog.TipDialogBuilder.newBuilder(activity)
                                    .setMessage("校验失败,重试或者通过浏览器下载?")
                                    .setCancelable(false)
                                    .setCancelButton("重试", v -> downloadApk(activity, updateBean))
                                    .setConfirmButton("浏览器", v -> {
                                        // 打开浏览器或系统下载处理
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                                        activity.startActivity(intent);
                                    })
                                    .show();
                        }
                    }
                }, error -> {
                    // Errors only hide the loader and show no message.
                    LoadingHelper.hideLoading(activity);
                });
        disposables.add(disposable);
    }

    /**
     * 安装App
     *
     * @param file
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;//包含文件所在的路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(
                    context,
                    "com.dralano.nut.college.provider", // (use your app signature + ".provider" )
                    file);
            //7.0以后，系统要求授予临时uri读取安装file的权限，安装完后，系统会自动收回权限，该过程没有用户交互
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //增加读权限
        } else {
            apkUri = Uri.fromFile(file);
        }
        // NEW_TASK lets the installer start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(
                apkUri, "application/vnd.android.package-archive"
        );
        context.startActivity(intent);
    }

    // 打开未知应用安装权限设置
    @RequiresApi(Build.VERSION_CODES.O)
    public static void openInstallPermissionSettings(Context context) {
        // Opens the unknown-sources settings screen; callers must check the API level first, as
        // checkAndInstall does.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void release() {
        // Disposes any running download or check and allows a new prompt to be shown.
        disposables.clear();
        updating = false;
    }

    /**
     * 关闭弹窗回调
     */
    public interface DismissCallback {
        /**
         * Called after the skip or next-time button closes the dialog opened by
         * tryShowUpdateDialog.
         */
        void dismiss();
    }
}
