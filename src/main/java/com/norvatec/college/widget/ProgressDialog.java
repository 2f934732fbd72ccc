/*
 * Shows a message, a progress bar scaled 0 to 100, and a progress label in a dialog. Settings live
 * in a BuilderParam shared by the Builder and the dialog. The constructor inflates the views and
 * then copies the param values into them, and setProgress and setProgressText update both the
 * param and the views. The dialog registers itself as its own dismiss and cancel listener and
 * relays those events to the listeners stored in the param. A one-time pre-draw hook left-aligns
 * the message when it wraps past one line and centers it otherwise.
 */
package com.norvatec.college.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatec.college.R;
import app.file.LogUtils;

public class ProgressDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener {
    /**
     * Makes the pre-draw hook decide the alignment only on its first pass.
     */
    private boolean hasDraw = false;
    /**
     * 消息
     */
    private TextView messageTV;

    /**
     * 进度文字
     */
    private TextView progressBarText;
    private ProgressBar progressBar;

    /**
     * Shared with the Builder that created it; later progress updates are written here.
     */
    private final BuilderParam param;

    public ProgressDialog(Activity context) {
        this(new BuilderParam(context));
    }

    public ProgressDialog(BuilderParam param) {
        super(param.context, R.style.tip_dialog);
        this.param = param;
        initViews();
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // Because the dialog is its own listener, a listener set directly on it later replaces the
        // relay, and the listeners in the param stop being called.
        setOnDismissListener(this);
        setOnCancelListener(this);
        // A null message leaves the layout's own text; the default message is empty text.
        if (param.messageText != null) {
            messageTV.setText(param.messageText);
        }
        // With max fixed at 100, progress values act as percentages; for example, 45 fills 45% of
        // the bar.
        progressBar.setMax(100);
        progressBar.setProgress(param.progress);
        progressBarText.setText(param.progressText);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setContentView(R.layout.dialog_progress);
        messageTV = findViewById(R.id.dialog_message_tv);
        progressBar = findViewById(R.id.progress_bar);
        progressBarText = findViewById(R.id.progress_bar_text);

        // The line count is known only after layout, so the check waits for the first pre-draw.
        // Returning true lets every draw go ahead.
        messageTV.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (hasDraw) {
                return true;
            }
            hasDraw = true;
            int lineCount = messageTV.getLineCount();
            messageTV.setGravity(lineCount > 1 ? Gravity.START : Gravity.CENTER);
            return true;
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (param.onDismissListener != null) {
            param.onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (param.onCancelListener != null) {
            param.onCancelListener.onCancel(dialog);
        }
    }

    public void setProgressText(String progressText) {
        param.progressText = progressText;
        progressBarText.setText(progressText);
    }

    /**
     * ProgressBar clamps values outside 0 to 100.
     */
    public void setProgress(int progress) {
        param.progress = progress;
        progressBar.setProgress(progress);
    }

    /**
     * Defaults are progress 0, an empty label and message, and cancelable.
     */
    private static class BuilderParam {

        Context context;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnCancelListener onCancelListener;

        int progress = 0;
        String progressText = "";
        CharSequence messageText = "";
        boolean canceledOnTouchOutside = true;

        BuilderParam(Context context) {
            this.context = context;
        }
    }

    public static class Builder {
        BuilderParam builderParam;

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            builderParam.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            builderParam.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            builderParam.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            builderParam.messageText = text;
            return this;
        }

        public ProgressDialog getDialog() {
            return this.create();
        }

        /**
         * One flag drives both outside-touch cancel and back-key cancel. The Builder has no
         * progress setters, so progress changes go through the returned dialog.
         */
        public ProgressDialog create() {
            ProgressDialog commonTipDialog = new ProgressDialog(builderParam);
            commonTipDialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            commonTipDialog.setCancelable(builderParam.canceledOnTouchOutside);

            return commonTipDialog;
        }

        /**
         * Posts to a main-thread Handler when called from another thread. Exceptions in the direct
         * path are logged. The created dialog is not returned, so its progress cannot be updated
         * when it is shown this way.
         */
        public void show() {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        create().show();
                    });
                } else {
                    create().show();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
    }
}
