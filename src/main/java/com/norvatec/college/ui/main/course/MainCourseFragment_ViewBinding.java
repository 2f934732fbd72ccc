/*
 * Binds the course tab's pager, tab strip, indicator and two tab labels, and sends clicks on
 * either label to the fragment's onClick with the clicked view. unbind nulls all five fields,
 * detaches both listeners and accepts only one call.
 */
package com.norvatec.college.ui.main.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class MainCourseFragment_ViewBinding implements Unbinder {
  private MainCourseFragment target;

  private View tabCoursePackageView;
  private View tabCourseThemeView;

  /**
   * The fragment passes its own inflated root as the source, since a fragment has no window to
   * search.
   */
  public MainCourseFragment_ViewBinding(final MainCourseFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    // Throws if the view is missing, and castView throws if it is not a SuTextView, so layout
    // mismatches show up when the fragment binds.
    View view = Utils.findRequiredView(source, R.id.tab_course_package, "field 'mTabCoursePackage' and method 'onClick'");
    target.mTabCoursePackage = Utils.castView(view, R.id.tab_course_package, "field 'mTabCoursePackage'", SuTextView.class);
    tabCoursePackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course_theme, "field 'mTabCourseTheme' and method 'onClick'");
    target.mTabCourseTheme = Utils.castView(view, R.id.tab_course_theme, "field 'mTabCourseTheme'", SuTextView.class);
    tabCourseThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the two tabs, so a missing indicator throws only after both click listeners are
    // already set.
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", SuTextView.class);
  }

  @Override
  public void unbind() {
    MainCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTabCoursePackage = null;
    target.mTabCourseTheme = null;
    target.mTabIndicator = null;

    // Both listeners are removed so the views stop pointing back at the unbound fragment.
    tabCoursePackageView.setOnClickListener(null);
    tabCoursePackageView = null;
    tabCourseThemeView.setOnClickListener(null);
    tabCourseThemeView = null;
  }
}
