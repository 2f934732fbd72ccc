/*
 * Checks whether notifications are enabled for this app and opens the system settings screen where
 * the user can change that.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 描述：通知权限，查询本应用的通知是否开启，打开系统中本应用的通知设置页
 */
public class NotificationPermission {

    /**
     * 本应用的通知是否开启
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，8.0 以下打开应用详情页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Android 8.0 added a per-app notification settings screen; older versions get the app
        // details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Android requires NEW_TASK when an activity is started from a non-Activity context, so
        // the flag is added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
