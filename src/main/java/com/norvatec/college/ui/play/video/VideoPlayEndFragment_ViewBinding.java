/*
 * Binds the fragment's PlayerView and LiveEndController fields to the views with matching ids in
 * the inflated root, and clears them again on unbind.
 */
package com.norvatec.college.ui.play.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.widget.controller.LiveEndController;

public class VideoPlayEndFragment_ViewBinding implements Unbinder {
  private VideoPlayEndFragment target;

  public VideoPlayEndFragment_ViewBinding(VideoPlayEndFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has a different
    // type.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mPPTPlayerController = Utils.findRequiredViewAsType(source, R.id.video_player_controller, "field 'mPPTPlayerController'", LiveEndController.class);
  }

  @Override
  public void unbind() {
    VideoPlayEndFragment target = this.target;
    // Unbind is allowed once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayerView = null;
    target.mPPTPlayerController = null;
  }
}
