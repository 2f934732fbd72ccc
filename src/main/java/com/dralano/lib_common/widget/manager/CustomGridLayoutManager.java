/*
 * A GridLayoutManager whose layout pass catches an IndexOutOfBoundsException instead of letting it
 * escape to RecyclerView; each constructor only forwards to the matching GridLayoutManager
 * constructor.
 */
package com.dralano.lib_common.widget.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.file.LogUtils;

public class CustomGridLayoutManager extends GridLayoutManager {

    public String tag = "CustomLayoutManager";

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation,
                               boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the base pass throws this exception, its message is logged through LogUtils, the
        // stack trace is printed and the method returns normally, leaving whatever the pass had
        // done before the throw.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            LogUtils.log("onLayoutChildren: "+e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
