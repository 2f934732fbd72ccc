/*
 * Shows a bottom sheet telling the user their login is limited, with a title, optional rich
 * content and customer-service contact details read from UserPrefs. The constructor stores the
 * title, content and callback. XPopup then inflates the layout named by getImplLayoutId and calls
 * onCreate, which binds the views and click handlers. Copy and dial actions go through
 * DownloadManager helpers. Whenever the popup is dismissed, by the close icon or any other way,
 * onDismiss fires the callback's onConfirm, so that single hook is how the caller learns it has
 * closed.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;

import java.text.MessageFormat;

import app.startup.UserPrefs;
import app.main.feature.core.download.DownloadManager;
import app.core.common.util.ListUtil;

public class LimitLoginPopup extends BottomPopupView {
    public final String title;
    public final SpannableString content;
    /**
     * Optional; onDismiss checks for null before calling it.
     */
    public ConfirmCallback callback;

    public LimitLoginPopup(@NonNull Context context, String title, SpannableString content, ConfirmCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.callback = callback;
    }


    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Contact details are read once here, and the click lambdas below capture these local
        // values, so later changes in UserPrefs do not reach a popup that is already open.
        String customerServiceTel = UserPrefs.getInstance().getCustomerServiceTel();
        String customerServiceWechat = UserPrefs.getInstance().getCustomerServiceWechat();
        String customerServiceWorkTime = UserPrefs.getInstance().getCustomerServiceWorkTime();
        // MessageFormat places the stored work time after the label; a null value would appear as
        // the text "null".
        String workTime = MessageFormat.format("客服工作时间：{0}", customerServiceWorkTime);
        TextView titleTextView = (TextView) findViewById(R.id.limit_login_dialog_title);
        View closeIconView = findViewById(R.id.limit_login_dialog_close);
        TextView contentTextView = (TextView) findViewById(R.id.limit_login_dialog_content);
        TextView workTimeTextView = (TextView) findViewById(R.id.limit_login_dialog_work_time);
        TextView wechatNumberTextView = (TextView) findViewById(R.id.limit_login_dialog_wechat_number);
        TextView phoneNumberTextView = (TextView) findViewById(R.id.limit_login_dialog_phone_number);
        TextView wechatCopyTextView = (TextView) findViewById(R.id.limit_login_dialog_wechat_copy);
        TextView phoneCopyTextView = (TextView) findViewById(R.id.limit_login_dialog_phone_copy);
        TextView callPhoneTextView = (TextView) findViewById(R.id.limit_login_dialog_call_phone);

        titleTextView.setText(title);

        closeIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Hidden when ListUtil reports the content empty, so the layout collapses instead of
        // leaving a blank block.
        if (ListUtil.isEmpty(content)) {
            contentTextView.setVisibility(GONE);
        } else {
            contentTextView.setVisibility(VISIBLE);
            contentTextView.setText(content);
            // Needed so that clickable spans inside the SpannableString respond to taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        workTimeTextView.setText(workTime);
        wechatNumberTextView.setText(customerServiceWechat);
        phoneNumberTextView.setText(customerServiceTel);
        wechatCopyTextView.setOnClickListener(v -> {
            DownloadManager.copyText(v.getContext(), customerServiceWechat);
        });
        phoneCopyTextView.setOnClickListener(v -> {
            DownloadManager.copyText(v.getContext(), customerServiceTel);
        });
        callPhoneTextView.setOnClickListener(v -> {
            DownloadManager.dialPhone(v.getContext(), customerServiceTel);
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs after every dismissal path, including the close icon, so onConfirm means the popup
        // has gone away rather than that a particular button was pressed.
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.limit_login_dialog_layout;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
