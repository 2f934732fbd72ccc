/*
 * Wires the fragment's annotated view fields and click handlers to views in the inflated layout,
 * and clears them again on unbind. Construction looks up each required view by id, passing a
 * description used in the lookup error. The three clickable views get debouncing listeners that
 * call back into the fragment, and are remembered so unbind can detach those listeners. unbind may
 * run once; a second call throws because the target has already been cleared.
 */
package com.norvatec.college.ui.play.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class CoursePlayVideoFragment_ViewBinding implements Unbinder {
  private CoursePlayVideoFragment target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View tabCourseDetailView;
  private View tabCourseLiveView;
  private View getTheCourseBtnView;

  public CoursePlayVideoFragment_ViewBinding(final CoursePlayVideoFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ViewGroup.class);
    // One view serves as both field and click target, so its description names the field and the
    // method.
    View courseDetailView = Utils.findRequiredView(source, R.id.tab_course_detail, "field 'mTabCourseDetail' and method 'onTabClick'");
    target.mTabCourseDetail = Utils.castView(courseDetailView, R.id.tab_course_detail, "field 'mTabCourseDetail'", TextView.class);
    tabCourseDetailView = courseDetailView;
    // Both tabs call onTabClick, which tells them apart by view id.
    courseDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    View courseLiveView = Utils.findRequiredView(source, R.id.tab_course_live, "field 'mTabCourseLive' and method 'onTabClick'");
    target.mTabCourseLive = Utils.castView(courseLiveView, R.id.tab_course_live, "field 'mTabCourseLive'", TextView.class);
    tabCourseLiveView = courseLiveView;
    courseLiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mMainFragmentView = Utils.findRequiredView(source, R.id.main_fragment, "field 'mMainFragmentView'");
    target.mVideoFragmentView = Utils.findRequiredView(source, R.id.ppt_fragment, "field 'mVideoFragmentView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
    target.mOldPriceTextView = Utils.findRequiredViewAsType(source, R.id.old_price_text_view, "field 'mOldPriceTextView'", TextView.class);
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'mBuyLayout'", ConstraintLayout.class);
    // The get-course button has no field; it is looked up only to attach the onClick handler.
    View getTheCourseBtn = Utils.findRequiredView(source, R.id.get_the_course_btn, "method 'onClick'");
    getTheCourseBtnView = getTheCourseBtn;
    getTheCourseBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayVideoFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabIndicator = null;
    target.mTabLayout = null;
    target.mTabCourseDetail = null;
    target.mTabCourseLive = null;
    target.mMainFragmentView = null;
    target.mVideoFragmentView = null;
    target.mPriceTextView = null;
    target.mOldPriceTextView = null;
    target.mBuyLayout = null;

    // Detaching the listeners stops views that outlive the binding from calling back into the
    // fragment.
    tabCourseDetailView.setOnClickListener(null);
    tabCourseDetailView = null;
    tabCourseLiveView.setOnClickListener(null);
    tabCourseLiveView = null;
    getTheCourseBtnView.setOnClickListener(null);
    getTheCourseBtnView = null;
  }
}
