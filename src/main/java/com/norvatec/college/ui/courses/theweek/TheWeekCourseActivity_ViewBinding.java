/*
 * Assigns the activity's toolbar, pull-to-refresh container and list to its fields, searching the
 * window's decor view when no root is given. unbind nulls all three fields and accepts only one
 * call.
 */
package com.norvatec.college.ui.courses.theweek;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.Toolbar;

public class TheWeekCourseActivity_ViewBinding implements Unbinder {
  private TheWeekCourseActivity target;

  @UiThread
  public TheWeekCourseActivity_ViewBinding(TheWeekCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheWeekCourseActivity_ViewBinding(TheWeekCourseActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a wrong view type throws at once, and the fields
    // after it stay unassigned.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TheWeekCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above rejects any later call even if clearing
    // the fields fails.
    this.target = null;

    target.mToolbar = null;
    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
