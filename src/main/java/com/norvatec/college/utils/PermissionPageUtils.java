/*
 * Opens the system details and permission screen for the calling app's own package.
 */
package com.norvatec.college.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统权限设置页
 */
public class PermissionPageUtils {

    public static void jumpPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI has the form package:<own package name>, which selects this app's details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
