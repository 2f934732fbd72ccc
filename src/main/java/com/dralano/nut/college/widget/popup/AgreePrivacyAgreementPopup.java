/*
 * Shows a centred privacy consent dialog with two buttons and a tips text that holds two coloured,
 * clickable labels, each opening a web page. onCreate builds one spannable string, adds both links
 * to it, puts it in the content view, and then wires the agree and disagree buttons. Each button
 * reports to the optional listener and then dismisses the dialog. A caller that wants the answer
 * must call setOnAgreementDialogListener before a button is tapped. Without a listener, either
 * button only closes the dialog.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.lib_common.utils.StringUtils;
import com.dralano.nut.college.R;

import app.navigation.PageNavigator;
import com.lxj.xpopup.animator.PopupAnimator;

public class AgreePrivacyAgreementPopup extends CenterPopupView {
    /**
     * Null until setOnAgreementDialogListener is called. Both button handlers check it, so with no
     * listener a tap only dismisses.
     */
    public AgreementDialogListener listener;

    public void setOnAgreementDialogListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 回调监听
     */
    public interface AgreementDialogListener {
        void onDisagree();
        void onAgree();
    }

    public AgreePrivacyAgreementPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.agree_privacy_agreement_layout;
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
        TextView agreePrivacyAgreementContent = findViewById(R.id.agree_privacy_agreement_content);

        // Both links go onto this one SpannableString, so the single setText below carries both
        // spans.
        SpannableString spanTips = new SpannableString(getResources().getString(R.string.agree_privacy_agreement_tips));
        String agreementLabel = getResources().getString(R.string.user_agreement);
        int color = getResources().getColor(R.color.color_0E85F2);
        // The user-agreement label inside the tips text gets the accent colour and a click
        // handler. Tapping it opens a web page, passing a fixed key to PageNavigator.
        StringUtils.setClickableColorSpan(spanTips, agreementLabel, color, new ClickableSpan() {
            public void onClick(View widget) {
                PageNavigator.openWebPageWithTitle(getContext(), "ua");
            }
        });
        String privacyLabel = getResources().getString(R.string.privacy_clause);
        // Same treatment for the privacy-clause label, with its own fixed key.
        StringUtils.setClickableColorSpan(spanTips, privacyLabel, color, new ClickableSpan() {
            public void onClick(View widget) {
                PageNavigator.openWebPageWithTitle(getContext(), "pt");
            }
        });
        agreePrivacyAgreementContent.setText(spanTips);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the labels would show their colour but not respond.
        agreePrivacyAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener is called before dismiss(), so the caller learns the choice as the dialog
        // closes.
        findViewById(R.id.disagree_privacy_agreement_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagree();
            }
            dismiss();
        });

        findViewById(R.id.agree_privacy_agreement_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
            dismiss();
        });

    }
}
