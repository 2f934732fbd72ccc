/*
 * Finds the fragment's RecyclerView under the root view the fragment passes in and assigns it to
 * mRecyclerView. unbind nulls that field and throws if it is called a second time.
 */
package com.norvatec.college.ui.courses.series;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class SeriesCoursesFragment_ViewBinding implements Unbinder {
  private SeriesCoursesFragment target;

  /**
   * Only this form takes an explicit root: a fragment has no window of its own, so it passes its
   * inflated view.
   */
  public SeriesCoursesFragment_ViewBinding(SeriesCoursesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeriesCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
