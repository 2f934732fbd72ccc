/*
 * ViewPager whose touch handling is switched off while the view is disabled.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setEnabled(false) 时不能左右滑动翻页(只能由代码 setCurrentItem 翻页)的 ViewPager。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both methods while disabled means no swipe is intercepted or
        // consumed, so touches go to the children.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
