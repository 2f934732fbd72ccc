/*
 * Binds CourseExamActivity's view fields to views found by id under a root view, and sends clicks
 * on the left and right buttons to the activity's onViewClicked. The clicked view is passed along,
 * so one handler can tell the two buttons apart. The one-argument constructor uses the window's
 * decor view as that root. unbind clears every field and both click listeners, and it may run only
 * once.
 */
package com.norvatec.college.ui.courses.exam;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.NoScrollViewPager;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

public class CourseExamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CourseExamActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's own mLeftBtn field has
   * been nulled.
   */
  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public CourseExamActivity_ViewBinding(CourseExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseExamActivity_ViewBinding(final CourseExamActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the layout has no view with this id, so a missing button fails at bind time rather
    // than on the first click.
    View view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onViewClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", SuTextView.class);
    leftBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onViewClicked'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", SuTextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseExamActivity target = this.target;
    // A second call fails loudly instead of clearing fields that may now belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mToolbar = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
