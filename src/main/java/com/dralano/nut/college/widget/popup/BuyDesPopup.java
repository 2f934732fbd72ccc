/*
 * Shows a centred purchase-help dialog that displays a phone number and a WeChat id taken from its
 * layout. Tapping the phone value passes its displayed text to DownloadManager.dialPhone, and
 * tapping the WeChat value passes its text to copyWechat. Each of these then closes the dialog.
 * The close icon and the main button only dismiss, and no result goes back to the caller.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.nut.college.R;

import app.main.feature.core.download.DownloadManager;
import com.lxj.xpopup.animator.PopupAnimator;

public class BuyDesPopup extends CenterPopupView {
    public BuyDesPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.account_balance_buy_des_layout;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView accountBalanceBuyContent = findViewById(R.id.account_balance_buy_des_content);
        TextView accountBalanceBuyPhone = findViewById(R.id.account_balance_buy_des_phone_value);
        TextView accountBalanceBuyWechat = findViewById(R.id.account_balance_buy_des_wechat_value);

        // The text is read when the view is tapped, so whatever the view shows at that moment is
        // what gets dialled.
        accountBalanceBuyPhone.setOnClickListener(v -> {
            DownloadManager.dialPhone(getContext(), accountBalanceBuyPhone.getText().toString());
            dismiss();
        });
        // As with the phone, the WeChat id is read from the view at tap time and the dialog closes
        // afterwards.
        accountBalanceBuyWechat.setOnClickListener(v -> {
            DownloadManager.copyWechat(getContext(), accountBalanceBuyWechat.getText().toString());
            dismiss();
        });
        // Neither of these two controls has a callback; they only close the dialog.
        findViewById(R.id.account_balance_buy_des_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.account_balance_buy_des_btn).setOnClickListener(v -> dismiss());
    }
}
