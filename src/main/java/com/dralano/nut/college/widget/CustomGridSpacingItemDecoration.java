/*
 * Offsets items of a fixed width so that the width a row leaves unused is spread evenly. The free
 * width is split into equal gaps. Each column then takes a share of a gap on its left and right,
 * and the shares of neighbouring columns add up to one full gap. Vertical spacing is separate and
 * uses the spacing value directly.
 */
package com.dralano.nut.college.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距:每格宽 itemWidth,一行 spanCount 格,行宽剩下的空白平分到格与格之间(includeEdge 时两边也留);
 * 行与行之间隔 spacing,includeEdge 时第一行上方也留 spacing。
 */
public class CustomGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int itemWidth;
    private final int spacing;
    private final boolean includeEdge;

    public CustomGridSpacingItemDecoration(int spanCount, int itemWidth, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.itemWidth = itemWidth;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The adapter position is NO_POSITION (-1) for views that are not bound, such as views
        // being removed. Their offsets are left untouched.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Math.max keeps the divisor at 1 when spanCount is 1 and edges are excluded, which avoids
        // division by zero.
        int gaps = includeEdge ? spanCount + 1 : Math.max(spanCount - 1, 1);
        // Clamped to 0 when the items don't fit, and also while the parent's measured width is
        // still 0 before the first layout.
        int gap = Math.max(0, (width - spanCount * itemWidth) / gaps);
        if (includeEdge) {
            // Example: width 1000, 3 columns, itemWidth 300, 4 gaps of 25. Columns get left/right
            // 25/8, 17/16 and 9/25, so inner gaps are 8+17 = 25 and 16+9 = 25, and both edges are
            // 25.
            outRect.left = gap - column * gap / spanCount;
            outRect.right = (column + 1) * gap / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
        } else {
            // Example: width 1000, 3 columns, itemWidth 300, 2 gaps of 50. Columns get left/right
            // 0/34, 16/17 and 33/0, so inner gaps are 34+16 = 50 and 17+33 = 50, and the edges are
            // 0.
            outRect.left = column * gap / spanCount;
            outRect.right = gap - (column + 1) * gap / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
        // With edges, each item gets spacing below it; without edges, rows are separated only by
        // the top spacing of every row after the first.
        outRect.bottom = includeEdge ? spacing : 0;
    }
}
