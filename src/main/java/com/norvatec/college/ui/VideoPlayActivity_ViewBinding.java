/*
 * Fills the player view and controller fields of VideoPlayActivity from a view tree with
 * ButterKnife helpers, and clears them again on unbind.
 */
package com.norvatec.college.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.widget.controller.VideoPlayerController;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has the wrong type.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", PlayerView.class);
    target.mPlayerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'mPlayerController'", VideoPlayerController.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mPlayerController = null;
  }
}
