/*
 * A ConstraintLayout subclass that adds no behavior of its own; both constructors pass straight to
 * the parent, so it lays out exactly like ConstraintLayout.
 */
package com.dralano.lib_common.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角约束布局:布局里的圆角背景容器(坚果币充值列表的底板),调用方只把它当约束布局用。
 */
public class RoundConstraintLayout extends ConstraintLayout {
    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
