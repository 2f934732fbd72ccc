/*
 * Shows messages through one shared platform toast that is reused for each call. Every call
 * cancels the pending dismissal, updates or creates the toast, and schedules a cancel on the main
 * looper after the chosen delay. A new message therefore replaces the old one and gets its full
 * display time.
 */
package com.norvatec.college.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class Toast {
    private static android.widget.Toast toast;

    public static final int LENGTH_SHORT = 0;

    public static final int LENGTH_LONG = 1;

    private static Handler handler;

    private static Runnable run;

    static {
        handler = new Handler(Looper.getMainLooper());

        run = new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper and hides whatever message the shared toast currently
                // shows.
                toast.cancel();
            }
        };
    }

    private static void toast(Context context, CharSequence msg, int duration) {

        if (context == null) return;

        // Removing the earlier cancel keeps an older message's timer from cutting a newer message
        // short.
        handler.removeCallbacks(run);
        // LENGTH_SHORT maps to 1000 ms and LENGTH_LONG to 3000 ms. Any other value is used
        // directly as a delay in milliseconds.
        int delay = duration;
        if (delay == LENGTH_SHORT) {//1s
            delay = 1000;
        } else if (delay == LENGTH_LONG) {
            delay = 3000;
        }

        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(duration);
        } else {
            // The first non-null context creates the toast, which is then kept in the static
            // field.
            toast = android.widget.Toast.makeText(context, msg, duration);
        }
        handler.postDelayed(run, delay);
        toast.show();
    }


    public static void show(Context context, CharSequence msg, int duration) {

        // A negative duration falls back to LENGTH_SHORT.
        if (duration < 0) {
            duration = LENGTH_SHORT;
        }
        toast(context, msg, duration);
    }

    public static void show(Context context, int resId, int duration) throws NullPointerException {
        Objects.requireNonNull(context, "The context is null!");

        if (duration < 0) {
            duration = LENGTH_SHORT;
        }

        toast(context, context.getResources().getString(resId), duration);
    }

    public static void show(Context context, CharSequence msg) {
        toast(context, msg, LENGTH_SHORT);
    }

}
