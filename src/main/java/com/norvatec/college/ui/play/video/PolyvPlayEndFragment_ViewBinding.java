/*
 * Connects the play fragment's five view fields to their layout views by id and clears them again.
 * ButterKnife.bind in the fragment's onCreateView uses this class through its name, and the
 * returned Unbinder is what onDestroyView calls.
 */
package com.norvatec.college.ui.play.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.norvatec.college.R;
import com.easefun.polyv.livecommon.module.modules.marquee.IPLVMarqueeView;
import com.norvatec.college.ui.play.video.player.PolyvPlayerMediaController;

public class PolyvPlayEndFragment_ViewBinding implements Unbinder {
  private PolyvPlayEndFragment target;

  public PolyvPlayEndFragment_ViewBinding(PolyvPlayEndFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted field name appears in that error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'mVideoView'", PolyvVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mMediaController'", PolyvPlayerMediaController.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'mMarqueeView'", IPLVMarqueeView.class);
    target.mNoBuyTipsView = Utils.findRequiredView(source, R.id.no_buy_tips_view, "field 'mNoBuyTipsView'");
    target.mCourseLoadingView = Utils.findRequiredView(source, R.id.course_loading_view, "field 'mCourseLoadingView'");
  }

  @Override
  public void unbind() {
    PolyvPlayEndFragment target = this.target;
    // The target is cleared after the check, so a second unbind throws IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMediaController = null;
    target.mMarqueeView = null;
    target.mNoBuyTipsView = null;
    target.mCourseLoadingView = null;
  }
}
