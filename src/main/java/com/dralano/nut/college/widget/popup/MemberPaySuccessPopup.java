/*
 * Bottom sheet shown after a membership payment. It shows a title, an optional description, a
 * button and a member card filled with the stored user's avatar, real name and a caller-supplied
 * line. The confirm button calls `onConfirm` and then dismisses. Every dismissal reaches
 * `onDismiss`, so a confirm produces both callbacks in that order. After layout, the avatar is
 * resized in proportion to the card's measured height.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;

import app.glide.ImageLoader;
import app.startup.UserPrefs;
import app.util.DensityUtil;
import app.file.LogUtils;
import com.dralano.lib_common.utils.StringUtils;

public class MemberPaySuccessPopup extends BottomPopupView {
    public final Context context;
    public final String title;
    public final String description;
    public final String buttonText;
    public final String userDescription;
    public final String cardName;

    /**
     * Optional, and every call site checks it for null. Set it before showing the popup for it to
     * receive callbacks.
     */
    public MemberPaySuccessListener listener;

    public MemberPaySuccessPopup(@NonNull Context context, String title, String description, String buttonText, String userDescription, String cardName) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.userDescription = userDescription;
        this.cardName = cardName;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    public void setMemberPaySuccessListener(MemberPaySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.member_pay_success_title);
        TextView description = findViewById(R.id.member_pay_success_des);
        TextView okBtn = findViewById(R.id.member_pay_ok);
        title.setText(this.title);
        // A null or empty description hides its view and clears the text, so no stale text
        // remains.
        description.setVisibility(StringUtils.isEmpty(this.description) ? View.GONE : View.VISIBLE);
        description.setText(StringUtils.isEmpty(this.description) ? "" : this.description);
        okBtn.setText(this.buttonText);
        // `onConfirm` runs before `dismiss`, so the listener's `onDismiss` follows it.
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

        ConstraintLayout constraintLayout = findViewById(R.id.member_pay_card);
        TextView cardNameTv = constraintLayout.findViewById(R.id.member_card_name);
        cardNameTv.setText(cardName);
        Group priceGroup = constraintLayout.findViewById(R.id.member_card_price_group);
        // The card layout is reused for the paid state: the price rows are hidden and the user
        // block is shown instead.
        priceGroup.setVisibility(View.GONE);
        ConstraintLayout userInfoLayout = constraintLayout.findViewById(R.id.member_card_user);
        userInfoLayout.setVisibility(View.VISIBLE);
        ImageView avatarIv = userInfoLayout.findViewById(R.id.member_user_avatar);
        TextView userNameTv = userInfoLayout.findViewById(R.id.member_user_name);

        TextView userDesTv = userInfoLayout.findViewById(R.id.member_user_des);

        // Posting defers the work until after layout, so `getHeight` returns the measured card
        // height. 122dp is the reference card height and 54dp the reference avatar size. For
        // example, a card measured at 183dp gives a scale of 1.5 and an 81dp avatar. The density
        // factor cancels in the ratio, and the int cast truncates any fraction.
        constraintLayout.post(() -> {
            // 获取会员卡区域高度
            int currentCouponAreaHeight = constraintLayout.getHeight();

            // 计算缩放比例
            float scale = currentCouponAreaHeight / (float) DensityUtil.dp2px(122);

            // 原始头像尺寸54
            int originAvatarSize = DensityUtil.dp2px(54);

            // 缩放适配后的尺寸
            int currentAvatarSize = (int) (originAvatarSize * scale);

            // The cast requires the avatar's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) avatarIv.getLayoutParams());
            layoutParams.width = currentAvatarSize;
            layoutParams.height = currentAvatarSize;
            avatarIv.setLayoutParams(layoutParams);

            LogUtils.log("avatarsize", ", height = " + currentCouponAreaHeight + ", scale = " + scale + ", phoneHeight = " + originAvatarSize + ", realH = " + currentAvatarSize);
        });

        // The image load starts right away, and only the avatar's size changes once the posted
        // block runs.
        ImageLoader.load(UserPrefs.getInstance().getAvatar(), avatarIv);
        userNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFE1A7));
        userDesTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99FFE1A7));
        userNameTv.setText(UserPrefs.getInstance().getRealName());
        userDesTv.setText(userDescription);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.member_pay_success_dialog;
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
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Callbacks for the confirm button and for any dismissal of the popup.
     */
    public interface MemberPaySuccessListener {
        void onConfirm();

        void onDismiss();
    }

}
