/*
 * Binds the start-time text, the countdown container and the PlayerView of the not-started
 * fragment by id, and clears those three fields on unbind. The living player controller is not
 * bound here; the fragment finds it itself.
 */
package com.norvatec.college.ui.play.video;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;

public class VideoPlayNoStartFragment_ViewBinding implements Unbinder {
  private VideoPlayNoStartFragment target;

  public VideoPlayNoStartFragment_ViewBinding(VideoPlayNoStartFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type.
    target.mCourseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.course_start_time_tv, "field 'mCourseStartTimeTv'", TextView.class);
    target.mCourseNoStartAndNoPptView = Utils.findRequiredViewAsType(source, R.id.course_no_start_and_no_ppt_view, "field 'mCourseNoStartAndNoPptView'", ConstraintLayout.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    VideoPlayNoStartFragment target = this.target;
    // Unbind is allowed once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseStartTimeTv = null;
    target.mCourseNoStartAndNoPptView = null;
    target.mVideoPlayerView = null;
  }
}
