/*
 * Fills the flow layout from a TagFlowBaseAdapter. setAdapter first lets the old adapter unbind
 * each current child by index, removes all views, then creates, adds and binds one view per item
 * of the new adapter. A null adapter leaves the layout empty. setLineCount writes the parent's row
 * cap and requests a new layout so the cap takes effect.
 */
package com.dralano.lib_common.widget.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.widget.tagflow.TagFlowBaseAdapter;

/**
 * 标签流式布局:由适配器逐个生成标签视图,按流式排列。
 */
public class TagFlowLayout extends FlowLayout {
    private TagFlowBaseAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagFlowBaseAdapter<?> adapter) {
        for (int i = 0; this.adapter != null && i < getChildCount(); i++) {
            this.adapter.onItemUnbind(i, getChildAt(i));
        }
        removeAllViews();
        this.adapter = adapter;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            View tag = adapter.getView(this, i);
            addView(tag);
            adapter.onItemBind(i, tag);
        }
    }

    /**
     * 最多排 lineCount 行,放不下的标签不显示;0 为不限
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        requestLayout();
    }

    public TagFlowBaseAdapter<?> getAdapter() {
        return adapter;
    }
}
