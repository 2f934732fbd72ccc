/*
 * Shows a centred notice with a title, a message and one button, all three texts fixed in the
 * constructor. onCreate writes them into the layout's views. Both the button and the close icon
 * only dismiss the dialog, and no callback reaches the caller.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.nut.college.R;

import com.lxj.xpopup.animator.PopupAnimator;

public class CommonTipsPopup extends CenterPopupView {
    /**
     * These fields are final, so the texts cannot change after construction. They are applied
     * once, in onCreate.
     */
    public final String titleText;
    public final String contentText;
    public final String buttonText;
    public CommonTipsPopup(@NonNull Context context, String title, String content, String buttonText) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.buttonText = buttonText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_tips_popup_layout;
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
        TextView titleV = findViewById(R.id.common_tips_popup_title);
        titleV.setText(titleText);
        TextView contentV = findViewById(R.id.common_tips_popup_content);
        contentV.setText(contentText);
        TextView btn = findViewById(R.id.common_tips_popup_btn);
        // No listener is offered, so a caller cannot tell whether the close icon or the button
        // closed the dialog.
        findViewById(R.id.common_tips_popup_close).setOnClickListener(v -> dismiss());
        btn.setText(buttonText);
        btn.setOnClickListener(v -> dismiss());
    }
}
