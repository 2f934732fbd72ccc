/*
 * Extends ViewPager so that exceptions thrown inside the base class's touch handling are logged
 * instead of escaping to the caller. Interception falls back to false after an exception, and
 * onTouchEvent discards the base result.
 */
package com.norvatec.college.ui.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.file.LogUtils;

/**
 * 捕获触摸事件处理中抛出的异常
 */
public class ImagePreviewViewPager extends ViewPager {
    public ImagePreviewViewPager(Context context) {
        super(context);
    }

    public ImagePreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;

        // On an exception, result keeps its initial false, so the pager does not take the gesture
        // from its children.
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The base result is not used; the method returns false on every path.
            super.onTouchEvent(event);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return false;
    }
}
