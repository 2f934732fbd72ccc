/*
 * Shows short or long system toasts and a centered dark rounded toast, keeping at most one toast
 * on screen at a time. Each entry point rejects a null context or empty text, then hands a
 * Runnable to runOnMain. runOnMain runs it at once on the main thread, or posts it through the
 * main-looper HANDLER from any other thread. Inside that Runnable, cancel() dismisses whatever the
 * shared static toast field holds before the new toast is stored there, so a newer call replaces
 * the older toast.
 */
package com.dralano.lib_common.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 工具类
 * 同一时间只显示一个 Toast，新的会取消旧的；非主线程调用时切到主线程显示。
 * 空文本或 null context 不显示。
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, whichever
     * thread called.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runnables that run on the main thread, and by cancel() called
     * from them, so access needs no locking.
     */
    private static Toast toast;

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The string resource is resolved before show() is reached, so a null context has to be
     * rejected here; an empty resource string still shows nothing.
     */
    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 屏幕中间的深色圆角提示，文字居中
     */
    public static void showSuperToast(Context context, String text) {
        showCentered(context, text, Gravity.CENTER);
    }

    /**
     * 与 showSuperToast 相同，但文字靠左排列(多行时左对齐)
     */
    public static void showSuperToastLeft(Context context, String text) {
        // START only aligns the lines of text inside the padded box; the box itself stays centered
        // on screen through the toast gravity.
        showCentered(context, text, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
                // The toast is built on the application context rather than the context passed by
                // the caller.
                toast = Toast.makeText(context.getApplicationContext(), text, duration);
                toast.show();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void showCentered(final Context context, final String text, final int textGravity) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext();
                float density = appContext.getResources().getDisplayMetrics().density;
                TextView textView = new TextView(appContext);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(textGravity);
                // Padding is given in dp and converted to pixels: at density 3, 20dp becomes 60px
                // horizontally and 12dp becomes 36px vertically.
                int horizontal = Math.round(20 * density);
                int vertical = Math.round(12 * density);
                textView.setPadding(horizontal, vertical, horizontal, vertical);
                GradientDrawable background = new GradientDrawable();
                // An alpha of 0xCC (204 of 255) makes the black background about 80% opaque.
                background.setColor(0xCC000000);
                background.setCornerRadius(8 * density);
                textView.setBackground(background);

                // The old toast is cancelled only after the new view is built and just before the
                // replacement is stored and shown.
                cancel();
                toast = new Toast(appContext);
                toast.setView(textView);
                toast.setDuration(Toast.LENGTH_SHORT);
                // Centers the toast on screen; textGravity only places the text inside the
                // TextView.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Compares loopers; a thread without a looper gets null here and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
