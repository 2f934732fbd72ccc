/*
 * Binds a home-screen fragment's views from its inflated layout, wires three of them to the
 * fragment's click handler, and undoes all of it on unbind. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the fragment. It also keeps its own reference
 * to each of the three clickable views so unbind can detach their listeners. Construction needs
 * the layout to exist already, and unbind may run only once per binding, because a second call
 * throws.
 */
package com.norvatec.college.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.carouse.CarouselView;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what makes a second unbind throw.
   */
  private MainHomeFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after it has
   * nulled the fragment's own reference.
   */
  private View packageCourseViewAllView;

  private View courseThemeViewAllView;

  private View auditionLayoutView;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // requested type, so the layout and the fragment's fields must stay in step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mStationView = Utils.findRequiredViewAsType(source, R.id.station_view, "field 'mStationView'", CarouselView.class);
    // Looked up untyped first because this view is both a field and a click source; the
    // description names both in any failure message.
    view = Utils.findRequiredView(source, R.id.package_course_view_all, "field 'mPackageCourseViewAll' and method 'onViewClicked'");
    target.mPackageCourseViewAll = Utils.castView(view, R.id.package_course_view_all, "field 'mPackageCourseViewAll'", TextView.class);
    packageCourseViewAllView = view;
    // The debouncing listener ignores a click that follows another one too quickly. It passes the
    // clicked view on, so a single handler on the fragment serves all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.package_course_recycler_view, "field 'mPackageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_theme_view_all, "field 'mCourseThemeViewAll' and method 'onViewClicked'");
    target.mCourseThemeViewAll = Utils.castView(view, R.id.course_theme_view_all, "field 'mCourseThemeViewAll'", TextView.class);
    courseThemeViewAllView = view;
    // Routed to the same shared handler as the view above; the handler receives this view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mThemeRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_theme_recycler_view, "field 'mThemeRecyclerView'", RecyclerView.class);
    target.mPackageCourseTip = Utils.findRequiredViewAsType(source, R.id.package_course_tip, "field 'mPackageCourseTip'", TextView.class);
    target.mCourseThemeTip = Utils.findRequiredViewAsType(source, R.id.course_theme_tip, "field 'mCourseThemeTip'", TextView.class);
    target.mTheWeekCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.the_week_course_recyclerView, "field 'mTheWeekCourseRecyclerView'", RecyclerView.class);
    target.mAuditionTitleView = Utils.findRequiredViewAsType(source, R.id.audition_title_view, "field 'mAuditionTitleView'", TextView.class);
    target.mAuditionCourseNameTextView = Utils.findRequiredViewAsType(source, R.id.audition_course_name_text_view, "field 'mAuditionCourseNameTextView'", TextView.class);
    target.mAuditionStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.audition_course_start_time_text_view, "field 'mAuditionStartTimeTextView'", TextView.class);
    target.mAuditionTeacherNameTextView = Utils.findRequiredViewAsType(source, R.id.audition_teacher_name_text_view, "field 'mAuditionTeacherNameTextView'", TextView.class);
    // The whole audition layout is the click target, not a single text view inside it.
    view = Utils.findRequiredView(source, R.id.audition_layout, "field 'mAuditionLayout' and method 'onViewClicked'");
    target.mAuditionLayout = Utils.castView(view, R.id.audition_layout, "field 'mAuditionLayout'", ConstraintLayout.class);
    auditionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    // Copying the field into a local first lets the method clear the fragment's fields after the
    // binding has already dropped its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStationView = null;
    target.mPackageCourseViewAll = null;
    target.mPackageRecyclerView = null;
    target.mCourseThemeViewAll = null;
    target.mThemeRecyclerView = null;
    target.mPackageCourseTip = null;
    target.mCourseThemeTip = null;
    target.mTheWeekCourseRecyclerView = null;
    target.mAuditionTitleView = null;
    target.mAuditionCourseNameTextView = null;
    target.mAuditionStartTimeTextView = null;
    target.mAuditionTeacherNameTextView = null;
    target.mAuditionLayout = null;

    // Removing the listeners drops the anonymous classes, each of which holds the fragment, so
    // these views no longer keep it reachable.
    packageCourseViewAllView.setOnClickListener(null);
    packageCourseViewAllView = null;
    courseThemeViewAllView.setOnClickListener(null);
    courseThemeViewAllView = null;
    auditionLayoutView.setOnClickListener(null);
    auditionLayoutView = null;
  }
}
