/*
 * Reads the installed package's versionName through PackageManager and turns a null context, a
 * null versionName or a missing package into an empty string.
 */
package app.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 当前安装包的 versionName；取不到返回 ""
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
