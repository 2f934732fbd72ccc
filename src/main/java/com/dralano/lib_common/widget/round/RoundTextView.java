/*
 * Text view whose background, corners, stroke and pressed colors come from a RoundTextViewDelegate
 * built from the XML attributes and applied once in the constructor. After each layout pass the
 * radius is reset from the height when the delegate asks for half-height corners.
 */
package com.dralano.lib_common.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.roundtext.RoundTextViewDelegate;

/**
 * 圆角文字控件:背景、圆角、描边与按下颜色由 RoundTextViewDelegate 按 rv_* 属性生成。
 */
public class RoundTextView extends AppCompatTextView {
    private final RoundTextViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundTextViewDelegate(this, context, attrs);
        delegate.setBgSelector();
    }

    public RoundTextViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isRadiusHalfHeight()) {
            // Integer division: a height of 45px gives a radius of 22.
            delegate.setCornerRadius(getHeight() / 2);
        }
    }
}
