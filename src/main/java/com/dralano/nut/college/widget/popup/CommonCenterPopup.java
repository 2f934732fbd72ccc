/*
 * Builds a centred dialog with an optional icon, title, content and two buttons, each styled from
 * fields filled by the chained setters. onCreate first looks up the five views, then runs one
 * setup step for each. Every step hides its view when its text or drawable is unset, and applies a
 * style value only when that value differs from its zero default, so unset options keep the look
 * from the layout. Both buttons call the optional ButtonClickListener and then dismiss. The view
 * fields stay null until onCreate runs.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

import app.core.common.util.ListUtil;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Configurable two-button dialog; every setter returns this, so options are chained before
 * showing, and all values are read only when the layout is built in onCreate().
 */
public class CommonCenterPopup extends CenterPopupView {
    /**
     * View references assigned in onCreate. The text and style fields below are inputs read only
     * at that time.
     */
    public ImageView titleBgView;
    public RTextView titleView;
    public CharSequence titleText;
    /**
     * Size in sp, passed to TextView.setTextSize. Only a positive value is applied.
     */
    public float titleTextSize;
    /**
     * Colour int in which 0 counts as unset, so the layout colour stays.
     */
    @ColorInt
    public int titleTextColor;
    public boolean titleBold;
    public boolean titleLinkable;
    /**
     * Drawable for the title background image. A value of 0 hides that image.
     */
    @DrawableRes
    public int iconResId;

    public RTextView contentView;
    public CharSequence contentText;
    /**
     * Any non-zero value is applied as an sp size, unlike the title, which needs a positive one.
     */
    public float contentTextSize;
    @ColorInt
    public int contentTextColor;
    public boolean contentBold;
    public boolean contentLinkable;

    public RTextView confirmButton;
    public CharSequence confirmText;
    public float confirmTextSize;
    @ColorInt
    public int confirmBgColor;
    @ColorInt
    public int confirmTextColor;
    public boolean confirmBold;

    public RTextView cancelButton;
    public CharSequence cancelText;
    public float cancelTextSize;
    @ColorInt
    public int cancelBgColor;
    @ColorInt
    public int cancelTextColor;
    @ColorInt
    public int cancelBorderColor;
    /**
     * Border width passed to the RTextView helper. A value of 0 leaves the layout's border width.
     */
    public int cancelBorderWidth;
    public boolean cancelBold;

    /**
     * Optional. When it is null, both buttons only dismiss.
     */
    public ButtonClickListener callback;

    /**
     * Each method is called from its button's click handler just before the dialog is dismissed.
     */
    public interface ButtonClickListener {
        void onCancel();
        void onConfirm();
    }

    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Only when this is true does the title get LinkMovementMethod, which clickable spans in
     * titleText need in order to receive taps.
     */
    public CommonCenterPopup setTitleLinkable(boolean linkable) {
        this.titleLinkable = linkable;
        return this;
    }

    public CommonCenterPopup setTitleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public CommonCenterPopup setTitleTextColor(@ColorInt int color) {
        this.titleTextColor = color;
        return this;
    }

    public CommonCenterPopup setTitleBold(boolean bold) {
        this.titleBold = bold;
        return this;
    }

    public CommonCenterPopup setContentTextSize(float size) {
        this.contentTextSize = size;
        return this;
    }

    public CommonCenterPopup setContentTextColor(@ColorInt int color) {
        this.contentTextColor = color;
        return this;
    }

    public CommonCenterPopup setContentBold(boolean bold) {
        this.contentBold = bold;
        return this;
    }

    public CommonCenterPopup setContentLinkable(boolean linkable) {
        this.contentLinkable = linkable;
        return this;
    }

    public CommonCenterPopup setConfirmTextSize(float size) {
        this.confirmTextSize = size;
        return this;
    }

    public CommonCenterPopup setConfirmBgColor(@ColorInt int color) {
        this.confirmBgColor = color;
        return this;
    }

    public CommonCenterPopup setConfirmTextColor(@ColorInt int color) {
        this.confirmTextColor = color;
        return this;
    }

    public CommonCenterPopup setConfirmBold(boolean bold) {
        this.confirmBold = bold;
        return this;
    }

    public CommonCenterPopup setCancelTextSize(float size) {
        this.cancelTextSize = size;
        return this;
    }

    public CommonCenterPopup setCancelBgColor(@ColorInt int color) {
        this.cancelBgColor = color;
        return this;
    }

    public CommonCenterPopup setCancelTextColor(@ColorInt int color) {
        this.cancelTextColor = color;
        return this;
    }

    public CommonCenterPopup setCancelBorderWidth(int width) {
        this.cancelBorderWidth = width;
        return this;
    }

    public CommonCenterPopup setCancelBorderColor(@ColorInt int color) {
        this.cancelBorderColor = color;
        return this;
    }

    public CommonCenterPopup setCancelBold(boolean bold) {
        this.cancelBold = bold;
        return this;
    }

