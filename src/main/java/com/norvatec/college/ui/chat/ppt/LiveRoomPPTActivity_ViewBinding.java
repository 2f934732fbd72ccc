/*
 * Binds the views of the live PPT classroom layout to the fields of a LiveRoomPPTActivity and
 * wires their click handlers, then undoes both in unbind. The constructor looks up each required
 * view by resource id under a source view and casts it where the field needs a concrete type. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. Binding
 * has to run on the UI thread after the layout is in place, and unbind can run only once.
 */
package com.norvatec.college.ui.chat.ppt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class LiveRoomPPTActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is what makes a second
   * unbind throw.
   */
  private LiveRoomPPTActivity target;

  /**
   * Keeps the toolbar title view so its click listener can be removed in unbind; each view field
   * below does the same for its own clickable view.
   */
  private View view7f0801dd;

  private View view7f0800ae;

  private View view7f0801a0;

  private View view7f0801a2;

  private View view7f0801da;

  private View view7f0801dc;

  @UiThread
  public LiveRoomPPTActivity_ViewBinding(LiveRoomPPTActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomPPTActivity_ViewBinding(final LiveRoomPPTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView' and method 'onClick'");
    target.mToolbarTitleTextView = Utils.castView(view, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView'", TextView.class);
    view7f0801dd = view;
    // The title view, the buy button, the nav view and the share button all forward to the same
    // onClick, so that handler must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarLiveStatusTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_live_status_text_view, "field 'mToolbarLiveStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_the_course_btn, "field 'mGetTheCourseBtn' and method 'onClick'");
    target.mGetTheCourseBtn = Utils.castView(view, R.id.get_the_course_btn, "field 'mGetTheCourseBtn'", SuTextView.class);
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    // The tab indicator is bound as a plain View, so no cast is needed.
    target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RadioGroup.class);
    // Both tab radio buttons forward to onTabClick rather than onClick.
    view = Utils.findRequiredView(source, R.id.tab_course_detail, "field 'mTabCourseDetail' and method 'onTabClick'");
    target.mTabCourseDetail = Utils.castView(view, R.id.tab_course_detail, "field 'mTabCourseDetail'", RadioButton.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course_live, "field 'mTabCourseLive' and method 'onTabClick'");
    target.mTabCourseLive = Utils.castView(view, R.id.tab_course_live, "field 'mTabCourseLive'", RadioButton.class);
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mMainFragmentView = Utils.findRequiredView(source, R.id.main_fragment, "field 'mMainFragmentView'");
    target.mPPTFragmentView = Utils.findRequiredView(source, R.id.ppt_fragment, "field 'mPPTFragmentView'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    // The nav and share views get no activity field; only their listener is bound, and only the
    // private fields here hold them.
    view = Utils.findRequiredView(source, R.id.toolbar_nav, "method 'onClick'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share_btn, "method 'onClick'");
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomPPTActivity target = this.target;
    // The first unbind clears target, so a repeat call fails here instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to the views.
    target.mToolbarTitleTextView = null;
    target.mToolbarLiveStatusTextView = null;
    target.mGetTheCourseBtn = null;
    target.mToolbar = null;
    target.mTabIndicator = null;
    target.mTabLayout = null;
    target.mTabCourseDetail = null;
    target.mTabCourseLive = null;
    target.mMainFragmentView = null;
    target.mPPTFragmentView = null;
    target.mRootView = null;

    // Removing each listener drops the anonymous classes that hold a reference to the activity.
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
  }
}
