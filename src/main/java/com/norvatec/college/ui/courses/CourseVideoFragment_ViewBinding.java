/*
 * Wires CourseVideoFragment's annotated fields to views found under a source view. Clicks on the
 * play button go to onViewClicked through a debouncing listener. The play button view is kept so
 * unbind can detach its listener. unbind clears every bound field and may run only once.
 */
package com.norvatec.college.ui.courses;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.controller.VideoPlayerController;

public class CourseVideoFragment_ViewBinding implements Unbinder {
  private CourseVideoFragment target;

  /**
   * Keeps the play button view so unbind can remove its click listener.
   */
  private View view2131362734;

  public CourseVideoFragment_ViewBinding(final CourseVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'mHeadImageView'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", PlayerView.class);
    target.mPlayerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'mPlayerController'", VideoPlayerController.class);
    // The required lookup fails with a message naming the field and the method if the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.video_play_btn, "field 'mPlayBtn' and method 'onViewClicked'");
    target.mPlayBtn = Utils.castView(view, R.id.video_play_btn, "field 'mPlayBtn'", SuTextView.class);
    view2131362734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseVideoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImageView = null;
    target.mPlayerView = null;
    target.mPlayerController = null;
    target.mPlayBtn = null;

    view2131362734.setOnClickListener(null);
    view2131362734 = null;
  }
}
