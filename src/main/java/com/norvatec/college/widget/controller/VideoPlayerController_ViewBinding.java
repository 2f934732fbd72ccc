/*
 * Binds a VideoPlayerController to the views found under a source view. Ten controller fields are
 * filled by resource id lookups, each cast to the type the field expects. Two of those views, the
 * full-screen and close buttons, get debounced click listeners that forward to the controller's
 * onViewClicked. Those two views are also kept here so that unbind can detach their listeners.
 * unbind clears the controller fields and the listeners, and it may run only once.
 */
package com.norvatec.college.widget.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SeekBar;
import com.norvatec.college.widget.SuTextView;

public class VideoPlayerController_ViewBinding implements Unbinder {
  /**
   * Holds the controller until unbind; a null value marks the bindings as already cleared.
   */
  private VideoPlayerController target;

  /**
   * Kept so unbind can remove this view's click listener without a second lookup.
   */
  private View view7f0a0098;

  private View view7f0a0150;

  public VideoPlayerController_ViewBinding(VideoPlayerController target) {
    // The controller itself is passed as the source, so its own view tree is searched for every
    // id.
    this(target, target);
  }

  public VideoPlayerController_ViewBinding(final VideoPlayerController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onViewClicked'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view7f0a0150 = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails at once if the view is missing or is not of the given class.
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", SuTextView.class);
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.all_time_text_view, "field 'mAllTimeTextView'", TextView.class);
    target.mProgressTimeTextView = Utils.findRequiredViewAsType(source, R.id.progress_time_text_view, "field 'mProgressTimeTextView'", TextView.class);
    target.mVoiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekBar, "field 'mVoiceSeekBar'", SeekBar.class);
    target.mLivedLayout = Utils.findRequiredViewAsType(source, R.id.lived_layout, "field 'mLivedLayout'", ConstraintLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.close_video_btn, "field 'mCloseVideoBtn' and method 'onViewClicked'");
    target.mCloseVideoBtn = Utils.castView(view, R.id.close_video_btn, "field 'mCloseVideoBtn'", SuTextView.class);
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a second unbind reaches the guard and throws.
    this.target = null;

    target.mFullScreenBtn = null;
    target.mPlayBtn = null;
    target.mAllTimeTextView = null;
    target.mProgressTimeTextView = null;
    target.mVoiceSeekBar = null;
    target.mLivedLayout = null;
    target.mBottomView = null;
    target.mLoadingView = null;
    target.mRootView = null;
    target.mCloseVideoBtn = null;

    // Removing the listeners matters because the anonymous listeners capture target and would keep
    // the controller reachable from these views.
    view7f0a0150.setOnClickListener(null);
    view7f0a0150 = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
  }
}
