/*
 * Returns the display metrics of a context's resources, for use in screen adaptation.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配用的显示参数来源
 */
public class AdapterPlugin {

    /**
     * 取 context 资源中的 DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }
}
