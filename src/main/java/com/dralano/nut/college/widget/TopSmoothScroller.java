/*
 * Smooth scroller whose vertical snap preference is SNAP_TO_START, so the target ends aligned with
 * the list's top edge rather than at the nearest edge that makes it visible.
 */
package com.dralano.nut.college.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标项，并让目标项停在列表顶部
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
