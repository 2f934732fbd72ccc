/*
 * Shows a message dialog with a confirm button and an optional cancel button, configured through
 * the nested Builder. The Builder's BuilderParam holds all text, icon, gravity and listener
 * settings. The dialog constructor inflates the layout and wires the button clicks before storing
 * that BuilderParam. It then binds the values to the views and registers itself as its own dismiss
 * and cancel listener, forwarding those events to the listeners in BuilderParam. Button handlers
 * read BuilderParam when clicked rather than when built, so Builder setters called after create()
 * still change that dialog's click behavior. Builder.show() creates and shows a fresh dialog on
 * the main thread.
 */
package com.norvatec.college.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatec.college.R;
import app.file.LogUtils;

public class TipDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private TextView messageTV;
    private TextView cancelTV;
    private TextView confirmTV;
    private final BuilderParam param;

    private LinearLayout bottomBtnsLy;

    private boolean hasDraw = false;

    public TipDialog(Activity context) {
        this(new BuilderParam(context));
    }

    /**
     * initViews runs before param is assigned, which works because its click lambdas read param
     * only when a button is tapped; bindData reads param at once, so it must come after the
     * assignment.
     */
    public TipDialog(BuilderParam param) {
        super(param.context, R.style.tip_dialog);
        initViews();
        this.param = param;
        bindData();
    }

    private void bindData() {
        // A null text leaves whatever text the layout defines for that button.
        if (param.cancelTxt != null) {
            cancelTV.setText(param.cancelTxt);
        }
        if (param.confirmTxt != null) {
            confirmTV.setText(param.confirmTxt);
        }
        messageTV.setGravity(param.gravity);

        // A resource id of 0, the default, sets no left drawable.
        messageTV.setCompoundDrawablesWithIntrinsicBounds(param.messageLeftIcon, 0, 0, 0);//设置图标
        if (param.messageText != null) {
            messageTV.setText(param.messageText);
        }


        // The cancel button shows if either a text or a click listener was given; the weight sum
        // is set to match the one or two visible buttons in the bottom row.
        if (param.cancelTxt == null && param.cancelListener == null) {
            cancelTV.setVisibility(View.GONE);
            bottomBtnsLy.setWeightSum(1);
        } else {
            cancelTV.setVisibility(View.VISIBLE);
            bottomBtnsLy.setWeightSum(2);
        }
        // The dialog registers itself here, so calling setOnDismissListener or setOnCancelListener
        // on it from outside would replace these and stop the forwarding to BuilderParam.
        setOnDismissListener(this);
        setOnCancelListener(this);
    }


    private void initViews() {
        // The content view has to be set before the findViewById calls can find the button and
        // message views.
        setContentView(R.layout.dialog_tip);
        cancelTV = findViewById(R.id.dialog_cancel_tv);
        confirmTV = findViewById(R.id.dialog_confirm_tv);
        messageTV = findViewById(R.id.dialog_message_tv);
        bottomBtnsLy = findViewById(R.id.bottom_btns_ly);

        // dismiss() is requested first, then the caller's confirm listener runs.
        confirmTV.setOnClickListener(v -> {
            dismiss();
            if (param.confirmListener != null) {
                param.confirmListener.onClick(v);
            }
        });

        // The cancel button dismisses rather than cancels, so the dialog's onCancel is not
        // triggered; the caller's OnCancelListener is called directly after the click listener
        // instead. A back press or outside touch reaches it through onCancel below.
        cancelTV.setOnClickListener(v -> {
            dismiss();
            if (param.cancelListener != null) {
                param.cancelListener.onClick(v);
            }
            if (param.onCancelListener != null) {
                param.onCancelListener.onCancel(TipDialog.this);
            }

        });


    }


    /**
     * This replaces the whole click handler, so the automatic dismiss and the Builder's confirm
     * listener no longer run.
     */
    public void setOnPositiveButtonClickListener(View.OnClickListener listener) {
        confirmTV.setOnClickListener(listener);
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


    /**
     * Defaults are an empty centered message with no icon and no button texts, so the layout texts
     * stay; the cancel button is hidden and the dialog can be cancelled.
     */
    private static class BuilderParam {
        Context context;
        CharSequence messageText = "";
        int messageLeftIcon = 0;
        CharSequence confirmTxt = null;
        CharSequence cancelTxt = null;
        int gravity = Gravity.CENTER;
        View.OnClickListener confirmListener = null;
        View.OnClickListener cancelListener = null;
        boolean canceledOnTouchOutside = true;
        OnDismissListener onDismissListener;
        OnCancelListener onCancelListener;

        BuilderParam(Context context) {
            this.context = context;
        }
    }

    public static class Builder {
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        BuilderParam builderParam;

        public Builder(Context context) {
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean bool) {
            builderParam.canceledOnTouchOutside = bool;
            return this;
        }

        public Builder setOnPositiveButtonClickListener(View.OnClickListener listener) {
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setOnNegativeButtonListener(View.OnClickListener listener) {
            builderParam.cancelListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence confirmText) {
            builderParam.confirmTxt = confirmText;
            return this;
        }

        public Builder setNegativeButton(CharSequence cancelText) {
            builderParam.cancelTxt = cancelText;
            return this;
        }

        public Builder setPositiveButton(CharSequence confirmText, View.OnClickListener listener) {
            builderParam.confirmTxt = confirmText;
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence cancelText, View.OnClickListener listener) {
            builderParam.cancelTxt = cancelText;
            builderParam.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            builderParam.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            builderParam.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builderParam.messageText = message;
            return this;
        }

        public Builder setMessageIcon(int resid) {
            builderParam.messageLeftIcon = resid;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            builderParam.gravity = gravity;
            return this;
        }

        public TipDialog getDialog() {
            return create();
        }

        /**
         * Each call builds a new dialog sharing the same BuilderParam. A single flag drives both
         * outside-touch and back-key cancellation, so false leaves the buttons as the only way for
         * the user to close it.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(builderParam);
            dialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            dialog.setCancelable(builderParam.canceledOnTouchOutside);
            return dialog;
        }

        /**
         * Off the main thread, the dialog is created and shown inside a post to the main looper.
         * The try covers the direct call and the posting, while a failure inside the posted block
         * happens later, outside it.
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
