/*
 * Binds a CoursePlayPPTFragment to its inflated layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's fields, and wires three clickable views to the
 * fragment's click methods through debouncing listeners. unbind is the counterpart and may run
 * only once: it nulls the same fields and detaches those listeners, so the fragment no longer
 * holds the views.
 */
package com.norvatec.college.ui.play.ppt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class CoursePlayPPTFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CoursePlayPPTFragment target;

  /**
   * Held only so unbind can remove the click listener attached to this view.
   */
  private View view7f0a02ef;

  private View view7f0a02f1;

  private View view7f0a0151;

  public CoursePlayPPTFragment_ViewBinding(final CoursePlayPPTFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ViewGroup.class);
    // Both course tabs route to the same onTabClick, so the fragment must tell them apart by the
    // clicked view passed in.
    view = Utils.findRequiredView(source, R.id.tab_course_detail, "field 'mTabCourseDetail' and method 'onTabClick'");
    target.mTabCourseDetail = Utils.castView(view, R.id.tab_course_detail, "field 'mTabCourseDetail'", TextView.class);
    view7f0a02ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course_live, "field 'mTabCourseLive' and method 'onTabClick'");
    target.mTabCourseLive = Utils.castView(view, R.id.tab_course_live, "field 'mTabCourseLive'", TextView.class);
    view7f0a02f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mMainFragmentView = Utils.findRequiredView(source, R.id.main_fragment, "field 'mMainFragmentView'");
    target.mPPTFragmentView = Utils.findRequiredView(source, R.id.ppt_fragment, "field 'mPPTFragmentView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
    target.mOldPriceTextView = Utils.findRequiredViewAsType(source, R.id.old_price_text_view, "field 'mOldPriceTextView'", TextView.class);
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'mBuyLayout'", ConstraintLayout.class);
    // The buy button is not stored on the fragment; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.get_the_course_btn, "method 'onClick'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayPPTFragment target = this.target;
    // A second call fails fast instead of running again, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabIndicator = null;
    target.mTabLayout = null;
    target.mTabCourseDetail = null;
    target.mTabCourseLive = null;
    target.mMainFragmentView = null;
    target.mPPTFragmentView = null;
    target.mPriceTextView = null;
    target.mOldPriceTextView = null;
    target.mBuyLayout = null;

    // Detaching the listeners drops the reference each view holds back to the fragment through its
    // anonymous listener.
    view7f0a02ef.setOnClickListener(null);
    view7f0a02ef = null;
    view7f0a02f1.setOnClickListener(null);
    view7f0a02f1 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
  }
}
