/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException from its layout pass so it does
 * not reach RecyclerView; each constructor just forwards to the matching LinearLayoutManager one.
 */
package com.dralano.lib_common.widget.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.file.LogUtils;

public class CustomLayoutManager extends LinearLayoutManager {

    public String tag = "CustomLayoutManager";

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // On that exception the message goes to LogUtils and the stack trace is printed; the pass
        // then ends normally, with children as they were placed before the throw.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            LogUtils.log("onLayoutChildren: "+e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
