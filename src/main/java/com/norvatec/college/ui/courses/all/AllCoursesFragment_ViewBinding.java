/*
 * Binds the views of an AllCoursesFragment layout to the fragment's fields, routes clicks on three
 * of them to the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each view under the given root and casts it to the field's type. It also keeps the three
 * clickable views in its own fields so that unbind can later detach their listeners. unbind clears
 * the fragment's fields and those listeners, and it can succeed only once for each binding.
 */
package com.norvatec.college.ui.courses.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.CarouselViewPager;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.SuTextView;

public class AllCoursesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; after that it is null, which is how unbind spots a
   * second call.
   */
  private AllCoursesFragment target;

  /**
   * This field and the two below keep the click-wired views only so that unbind can remove their
   * listeners and drop them.
   */
  private View view2131230817;

  private View view2131230967;

  private View view2131231167;

  /**
   * Runs on the UI thread. Each required lookup fails with an exception if the id is absent from
   * the layout or has the wrong view type, and the quoted text names the field in that message.
   */
  @UiThread
  public AllCoursesFragment_ViewBinding(final AllCoursesFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mStationView = Utils.findRequiredViewAsType(source, R.id.station_view, "field 'mStationView'", CarouselViewPager.class);
    // The view is found and cast in two steps so that one instance fills the field, receives the
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.package_course_view_all, "field 'mPackageCourseViewAll' and method 'onViewClicked'");
    target.mPackageCourseViewAll = Utils.castView(view, R.id.package_course_view_all, "field 'mPackageCourseViewAll'", TextView.class);
    view2131230967 = view;
    // A debouncing listener filters out rapid repeat taps, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, so the fragment must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.mPackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.package_course_recycler_view, "field 'mPackageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_theme_view_all, "field 'mCourseThemeViewAll' and method 'onViewClicked'");
    target.mCourseThemeViewAll = Utils.castView(view, R.id.course_theme_view_all, "field 'mCourseThemeViewAll'", TextView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mThemeRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_theme_recycler_view, "field 'mThemeRecyclerView'", RecyclerView.class);
    target.mTheWeekCourseCountTextView = Utils.findRequiredViewAsType(source, R.id.the_week_course_count_text_view, "field 'mTheWeekCourseCountTextView'", TextView.class);
    target.mTheWeekCourseTitleTextView = Utils.findRequiredViewAsType(source, R.id.the_week_course_title_text_view, "field 'mTheWeekCourseTitleTextView'", TextView.class);
    target.mTheWeekCourseTagView = Utils.findRequiredViewAsType(source, R.id.the_week_course_tag_view, "field 'mTheWeekCourseTagView'", SuTextView.class);
    view = Utils.findRequiredView(source, R.id.the_week_course_layout, "field 'mTheWeekCourseLayout' and method 'onViewClicked'");
    target.mTheWeekCourseLayout = Utils.castView(view, R.id.the_week_course_layout, "field 'mTheWeekCourseLayout'", ConstraintLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTheWeekDateTextView = Utils.findRequiredViewAsType(source, R.id.the_week_date_text_view, "field 'mTheWeekDateTextView'", TextView.class);
    target.mPackageCourseTip = Utils.findRequiredViewAsType(source, R.id.package_course_tip, "field 'mPackageCourseTip'", TextView.class);
    target.mCourseThemeTip = Utils.findRequiredViewAsType(source, R.id.course_theme_tip, "field 'mCourseThemeTip'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. A second call throws because target was already
   * set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail fast instead of nulling the
    // fields twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mStationView = null;
    target.mPackageCourseViewAll = null;
    target.mPackageRecyclerView = null;
    target.mCourseThemeViewAll = null;
    target.mThemeRecyclerView = null;
    target.mTheWeekCourseCountTextView = null;
    target.mTheWeekCourseTitleTextView = null;
    target.mTheWeekCourseTagView = null;
    target.mTheWeekCourseLayout = null;
    target.mTheWeekDateTextView = null;
    target.mPackageCourseTip = null;
    target.mCourseThemeTip = null;

    // Each listener captures the fragment, so removing it from the view drops that reference along
    // with the fields.
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
  }
}
