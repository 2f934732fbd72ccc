/*
 * Base dialog that passes start and stop on to an optional presenter and destroys that presenter
 * when the dialog is dismissed, before it calls any listener the caller supplied.
 */
package com.norvatec.college.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    private BasePresenter mPresenter;
    private DialogInterface.OnDismissListener onDismissListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void bindPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed through super because this class overrides setOnDismissListener so that it
        // only stores the caller's listener. The wrapper reads that field at dismiss time, so a
        // listener set before or after onCreate is still called.
        super.setOnDismissListener(dialog -> {
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }

            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
    }

    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }


}
