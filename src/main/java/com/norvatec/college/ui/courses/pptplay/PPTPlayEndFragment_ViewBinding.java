/*
 * Connects the end fragment's annotated view fields to views in its inflated layout and routes
 * clicks on the back-to-PPT view to onViewClicked. ButterKnife.bind builds this class and returns
 * it as the Unbinder that the fragment stores. The constructor looks up each view by id and casts
 * it to the field's type; a missing view or a wrong type fails at bind time. unbind reverses all
 * of this and may run only once.
 */
package com.norvatec.college.ui.courses.pptplay;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.widget.controller.LiveEndController;
import com.norvatec.college.widget.controller.VideoPlayerController;

public class PPTPlayEndFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PPTPlayEndFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View backToPPTView;

  @UiThread
  public PPTPlayEndFragment_ViewBinding(final PPTPlayEndFragment target, View source) {
    this.target = target;

    View view;
    target.mPPTPlayerLayout = Utils.findRequiredViewAsType(source, R.id.ppt_player_layout, "field 'mPPTPlayerLayout'", ConstraintLayout.class);
    target.mPPTViewPager = Utils.findRequiredViewAsType(source, R.id.ppt_player_pager, "field 'mPPTViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.backToPPT, "field 'mBackToPPT' and method 'onViewClicked'");
    target.mBackToPPT = Utils.castView(view, R.id.backToPPT, "field 'mBackToPPT'", TextView.class);
    backToPPTView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // next pass of the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCourseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.course_start_time_tv, "field 'mCourseStartTimeTv'", TextView.class);
    target.mCourseNoStartAndNoPptView = Utils.findRequiredViewAsType(source, R.id.course_no_start_and_no_ppt_view, "field 'mCourseNoStartAndNoPptView'", ConstraintLayout.class);
    target.mPPTPlayerController = Utils.findRequiredViewAsType(source, R.id.ppt_player_controller, "field 'mPPTPlayerController'", LiveEndController.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mVideoPlayerController = Utils.findRequiredViewAsType(source, R.id.video_player_controller, "field 'mVideoPlayerController'", VideoPlayerController.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTPlayEndFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPPTPlayerLayout = null;
    target.mPPTViewPager = null;
    target.mBackToPPT = null;
    target.mCourseStartTimeTv = null;
    target.mCourseNoStartAndNoPptView = null;
    target.mPPTPlayerController = null;
    target.mVideoPlayerView = null;
    target.mVideoPlayerController = null;
    target.mVideoLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backToPPTView.setOnClickListener(null);
    backToPPTView = null;
  }
}
