/*
 * Modal progress dialog. show stamps the time, and dismissAfterMinShow keeps the dialog visible
 * for at least MIN_SHOW_TIME_MS by posting message 0 to handler for any remaining time. dismiss
 * first passes the stored result to the listener, then drops pending messages before closing.
 * getInstance keeps one shared dialog per context. The activity and backDisabled fields decide
 * whether back also finishes the activity.
 */
package app.loading;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dralano.lib_common.R;

public class LoadingDialog extends Dialog implements ValueAnimator.AnimatorUpdateListener{
    public static final String TAG = LoadingDialog.class.getSimpleName();
    public static final int LAYOUT_ID = R.layout.loading_dialog_layout;
    public static final int TIMEOUT_MS = 3 * 1000;
    /**
     * 最小显示时间
     */
    public final static int MIN_SHOW_TIME_MS = 800;
    public Context context;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    public boolean backDisabled = false;
    public Activity activity;
    public long showStartTime;
    public ValueAnimator animator;
    public static LoadingDialog instance;

    /**
     * Message 0 is the delayed dismiss. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                LoadingDialog.this.dismiss();
            }
            return false;
        }
    });

    public interface DismissListener {
        void onDismiss(boolean result);

    }

    /**
     * Passed to the listener on dismiss; it stays false unless dismissAfterMinShow has set it.
     */
    public boolean dismissResult;

    public DismissListener listener;

    public LoadingDialog(Context context) {
        this(context, R.style.dialogStyleTransparent);
    }

    /**
     * Lazily created shared dialog. It is rebuilt whenever a caller passes a different
     * context.
     */
    public static LoadingDialog getInstance(Context context){
        // Contexts are compared by reference. A new context replaces the held dialog without
        // dismissing the old one.
        if(instance == null || instance.context != context){
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public LoadingDialog(Context context, DismissListener listener) {
        this(context, R.style.dialogStyle);
        this.listener = listener;
    }

    public LoadingDialog(Context context, Activity activity, boolean backDisabled) {
        this(context, R.style.dialogStyle);
        this.activity = activity;
        this.backDisabled = backDisabled;
    }

    public LoadingDialog(Context context, int themeResId) {
        // The content view and window flags are set in the constructor, so they are in place
        // before the first show.
        super(context, themeResId);
        this.context = context;
        initView();
        setCancelable(true);
    }

    private void initView() {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(LAYOUT_ID, null);
        progressBar = rootLayout.findViewById(R.id.loading_progress);
        setContentView(rootLayout);
        applyWindowFlags();
    }

    private void applyWindowFlags() {
        // Before KitKat the window goes fullscreen. From KitKat on, the status and navigation bars
        // become translucent instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public DismissListener getListener() {
        return listener;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        try {
            if (this.listener != null) {
                // The listener runs before the dialog closes, on every call, including a second
                // dismiss of a dialog already hidden.
                this.listener.onDismiss(this.dismissResult);
            }
            // Dropping pending messages stops a queued minimum-time dismiss from calling dismiss
            // and the listener again.
            this.handler.removeCallbacksAndMessages(null);
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Back closes the dialog on any key action while it is showing, and the event still goes
        // on to the default dispatch afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && this.isShowing()) {
            this.dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back cancels the dialog and finishes the activity only when an activity was given and
        // back is not disabled; otherwise this method does nothing.
        if (!this.backDisabled && this.activity != null) {
            super.onBackPressed();
            this.activity.finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // This is the start time used by the minimum-display check.
        this.showStartTime = System.currentTimeMillis();
        super.show();
    }

    public void dismissAfterMinShow(boolean result) {
        this.dismissResult = result;
        // If show was never called, showStartTime is 0 and delta is huge, so the immediate branch
        // runs.
        long delta = System.currentTimeMillis() - this.showStartTime;
        if (delta > MIN_SHOW_TIME_MS) {
            if (this.isShowing()) {
                this.dismiss();
            }
        } else {
            // For example, a dialog shown 300 ms ago gets a 500 ms delay before message 0
            // dismisses it; at exactly 800 ms the delay is 0.
            this.handler.sendEmptyMessageDelayed(0, MIN_SHOW_TIME_MS - delta);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }

    public void animateProgress(float start, float end, int duration) {
        // Each call creates a new linear animator from start to end over duration milliseconds,
        // with every frame reported to onAnimationUpdate.
        animator = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.setDuration(duration);
        animator.start();
    }
}
