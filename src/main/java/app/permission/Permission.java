/*
 * Answers whether the app currently holds a given runtime permission, by comparing the
 * support-library self check with the granted constant.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查类
 */
public class Permission {

    /**
     * 是否已授予指定权限
     */
    public static boolean check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
