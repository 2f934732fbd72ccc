/*
 * Reads orientation from the Configuration and the rotation lock from system settings. It derives
 * 16:9 heights from the display width that getScreenSize returns; the player and the header image
 * share one formula.
 */
package app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 屏幕方向与尺寸工具类
 * 播放器和课程头图在竖屏时按屏幕宽度 16:9 计算高度。
 */
public class OrientationUtils {

    /**
     * 当前是否竖屏
     */
    public static boolean isPortrait(Context context) {
        // Any value other than LANDSCAPE, including ORIENTATION_UNDEFINED, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 系统是否关闭了自动旋转(方向锁定)；读取失败当作未锁定
     */
    public static boolean isLocked(Context context) {
        try {
            // ACCELEROMETER_ROTATION is 1 while auto-rotate is on, so 0 means locked.
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * 屏幕宽高(像素)，[0] 为宽，[1] 为高
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenHeight(Activity activity) {
        return getScreenSize(activity)[1];
    }

    /**
     * 竖屏播放器高度：屏幕宽度的 9/16
     */
    public static int getPlayerHeight(Activity activity) {
        // Multiplying before dividing keeps integer precision; for example, width 1080 gives 9720
        // / 16 = 607, with the .5 truncated.
        return getScreenSize(activity)[0] * 9 / 16;
    }

    /**
     * 课程详情头图高度，与播放器相同为 16:9
     */
    public static int getImageHeight(Activity activity) {
        return getPlayerHeight(activity);
    }
}
