/*
 * ButterKnife binding that assigns the fragment's title view, pay-count view and info RecyclerView
 * from the inflated view. unbind clears all three fields, and a second call throws
 * IllegalStateException.
 */
package com.norvatec.college.ui.courses;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class CourseContentFragment_ViewBinding implements Unbinder {
  private CourseContentFragment target;

  /**
   * Each lookup is required and typed, so a missing or mismatched view in the layout fails at bind
   * time, not later at use.
   */
  public CourseContentFragment_ViewBinding(CourseContentFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mPayCountTextView = Utils.findRequiredViewAsType(source, R.id.pay_count_text_view, "field 'mPayCountTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so calling unbind again reaches the guard and
    // throws.
    this.target = null;

    target.mTitleTextView = null;
    target.mPayCountTextView = null;
    target.mRecyclerView = null;
  }
}
