/*
 * Binds three views of CourseSeriesRecyclerFragment from a given root view into its fields, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of another type
 * throws while the binding is built.
 */
package com.norvatec.college.ui.base.serieslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.PullRefreshLayout;

public class CourseSeriesRecyclerFragment_ViewBinding implements Unbinder {
  private CourseSeriesRecyclerFragment target;

  public CourseSeriesRecyclerFragment_ViewBinding(CourseSeriesRecyclerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseSeriesRecyclerFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding no longer holds on to the fragment after unbind.
    this.target = null;

    target.mRecyclerView = null;
    target.mPullRefreshLayout = null;
    target.mNoDataView = null;
  }
}
