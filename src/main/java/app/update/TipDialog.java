/*
 * Shows a message dialog with a confirm button and an optional cancel button, configured through a
 * TipParams object that a builder fills in. The builder's create() passes the params to the
 * constructor, which inflates the layout, wires the button clicks and copies text, icon and
 * gravity onto the views. Button clicks dismiss the dialog and then call the listeners stored in
 * params. Dismissal forwards to params.dismissCallback, and cancellation forwards to
 * params.cancelCallback. show() moves creation and display onto the main thread when it is called
 * from another thread.
 */
package app.update;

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

import com.dralano.nut.college.R;

import app.file.LogUtils;

public class TipDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView messageView;
    public LinearLayout buttonsLayout;
    /**
     * Click handlers read this object when the click happens, not when the dialog is built.
     * Listener fields changed afterwards through the same builder take effect on dialogs already
     * created from it.
     */
    public final TipParams params;
    public boolean initialized = false;

    public TipDialog(Activity context) {
        this(new TipParams(context));
    }

    private void bindData() {
        if (params.cancelText != null) {
            cancelButton.setText(params.cancelText);
        }
        if (params.confirmText != null) {
            confirmButton.setText(params.confirmText) ;
        }
        messageView.setGravity(params.gravity);
        // An iconRes of 0 places no drawable to the left of the message.
        messageView.setCompoundDrawablesWithIntrinsicBounds(params.iconRes, 0, 0, 0);

        if (params.messageText != null) {
            messageView.setText(params.messageText);
        }
        // 没有设置取消和监听,隐藏布局
        if (params.cancelText == null && params.cancelClickListener == null) {
            cancelButton.setVisibility(View.GONE);
            // With one visible button and a weight sum of 1, the confirm button spans the whole
            // row.
            buttonsLayout.setWeightSum(1);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            buttonsLayout.setWeightSum(2);
        }

        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    private void initViews() {
        setContentView(R.layout.dialog_tip);
        cancelButton = findViewById(R.id.dialog_cancel_tv);
        confirmButton = findViewById(R.id.dialog_confirm_tv);
        messageView = findViewById(R.id.dialog_message_tv);
        buttonsLayout = findViewById(R.id.bottom_btns_ly);
        // 确认按钮
        confirmButton.setOnClickListener(view -> {
            // Dismissing first also fires onDismiss, so dismissCallback runs before
            // confirmClickListener.
            dismiss();
            if (params.confirmClickListener != null) {
                params.confirmClickListener.onClick(view);
            }
        });
        // 取消按钮
        cancelButton.setOnClickListener(view -> {
            // dismiss() does not trigger the dialog's cancel listener, so cancelCallback is called
            // explicitly below. Back-key and outside-touch cancels reach it through onCancel
            // instead.
            dismiss();
            if (params.cancelClickListener != null) {
                params.cancelClickListener.onClick(view);
            }
            // 取消监听
            if (params.cancelCallback != null) {
                params.cancelCallback.onCancel(TipDialog.this);
            }
        });
    }

    /**
     * Receives back-key and outside-touch cancels, which are possible only when params.cancelable
     * is true.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (params.cancelCallback != null) {
            params.cancelCallback.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (params.dismissCallback != null) {
            params.dismissCallback.onDismiss(dialog);
        }
    }

    public TipDialog(TipParams params) {
        super(params.context, R.style.dialogStyle);
        // initViews can run before params is assigned because its click lambdas read params only
        // when clicked. bindData reads params at once, so it must run after the assignment.
        initViews();
        this.params = params;
        bindData();
    }

    // 替换确认按钮的点击处理
    public void setConfirmClickListener(View.OnClickListener listener) {
        // Replacing the listener drops the built-in behaviour: confirm no longer dismisses the
        // dialog or calls params.confirmClickListener.
        confirmButton.setOnClickListener(listener);
    }

    public static class TipDialogBuilder {
        public TipParams params;

        public TipDialogBuilder(Context context) {
            this.params = new TipParams(context);
        }

        public static TipDialogBuilder newBuilder(Context context) {
            return new TipDialogBuilder(context);
        }

        public TipDialogBuilder setMessage(CharSequence message) {
            this.params.messageText = message;
            return this;
        }

        public TipDialogBuilder setIcon(int iconRes) {
            this.params.iconRes = iconRes;
            return this;
        }

        public TipDialogBuilder setConfirmText(CharSequence confirmText) {
            this.params.confirmText = confirmText;
            return this;
        }

        public TipDialogBuilder setCancelText(CharSequence cancelText) {
            this.params.cancelText = cancelText;
            return this;
        }

        public TipDialogBuilder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public TipDialogBuilder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        public TipDialogBuilder setConfirmListener(View.OnClickListener confirmClickListener) {
            this.params.confirmClickListener = confirmClickListener;
            return this;
        }

        public TipDialogBuilder setConfirmButton(CharSequence confirmText, View.OnClickListener confirmClickListener) {
            params.confirmText = confirmText;
            params.confirmClickListener = confirmClickListener;
            return this;
        }

        public TipDialogBuilder setCancelButton(CharSequence cancelText, View.OnClickListener cancelClickListener) {
            params.cancelText = cancelText;
            params.cancelClickListener = cancelClickListener;
            return this;
        }

        public TipDialogBuilder setCancelListener(View.OnClickListener cancelClickListener) {
            this.params.cancelClickListener = cancelClickListener;
            return this;
        }

        public TipDialogBuilder setOnCancelCallback(DialogInterface.OnCancelListener cancelCallback) {
            this.params.cancelCallback = cancelCallback;
            return this;
        }

        public TipDialogBuilder setOnDismissCallback(DialogInterface.OnDismissListener dismissCallback) {
            this.params.dismissCallback = dismissCallback;
            return this;
        }

        // 直接弹出
        public void show() {
            try {
                // A Dialog must be created and shown on the main thread, so a call from another
                // thread posts the work to the main looper.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        create().show();
                    });
                } else {
                    create().show();
                }
            } catch (Exception e) {
                // Failures are only logged, and the caller gets no indication that nothing was
                // shown.
                LogUtils.error(e.getMessage(), e);
            }
        }

        /**
         * Same as create(): it returns the dialog without showing it.
         */
        public TipDialog build() {
            return create();
        }

        public TipDialog create() {

            TipDialog dialog = new TipDialog(params);

            // One flag controls both outside-touch and back-key cancellation.
            dialog.setCanceledOnTouchOutside(params.cancelable);
            dialog.setCancelable(params.cancelable);

            return dialog;
        }
    }


    public static class TipParams {
        public Context context;

        /**
         * Defaults to empty text. confirmText stays null, so the layout's own confirm label is
         * kept.
         */
        public CharSequence messageText = "";
        public int iconRes = 0;
        public CharSequence confirmText = null;
        public CharSequence cancelText = null;
        public int gravity = Gravity.CENTER;
        public View.OnClickListener confirmClickListener = null;
        public View.OnClickListener cancelClickListener = null;
        public boolean cancelable = true;

        public DialogInterface.OnCancelListener cancelCallback;
        public DialogInterface.OnDismissListener dismissCallback;

        public TipParams(Context context) {
            this.context = context;
        }
    }
}
