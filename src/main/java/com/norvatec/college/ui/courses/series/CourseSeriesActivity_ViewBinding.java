/*
 * Wires a CourseSeriesActivity to its layout: the constructor looks up each required view by id,
 * casts it, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's single onClick. Five of those clickable views are also kept here so
 * that unbind can later detach their listeners. unbind clears every field it set and may be called
 * only once; after it the activity holds no references to these views.
 */
package com.norvatec.college.ui.courses.series;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.ObservableScrollView;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class CourseSeriesActivity_ViewBinding implements Unbinder {
  private CourseSeriesActivity target;

  /**
   * Each of these five fields keeps a view that received a click listener, because unbind needs
   * the view itself to remove the listener, and two of them have no matching field on the
   * activity.
   */
  private View buyBtnView;

  private View topTabCourseDetailView;

  private View topTabCourseListView;

  private View tabCourseDetailView;

  private View tabCourseListView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be in
   * place when this runs, or the required lookups below fail.
   */
  public CourseSeriesActivity_ViewBinding(CourseSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSeriesActivity_ViewBinding(final CourseSeriesActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife's Utils throws an IllegalStateException naming the
    // quoted field when the id is missing, and the typed variants also fail when the view is not
    // of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCourseVideoLayout = Utils.findRequiredView(source, R.id.course_video_fragment, "field 'mCourseVideoLayout'");
    View view;
    // Clickable views are fetched once as a plain View so the same instance can be cast for the
    // field, remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn' and method 'onClick'");
    target.mBuyBtn = Utils.castView(view, R.id.buy_btn, "field 'mBuyBtn'", SuTextView.class);
    buyBtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and passes the
    // clicked view on, so onClick must tell the five clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagNameTextView = Utils.findRequiredViewAsType(source, R.id.tag_name_text_view, "field 'mTagNameTextView'", SuTextView.class);
    target.mTagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon_image_view, "field 'mTagIcon'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mCourseTimeTextView = Utils.findRequiredViewAsType(source, R.id.course_time_text_view, "field 'mCourseTimeTextView'", TextView.class);
    target.courseCntView = Utils.findRequiredViewAsType(source, R.id.course_cnt_text_view, "field 'courseCntView'", TextView.class);
    target.mPayCountTextView = Utils.findRequiredViewAsType(source, R.id.pay_count_text_view, "field 'mPayCountTextView'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ViewGroup.class);
    target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTopTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'mTopTabLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.top_tab_course_detail, "field 'mTopTabCourseDetail' and method 'onClick'");
    target.mTopTabCourseDetail = Utils.castView(view, R.id.top_tab_course_detail, "field 'mTopTabCourseDetail'", TextView.class);
    topTabCourseDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tab_course_list, "field 'mTopTabCourseList' and method 'onClick'");
    target.mTopTabCourseList = Utils.castView(view, R.id.top_tab_course_list, "field 'mTopTabCourseList'", TextView.class);
    topTabCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopTabIndicator = Utils.findRequiredView(source, R.id.top_tab_indicator, "field 'mTopTabIndicator'");
    target.mTopTabView = Utils.findRequiredView(source, R.id.top_tab_view, "field 'mTopTabView'");
    target.mCourseListTitle = Utils.findRequiredView(source, R.id.course_list_title, "field 'mCourseListTitle'");
    target.mCourseInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'mCourseInfoRecyclerView'", RecyclerView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", ViewGroup.class);
    // These two tabs are bound only for clicks; no field is bound for them on the activity, so the
    // view kept here is the only reference this class holds.
    view = Utils.findRequiredView(source, R.id.tab_course_detail, "method 'onClick'");
    tabCourseDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course_list, "method 'onClick'");
    tabCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseSeriesActivity target = this.target;
    // Guards against a second call, since clearing target on the next line makes any later call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCourseVideoLayout = null;
    target.mBuyBtn = null;
    target.mTagNameTextView = null;
    target.mTagIcon = null;
    target.mTitleTextView = null;
    target.mCourseTimeTextView = null;
    target.courseCntView = null;
    target.mPayCountTextView = null;
    target.mScrollView = null;
    target.mRootView = null;
    target.mTabLayout = null;
    target.mTabIndicator = null;
    target.mTopTabLayout = null;
    target.mTopTabCourseDetail = null;
    target.mTopTabCourseList = null;
    target.mTopTabIndicator = null;
    target.mTopTabView = null;
    target.mCourseListTitle = null;
    target.mCourseInfoRecyclerView = null;
    target.tipLayout = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners capture through target.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    topTabCourseDetailView.setOnClickListener(null);
    topTabCourseDetailView = null;
    topTabCourseListView.setOnClickListener(null);
    topTabCourseListView = null;
    tabCourseDetailView.setOnClickListener(null);
    tabCourseDetailView = null;
    tabCourseListView.setOnClickListener(null);
    tabCourseListView = null;
  }
}
