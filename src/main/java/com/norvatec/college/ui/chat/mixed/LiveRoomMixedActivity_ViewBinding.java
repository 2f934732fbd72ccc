/*
 * Connects a LiveRoomMixedActivity to its layout. The constructor looks up four required views and
 * stores two text views, the course button and the toolbar on the activity. Clicks on the title,
 * course button, nav and share views go to the activity's onClick through debouncing listeners.
 * The view fields keep the clicked views so that unbind can detach their listeners. unbind may run
 * once after construction, and a second call throws.
 */
package com.norvatec.college.ui.chat.mixed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class LiveRoomMixedActivity_ViewBinding implements Unbinder {
  private LiveRoomMixedActivity target;

  private View view2131231197;

  private View view2131230894;

  private View view2131231194;

  private View view2131231196;

  @UiThread
  public LiveRoomMixedActivity_ViewBinding(LiveRoomMixedActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomMixedActivity_ViewBinding(final LiveRoomMixedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so each of these views must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView' and method 'onClick'");
    target.mToolbarTitleTextView = Utils.castView(view, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView'", TextView.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarLiveStatusTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_live_status_text_view, "field 'mToolbarLiveStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_the_course_btn, "field 'mGetTheCourseBtn' and method 'onClick'");
    target.mGetTheCourseBtn = Utils.castView(view, R.id.get_the_course_btn, "field 'mGetTheCourseBtn'", SuTextView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    // The nav and share views are kept only for their listeners and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.toolbar_nav, "method 'onClick'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share_btn, "method 'onClick'");
    view2131231196 = view;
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
    LiveRoomMixedActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTextView = null;
    target.mToolbarLiveStatusTextView = null;
    target.mGetTheCourseBtn = null;
    target.mToolbar = null;

    // Removing the listeners drops the anonymous listener classes, which hold a reference to the
    // activity.
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
  }
}
