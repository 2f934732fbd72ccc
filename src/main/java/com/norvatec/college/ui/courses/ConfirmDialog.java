/*
 * Purchase confirmation dialog that shows a title and a formatted price. Subclasses supply
 * onConfirm, which receives the earlier tag when pay is tapped. Title and price may be set before
 * or after onCreate. Before onCreate they are stored and applied once the views are bound. After
 * it, isInit lets the setters update the views directly.
 */
package com.norvatec.college.ui.courses;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.ui.base.BaseDialog;

/**
 * 关于课程购买确认信息
 */
public abstract class ConfirmDialog extends BaseDialog {

    private Object tag;
    private String title;
    private double price;

    /**
     * False until onCreate has bound the views. The setters check it so they never touch unbound,
     * null view fields.
     */
    private boolean isInit = false;

    @BindView(R.id.title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.pay_money_text_view)
    TextView mPayMoneyTextView;

    /**
     * Both close and pay dismiss the dialog first, and only pay goes on to call onConfirm with the
     * stored tag.
     */
    private View.OnClickListener onClickListener = v -> {
        dismiss();
        // 点击确定购买
        if (v.getId() == R.id.pay_btn) {
            onConfirm(tag);
        }
    };

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_for_course);

        ButterKnife.bind(this);

        mTitleTextView.setText(title);
        mPayMoneyTextView.setText(CommonUtils.priceToString(price));

        findViewById(R.id.close_btn).setOnClickListener(onClickListener);
        findViewById(R.id.pay_btn).setOnClickListener(onClickListener);

        // Set last, after the views exist and show the stored values.
        isInit = true;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
        if (isInit) {
            mTitleTextView.setText(title);
        }
    }

    public void setPrice(double price) {
        this.price = price;
        if (isInit) {
            mPayMoneyTextView.setText(CommonUtils.priceToString(price));
        }
    }

    public abstract void onConfirm(Object tag);
}