    /**
     * Passing 0, the int default, hides the icon view instead of setting an image.
     */
    public CommonCenterPopup setIconRes(@DrawableRes int resId) {
        this.iconResId = resId;
        return this;
    }

    /**
     * Read in onCreate. When ListUtil.isEmpty reports it empty, the title view is hidden.
     */
    public CommonCenterPopup setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonCenterPopup setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    public CommonCenterPopup setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * An empty cancel text hides the cancel button and leaves only confirm.
     */
    public CommonCenterPopup setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonCenterPopup setCallback(ButtonClickListener callback) {
        this.callback = callback;
        return this;
    }

    // Returns this popup unchanged, for call chaining.
    public CommonCenterPopup self() {
        return this;
    }

    // Returns this popup unchanged, for call chaining.
    public CommonCenterPopup chain() {
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_center_popup_layout;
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
        // All five views are looked up before any setup step runs, because each step writes to its
        // view.
        titleBgView = findViewById(R.id.common_center_popup_title_bg);
        titleView = findViewById(R.id.common_center_popup_title);
        contentView = findViewById(R.id.common_center_popup_content);
        cancelButton = findViewById(R.id.common_center_popup_cancel_btn);
        confirmButton = findViewById(R.id.common_center_popup_confirm_btn);
        // Each setup step touches only its own view and its own fields, so their order does not
        // change the result.
        setupIconView();
        setupTitleView();
        setupContentView();
        setupCancelButton();
        setupConfirmButton();
    }

    /**
     * Visibility depends only on the text. The style options are still applied to a hidden title.
     */
    private void setupTitleView() {
        if (ListUtil.isEmpty(titleText)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(titleText);
        }
        if (titleLinkable) {
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Example: setTitleTextSize(18f) gives 18sp. The default 0, or any negative value, leaves
        // the layout size.
        if (titleTextSize > 0) {
            titleView.setTextSize(titleTextSize);
        }
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }
        // Fake bold draws a synthetic heavier stroke on the paint. When the flag is false the
        // paint is left as it is rather than being cleared.
        if (titleBold) {
            titleView.getPaint().setFakeBoldText(titleBold);
        }
    }

    private void setupIconView() {
        // Returns early after hiding, so setImageResource is never called with 0.
        if (iconResId == 0) {
            titleBgView.setVisibility(GONE);
            return;
        }
        titleBgView.setVisibility(VISIBLE);
        titleBgView.setImageResource(iconResId);
    }

    private void setupContentView() {
        if (ListUtil.isEmpty(contentText)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(contentText);
        }
        if (contentLinkable) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Example: setContentTextSize(14f) gives 14sp. Leaving it unset keeps the layout size.
        if (contentTextSize != 0) {
            contentView.setTextSize(contentTextSize);
        }
        if (contentTextColor != 0) {
            contentView.setTextColor(contentTextColor);
        }
        if (contentBold) {
            contentView.getPaint().setFakeBoldText(contentBold);
        }
    }

    /**
     * Background and border colours go through the RTextView helper's normal-state setters, and
     * each is applied only when non-zero.
     */
    private void setupCancelButton() {
        if (ListUtil.isEmpty(cancelText)) {
            cancelButton.setVisibility(GONE);
        } else {
            cancelButton.setVisibility(VISIBLE);
            cancelButton.setText(cancelText);
        }
        if (cancelTextSize != 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        if (cancelTextColor != 0) {
            cancelButton.setTextColor(cancelTextColor);
        }
        if (cancelBgColor != 0) {
            cancelButton.getHelper().setBackgroundColorNormal(cancelBgColor);
        }
        if (cancelBorderColor != 0) {
            cancelButton.getHelper().setBorderColorNormal(cancelBorderColor);
        }
        if (cancelBorderWidth != 0) {
            cancelButton.getHelper().setBorderWidthNormal(cancelBorderWidth);
        }
        if (cancelBold) {
            cancelButton.getPaint().setFakeBoldText(cancelBold);
        }
        // The click handler is attached even when the button is hidden. It calls onCancel and then
        // dismisses.
        cancelButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        });
    }

    /**
     * Follows the cancel pattern without the border options. A hidden confirm button still gets
     * its click handler.
     */
    private void setupConfirmButton() {
        if (ListUtil.isEmpty(confirmText)) {
            confirmButton.setVisibility(GONE);
        } else {
            confirmButton.setVisibility(VISIBLE);
            confirmButton.setText(confirmText);
        }
        if (confirmTextSize != 0) {
            confirmButton.setTextSize(confirmTextSize);
        }
        if (confirmTextColor != 0) {
            confirmButton.setTextColor(confirmTextColor);
        }
        if (confirmBgColor != 0) {
            confirmButton.getHelper().setBackgroundColorNormal(confirmBgColor);
        }
        if (confirmBold) {
            confirmButton.getPaint().setFakeBoldText(confirmBold);
        }
        // onConfirm runs before dismiss() is called.
        confirmButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });
    }
}
