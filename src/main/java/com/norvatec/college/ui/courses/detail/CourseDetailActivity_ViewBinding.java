/*
 * Connects CourseDetailActivity's annotated fields and its onClick handler to views found under a
 * layout root, and undoes that connection in unbind. The constructor fills the five view fields,
 * then attaches a debounced click listener to each of two views, both routing to the same
 * target.onClick, which tells them apart by view id. unbind may run only once per binding.
 */
package com.norvatec.college.ui.courses.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View getTheCourseBtnView;
  private View tabCourseLiveView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Binds against the activity's window decor view, so setContentView must already have run when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.course_cover_image_view, "field 'mHeadImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
    target.mOldPriceTextView = Utils.findRequiredViewAsType(source, R.id.old_price_text_view, "field 'mOldPriceTextView'", TextView.class);
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'mBuyLayout'", ConstraintLayout.class);
    View view;
    // Both click views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.get_the_course_btn, "method 'onClick'");
    getTheCourseBtnView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course_live, "method 'onClick'");
    tabCourseLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHeadImageView = null;
    target.mPriceTextView = null;
    target.mOldPriceTextView = null;
    target.mBuyLayout = null;

    // Clearing the listeners drops the anonymous listeners that hold a reference back to the
    // activity.
    getTheCourseBtnView.setOnClickListener(null);
    getTheCourseBtnView = null;
    tabCourseLiveView.setOnClickListener(null);
    tabCourseLiveView = null;
  }
}
