/*
 * Converts dp to pixels using the screen density of the given context.
 */
package ext.ui.kit.core.util;

import android.content.Context;

/**
 * 屏幕显示换算工具类
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPx(Context context, double dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
