/*
 * Assigns the activity's Toolbar to mToolbar, searching the window's decor view when no root is
 * given. unbind nulls the field and accepts only one call.
 */
package com.norvatec.college.ui.courses.serieslist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class CourseSeriesListActivity_ViewBinding implements Unbinder {
  private CourseSeriesListActivity target;

  @UiThread
  public CourseSeriesListActivity_ViewBinding(CourseSeriesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSeriesListActivity_ViewBinding(CourseSeriesListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id, or if the view there is not the
    // app's Toolbar widget.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CourseSeriesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
