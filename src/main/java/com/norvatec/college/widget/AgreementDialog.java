/*
 * Shows a consent dialog that outside taps and the back key cannot close, with links that open the
 * agreement and privacy pages in WebViewActivity. Its confirm and cancel buttons close the dialog
 * and then report the choice to an optional listener. All views are wired in the constructor, so
 * the listener can be set at any time before a button is pressed.
 */
package com.norvatec.college.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.ui.WebViewActivity;

public class AgreementDialog extends Dialog {

    private TextView cancelBtn;
    private TextView confirmBtn;
    private TextView agreementBtn;
    private TextView privacyBtn;
    private DialogInterface dialogInterface;
    private OnAgreementDialogListener onAgreementDialogListener;

    public AgreementDialog(Context context) {
        // Views are inflated and wired during construction, so they are ready before any caller
        // touches the dialog.
        super(context, R.style.agreement_dialog);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_agreement);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        agreementBtn = findViewById(R.id.agreement_btn);
        privacyBtn = findViewById(R.id.privacy_btn);

       agreementBtn.setOnClickListener(v ->
                WebViewActivity.start(getContext(), "file:///android_asset/login_privacy.html", "示例用户协议")
        );

        privacyBtn.setOnClickListener(v ->
                WebViewActivity.start(getContext(), "https://h5.app.example/privacy.html", "示例隐私政策")
        );

        // The dialog is dismissed first and the listener is told second; with no listener set, a
        // tap only closes the dialog.
        confirmBtn.setOnClickListener(v -> {
            dismiss();
            if (onAgreementDialogListener != null) {
                onAgreementDialogListener.onConfirm();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            dismiss();
            if (onAgreementDialogListener != null) {
                onAgreementDialogListener.onCancel();
            }
        });
        // With both flags off, only the two buttons can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnAgreementDialogListener(OnAgreementDialogListener onAgreementDialogListener) {
        this.onAgreementDialogListener = onAgreementDialogListener;
    }

    public interface OnAgreementDialogListener {
        void onCancel();

        void onConfirm();
    }

}
