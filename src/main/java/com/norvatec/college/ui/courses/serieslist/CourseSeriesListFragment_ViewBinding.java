/*
 * ButterKnife binding for CourseSeriesListFragment. The constructor looks up three required views
 * by id and assigns them to the fragment's fields; Utils.findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.norvatec.college.ui.courses.serieslist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.PullRefreshLayout;

public class CourseSeriesListFragment_ViewBinding implements Unbinder {
    private CourseSeriesListFragment target;

    @UiThread
    public CourseSeriesListFragment_ViewBinding(CourseSeriesListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSeriesListFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPullRefreshLayout = null;
        target.mNoDataView = null;
    }
}
