/*
 * ButterKnife binding for the fragment. It looks up the six annotated views by id in the inflated
 * root and assigns them to the fragment's fields. unbind nulls those fields again and may be
 * called only once.
 */
package com.norvatec.college.ui.courses.pptplay;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;

public class PPTPlayNoStartFragment_ViewBinding implements Unbinder {
  private PPTPlayNoStartFragment target;

  @UiThread
  public PPTPlayNoStartFragment_ViewBinding(PPTPlayNoStartFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another type.
    target.mPPTPlayerLayout = Utils.findRequiredViewAsType(source, R.id.ppt_player_layout, "field 'mPPTPlayerLayout'", ConstraintLayout.class);
    target.mPPTViewPager = Utils.findRequiredViewAsType(source, R.id.ppt_player_pager, "field 'mPPTViewPager'", ViewPager.class);
    target.mCourseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.course_start_time_tv, "field 'mCourseStartTimeTv'", TextView.class);
    target.mCourseNoStartAndNoPptView = Utils.findRequiredViewAsType(source, R.id.course_no_start_and_no_ppt_view, "field 'mCourseNoStartAndNoPptView'", ConstraintLayout.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTPlayNoStartFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPPTPlayerLayout = null;
    target.mPPTViewPager = null;
    target.mCourseStartTimeTv = null;
    target.mCourseNoStartAndNoPptView = null;
    target.mVideoPlayerView = null;
    target.mVideoLayout = null;
  }
}
