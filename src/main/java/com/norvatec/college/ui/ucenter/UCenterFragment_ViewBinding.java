/*
 * Connects UCenterFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and fails with an exception naming the field if a required
 * view is missing or of the wrong type. It routes clicks on the two count views and on the exit
 * button to onViewClicked. It keeps those three views so that unbind can detach their listeners;
 * unbind also clears the fragment's fields and may run only once.
 */
package com.norvatec.college.ui.ucenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.SuTextView;

public class UCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private UCenterFragment target;

  private View courseCountView;
  private View cacheCountView;
  private View exitBtnView;

  @UiThread
  public UCenterFragment_ViewBinding(final UCenterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, and then stored in the
    // matching field below.
    View view;
    target.mUserAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'mUserAvatarImg'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserTagTextView = Utils.findRequiredViewAsType(source, R.id.user_tag_text_view, "field 'mUserTagTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_count_text_view, "field 'mCourseCountTextView' and method 'onViewClicked'");
    target.mCourseCountTextView = Utils.castView(view, R.id.course_count_text_view, "field 'mCourseCountTextView'", SuTextView.class);
    courseCountView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cache_count_text_view, "field 'mCacheCountTextView' and method 'onViewClicked'");
    target.mCacheCountTextView = Utils.castView(view, R.id.cache_count_text_view, "field 'mCacheCountTextView'", SuTextView.class);
    cacheCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The exit button has no field on the fragment, so this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onViewClicked'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UCenterFragment target = this.target;
    // Copies target into a local and nulls the field first, so a second unbind fails at once
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarImg = null;
    target.mUserNameTv = null;
    target.mUserTagTextView = null;
    target.mCourseCountTextView = null;
    target.mPullRefreshLayout = null;
    target.mCacheCountTextView = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    courseCountView.setOnClickListener(null);
    courseCountView = null;
    cacheCountView.setOnClickListener(null);
    cacheCountView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
  }
}
