/*
 * A SlidingTabLayout subclass that adds nothing; tabs, the indicator and paging all come from the
 * parent, and both constructors only forward to it.
 */
package com.dralano.lib_common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 与 ViewPager 联动的标签栏(我的优惠券、选择优惠券弹窗):标签、指示器与切换都由 FlycoTabLayout 的
 * SlidingTabLayout 完成(setViewPager(pager, titles)、onPageSelected、setCurrentTab)。
 */
public class GradientTabLayout extends SlidingTabLayout {

    public GradientTabLayout(Context context) {
        super(context);
    }

    public GradientTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
