/*
 * Shows a centred confirm dialog with an optional title, a message in which a link substring can
 * be coloured, and cancel and confirm buttons. Six constructors chain together, filling missing
 * arguments with "", null or 0, and end in the full one, which only stores the values. onCreate
 * reads the stored values to build the views and treats zero sizes and colours as "keep the layout
 * default". Each button calls its XPopup listener if one was given and then dismisses. onDismiss
 * forwards to the optional DismissListener, so that callback fires after a button's own listener
 * has run.
 */
package com.dralano.nut.college.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.lib_common.utils.StringUtils;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

import app.core.common.util.ListUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopup extends CenterPopupView {
    public final String titleText;
    public final String messageText;
    public final String cancelText;
    public final String confirmText;
    /**
     * Part of the message to colour. The empty default leaves the message as plain text.
     */
    public final String linkText;
    /**
     * Background colour for the confirm button. A value of 0 keeps the layout background.
     */
    @ColorInt
    public final int confirmBgColor;
    /**
     * Sizes in sp. Only positive values are applied, and buttonSize is used for both buttons.
     */
    public float titleSize;
    public float messageSize;
    public float buttonSize;
    @ColorInt
    public final int titleColor;
    @ColorInt
    public final int messageColor;
    @ColorInt
    public final int confirmColor;
    @ColorInt
    public final int cancelColor;
    public final OnCancelListener cancelListener;
    public final OnConfirmListener confirmListener;
    /**
     * Called from onDismiss, after the base class has handled the dismissal.
     */
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Example: new ConfirmPopup(ctx, "t", "m", "No", "Yes", 0, l) passes "" as the link text, null
     * as the dismiss listener, 0 for every size and colour, and null as the cancel listener.
     */
    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener) {
        this(context, title, message, cancel, confirm, color, confirmListener, "");
    }

    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener, String linkText) {
        this(context, title, message, cancel, confirm, color, confirmListener, linkText, null);
    }

    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener, String linkText, DismissListener dismissListener) {
        // The seven zeros are the three sizes and four colours, and each one keeps the layout's
        // value.
        this(context, title, message, cancel, confirm, color, confirmListener, linkText, dismissListener, 0, 0, 0, 0, 0, 0, 0);
    }

    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener, String linkText, DismissListener dismissListener, OnCancelListener cancelListener) {
        this(context, title, message, cancel, confirm, color, confirmListener, linkText, dismissListener, 0, 0, 0, 0, 0, 0, 0, cancelListener);
    }

    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener, String linkText, DismissListener dismissListener, int titleSize, int messageSize, int buttonSize, int titleColor, int messageColor, int confirmColor, int cancelColor) {
        this(context, title, message, cancel, confirm, color, confirmListener, linkText, dismissListener, titleSize, messageSize, buttonSize, titleColor, messageColor, confirmColor, cancelColor, null);
    }

    /**
     * Only stores the arguments. Nothing is rendered until onCreate, and the int sizes widen to
     * the float fields.
     */
    public ConfirmPopup(@NonNull Context context, String title, String message, String cancel, String confirm, @ColorInt int color, OnConfirmListener confirmListener, String linkText, DismissListener dismissListener, int titleSize, int messageSize, int buttonSize, int titleColor, int messageColor, int confirmColor, int cancelColor, OnCancelListener cancelListener) {
        super(context);
        this.titleText = title;
        this.messageText = message;
        this.cancelText = cancel;
        this.confirmText = confirm;
        this.confirmBgColor = color;
        this.confirmListener = confirmListener;
        this.linkText = linkText;
        this.dismissListener = dismissListener;
        this.titleSize = titleSize;
        this.messageSize = messageSize;
        this.buttonSize = buttonSize;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.confirmColor = confirmColor;
        this.cancelColor = cancelColor;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_confirm_popup;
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

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleV = findViewById(R.id.confirm_popup_title);
        // The title is hidden when ListUtil.isEmpty reports the text empty; setText still runs on
        // the hidden view.
        titleV.setVisibility(ListUtil.isEmpty(titleText) ? GONE : VISIBLE);
        titleV.setText(titleText);
        if (titleSize > 0) {
            titleV.setTextSize(titleSize);
        }
        TextView messageV = findViewById(R.id.confirm_popup_des);
        if (messageSize > 0) {
            messageV.setTextSize(messageSize);
        }
        if (linkText.isEmpty()) {
            messageV.setText(messageText);
        } else {
            // The whole message becomes a SpannableString so that StringUtils.setColorSpan can
            // give the linkText part the accent colour.
            SpannableString spanTips = new SpannableString(messageText);
            int color = getResources().getColor(R.color.color_0E85F2);
            StringUtils.setColorSpan(spanTips, linkText, color);
            messageV.setText(spanTips);
            // LinkMovementMethod lets any clickable spans in the message receive taps.
            messageV.setMovementMethod(LinkMovementMethod.getInstance());
        }

        RTextView cancelV = findViewById(R.id.confirm_popup_cancel);
        // An empty cancel text hides the cancel button and leaves only confirm.
        if (cancelText.isEmpty()) {
            cancelV.setVisibility(GONE);
        } else {
            cancelV.setVisibility(VISIBLE);
            cancelV.setText(cancelText);
        }
        // The handler is set even when the button is hidden. It calls the XPopup OnCancelListener
        // before dismiss().
        cancelV.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });

        RTextView confirmV = findViewById(R.id.confirm_popup_confirm);
        // setBackgroundColorNormal on the RTextView helper sets the background for the button's
        // normal state.
        if (confirmBgColor != 0) {
            confirmV.getHelper().setBackgroundColorNormal(confirmBgColor);
        }
        // Unlike cancel, an empty confirm text keeps the label from the layout instead of hiding
        // the button.
        if (!confirmText.isEmpty()) {
            confirmV.setText(confirmText);
        }
        confirmV.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });

        // One shared size keeps the two buttons' text the same size.
        if (buttonSize > 0) {
            cancelV.setTextSize(buttonSize);
            confirmV.setTextSize(buttonSize);
        }

        // Colour ints with the alpha byte set are negative, e.g. opaque red 0xFFFF0000 is -65536,
        // so any non-zero colour is applied and 0 keeps the layout colour.
        if (titleColor != 0) {
            titleV.setTextColor(titleColor);
        }

        if (messageColor != 0) {
            messageV.setTextColor(messageColor);
        }

        if (confirmColor != 0) {
            confirmV.setTextColor(confirmColor);
        }

        if (cancelColor != 0) {
            cancelV.setTextColor(cancelColor);
        }
    }

    /**
     * The base onDismiss runs first. The listener then fires for every dismissal that reaches
     * here, including those started by both button handlers.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
