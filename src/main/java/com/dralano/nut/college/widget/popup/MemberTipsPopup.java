/*
 * Bottom sheet that shows a member discount, the current or promotional price, the member price
 * and the saved amount, then asks the user to confirm or cancel. Callers construct it with the
 * figures and may attach a Listener through the chainable setListener; XPopup then calls onCreate
 * to fill the views. The price label depends on isPromotion and promotionType, and formatPrice
 * builds the styled text for both price rows. Confirm and cancel notify the listener before
 * dismissing, while the close icon only dismisses.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;

import app.navigation.PriceUtil;
import app.core.college.feature.helper.SpanBuilder;

public class MemberTipsPopup extends BottomPopupView {

    public final Context context;
    /**
     * Set through setListener after construction and may stay null; the button handlers skip the
     * call in that case.
     */
    public Listener listener;
    public final String discount;
    /**
     * Shown as passed in, unlike memberPrice and discountAmount, which go through
     * PriceUtil.format.
     */
    public final String price;
    public final double memberPrice;
    public final double discountAmount;
    public final boolean isPromotion;
    public final String promotionType;

    public MemberTipsPopup(@NonNull Context context, String discount, String price, double memberPrice, double discountAmount, boolean isPromotion, String promotionType) {
        super(context);
        this.context = context;
        this.discount = discount;
        this.price = price;
        this.memberPrice = memberPrice;
        this.discountAmount = discountAmount;
        this.isPromotion = isPromotion;
        this.promotionType = promotionType;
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

        ImageView closeIconImageView = (ImageView) findViewById(R.id.member_tips_close_icon);
        TextView discountTextView = (TextView) findViewById(R.id.member_tips_discount);
        TextView priceTextView = (TextView) findViewById(R.id.member_tips_price);
        TextView memberPriceTextView = (TextView) findViewById(R.id.member_tips_member_price);
        TextView okTextView = (TextView) findViewById(R.id.member_tips_ok);
        TextView discountAmountTextView = (TextView) findViewById(R.id.member_tips_discount_amount_price);
        TextView cancelTextView = (TextView) findViewById(R.id.member_tips_cancel);

        // Closing this way calls neither listener method.
        closeIconImageView.setOnClickListener(v -> dismiss());
        discountTextView.setText(String.format(context.getString(R.string.member_tips_dialog_discount_format), discount));
        // Without a promotion, the member-benefits string is the label. With a promotion, type "2"
        // gives the flash-sale label and "3" the group-buy label. Any other type leaves the label
        // empty, so for promotionType "1" the row reads only "￥" followed by the price.
        String deTitle = "";
        if (isPromotion) {
            if ("2".equals(promotionType)) {
                deTitle = "秒杀价：";
            } else if ("3".equals(promotionType)){
                deTitle = "团购价：";
            }
        } else {
            deTitle = context.getString(R.string.member_benefits_price);
        }
        priceTextView.setText(formatPrice(deTitle, price));
        memberPriceTextView.setText(formatPrice(context.getString(R.string.member_benefits_member_price), PriceUtil.format(memberPrice)));
        discountAmountTextView.setText(String.format(context.getString(R.string.member_discount_amount_format), PriceUtil.format(discountAmount)));

        okTextView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

        cancelTextView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor before showing.
     */
    public MemberTipsPopup setListener(Listener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.member_tips_dialog;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }


    public interface Listener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Puts the title first, then appends the yuan sign and the amount, styled by the chained calls
     * at 1.5 times size and bold. For example, an empty title and price "99" give "￥99".
     */
    private SpannableStringBuilder formatPrice(String title, String price) {
        return SpanBuilder.with(title)
                .append("￥" + price)
                .setProportion(1.5f)
                .bold()
                .build();
    }

}
