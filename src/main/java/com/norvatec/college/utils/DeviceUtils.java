/*
 * Stateless helpers that answer device questions from the system. They cover pixel conversion,
 * screen size, connectivity, tablet size class, clipboard, model, storage state, app version and a
 * device id kept in app config.
 */
package com.norvatec.college.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.norvatec.college.common.config.AppConfig;
import com.norvatec.college.common.config.AppConfig.AppKey;

import java.util.UUID;

/**
 * 设备信息:尺寸、网络、版本、设备标识
 */
public class DeviceUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel before truncation; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int deviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPad(Context context) {
        // The masked size class is compared by value, so both LARGE and XLARGE screens count as
        // pads.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // If the package lookup fails, the version name is empty and the version code below is 0.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 设备标识:首次生成 UUID 存入程序配置,之后一直用它
     */
    public static String getImeiOrUUID(Context context) {
        // The first call stores a random UUID, and every later call returns it unchanged for as
        // long as that config value is kept.
        String uuid = AppConfig.getStringExtra(AppKey.college_uuid);
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AppConfig.saveStringExtra(AppKey.college_uuid, uuid);
        }
        return uuid;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any lookup failure returns null, which both version getters turn into their default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
