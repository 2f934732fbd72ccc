/*
 * Subclass of the banner library's DrawableIndicator that adds no behaviour. Its two constructors
 * only forward to the parent; the two-argument one lets the view be inflated from XML with its
 * attributes.
 */
package com.dralano.nut.college.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.indicator.DrawableIndicator;

/**
 * 首页轮播图的图片指示器(选中与未选中的图片在布局中以 normal_drawable / selected_drawable 指定)。
 */
public class BannerDrawableIndicator extends DrawableIndicator {

    public BannerDrawableIndicator(Context context) {
        super(context);
    }

    public BannerDrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
