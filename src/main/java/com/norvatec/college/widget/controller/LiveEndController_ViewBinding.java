/*
 * Wires the views of a LiveEndController's layout to its fields and click handler, then releases
 * them. The two-argument constructor looks up each view under the given source, casts it to the
 * field's type and stores it in the target. Six clickable views are also kept in private fields so
 * that unbind can later detach their listeners. Every click goes to target.onViewClicked, which
 * must tell the buttons apart by view id. The one-argument constructor uses the target itself as
 * the lookup root, and unbind may run only once; afterwards the target and the kept views are
 * cleared.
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

public class LiveEndController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private LiveEndController target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the same holds for
   * the other view fields below.
   */
  private View view7f0a0150;

  private View view7f0a021f;

  private View view7f0a022b;

  private View view7f0a0231;

  private View view7f0a0248;

  private View view7f0a0262;

  public LiveEndController_ViewBinding(LiveEndController target) {
    // Uses the target as both owner and root, so every bound view must be a descendant of the
    // controller itself.
    this(target, target);
  }

  public LiveEndController_ViewBinding(final LiveEndController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onViewClicked'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view7f0a0150 = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'onViewClicked'");
    target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", SuTextView.class);
    view7f0a021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, and a view of the wrong class fails with an
    // exception naming the field.
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.all_time_text_view, "field 'mAllTimeTextView'", TextView.class);
    target.mProgressTimeTextView = Utils.findRequiredViewAsType(source, R.id.progress_time_text_view, "field 'mProgressTimeTextView'", TextView.class);
    target.mVoiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekBar, "field 'mVoiceSeekBar'", SeekBar.class);
    target.mLivedLayout = Utils.findRequiredViewAsType(source, R.id.lived_layout, "field 'mLivedLayout'", ConstraintLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ppt_left_btn, "field 'mPptLeftBtn' and method 'onViewClicked'");
    target.mPptLeftBtn = Utils.castView(view, R.id.ppt_left_btn, "field 'mPptLeftBtn'", TextView.class);
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_right_btn, "field 'mPptRightBtn' and method 'onViewClicked'");
    target.mPptRightBtn = Utils.castView(view, R.id.ppt_right_btn, "field 'mPptRightBtn'", TextView.class);
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is performed for the finish layout.
    target.mFinishView = Utils.findRequiredView(source, R.id.finish_layout, "field 'mFinishView'");
    view = Utils.findRequiredView(source, R.id.question_start_btn, "field 'mQuestionStartBtn' and method 'onViewClicked'");
    target.mQuestionStartBtn = Utils.castView(view, R.id.question_start_btn, "field 'mQuestionStartBtn'", TextView.class);
    view7f0a0248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding sets a click handler only: replay_btn gets no field on the target, yet its view
    // is still kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.replay_btn, "method 'onViewClicked'");
    view7f0a0262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveEndController target = this.target;
    // Guards against a second call, since by then the target and the kept views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the bound views.
    target.mFullScreenBtn = null;
    target.mPlayBtn = null;
    target.mAllTimeTextView = null;
    target.mProgressTimeTextView = null;
    target.mVoiceSeekBar = null;
    target.mLivedLayout = null;
    target.mBottomView = null;
    target.mLoadingView = null;
    target.mRootView = null;
    target.mPptLeftBtn = null;
    target.mPptRightBtn = null;
    target.mFinishView = null;
    target.mQuestionStartBtn = null;

    // Removing each listener also drops the anonymous listener that captured the target in the
    // constructor.
    view7f0a0150.setOnClickListener(null);
    view7f0a0150 = null;
    view7f0a021f.setOnClickListener(null);
    view7f0a021f = null;
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
    view7f0a0262.setOnClickListener(null);
    view7f0a0262 = null;
  }
}
