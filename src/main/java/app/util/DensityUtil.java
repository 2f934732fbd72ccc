/*
 * Converts dp values to whole pixels and widens a view's touch area. The int variants and the
 * float variant all end in dp2px. Its density comes from the context stored by init, or from the
 * system resources before init runs. expandTouchArea, and applyDp through it, defer their work to
 * the parent's message queue.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

/**
 * dp 与 px 换算工具类
 * init 保存 Application 的屏幕密度；没有 init 时使用系统 Resources 的密度。
 * 换算结果四舍五入为整数像素。
 */
public class DensityUtil {

    public static Context context;

    public static void init(Context context) {
        DensityUtil.context = context.getApplicationContext();
    }

    public static int dp2px(float dp) {
        // Math.round rounds half up: 10 dp at density 2.75 is 27.5 and becomes 28, and 3 dp at
        // density 1.5 becomes 5.
        return Math.round(dp * getDensity());
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    /**
     * 把 view 的点击区域向四周各扩大 dp，扩大的区域交给父布局的 TouchDelegate；
     * 在父布局完成布局后才设置，所以用 post
     */
    public static void expandTouchArea(final View view, final int dp) {
        final View parent = (View) view.getParent();
        // A view that has no parent yet gets no expansion and no later retry.
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // The hit rect is in the parent's coordinates, which is what a TouchDelegate set
                // on that parent expects.
                view.getHitRect(bounds);
                int extra = dp2px(dp);
                bounds.left -= extra;
                bounds.top -= extra;
                bounds.right += extra;
                bounds.bottom += extra;
                // A view holds only one TouchDelegate, so a later call for another child of the
                // same parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * 与 expandTouchArea 相同，列表里的 CheckBox 用它扩大点击区域
     */
    public static void applyDp(View view, int dp) {
        expandTouchArea(view, dp);
    }

    private static float getDensity() {
        DisplayMetrics metrics = context != null
                ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }
}
