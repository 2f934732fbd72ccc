/*
 * Adds a 40 dp gap above the first item of the chat list, and only there. Every other item keeps
 * the base class offsets.
 */
package com.norvatec.college.ui.chat;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.norvatec.college.utils.DeviceUtils;

public class MessageItemDecoration extends RecyclerView.ItemDecoration {
    private final int marginTop;

    public MessageItemDecoration(Context context) {
        marginTop = DeviceUtils.dip2px(context, 40);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the adapter position, so the gap follows the first data item rather than the first
        // visible child. NO_POSITION (-1) gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = marginTop;
        }
    }

}
