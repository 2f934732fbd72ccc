/*
 * Overlay for live playback that shows a live status label, a full-screen button and a question
 * button over a player. start() resets the overlay to its live look and registers callbacks, so
 * player state reaches setState and elapsed time reaches setProgressValue and any inherited time
 * listener. Each state change and each touch-down calls show(), which fades the root view in and
 * restarts a five-second hide timer. Once state 3 arrives the timer is no longer posted, so the
 * overlay stays up with the finish view shown. Button clicks go to the listeners given through the
 * two setters.
 */
package com.norvatec.college.widget.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import app.util.DateUtils;
import com.norvatec.college.utils.voice.IMediaPlayer;
import com.norvatec.college.utils.voice.SuVoiceMediaPlayer;

public class LivingPlayerController extends BasePlayerController {
  /**
   * Delay in milliseconds between the last show() and the automatic hide.
   */
  private static final int showTimeoutMs = 5000;
  @BindView(R.id.status_living_tip)
  TextView mStatusLivingTip;
  @BindView(R.id.full_screen_btn)
  ImageView mFullScreenBtn;
  @BindView(R.id.bottom_view)
  RelativeLayout mBottomView;
  @BindView(R.id.root_view)
  ConstraintLayout mRootView;
  @BindView(R.id.question_start_btn)
  TextView mQuestionStartBtn;
  @BindView(R.id.finish_layout)
  View mFinishView;
  private OnFullScreenListener onFullScreenListener;
  private Runnable hideAction;
  private OnQuestionStartListener onQuestionStartListener;
  /**
   * When true, hideAfterTimeout posts no hide and the overlay stays up; state 3 sets it and state
   * 1 clears it.
   */
  private boolean forceShowController = false;

  public LivingPlayerController(Context context) {
    super(context);
    init(context, null);
  }

  public LivingPlayerController(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public LivingPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public LivingPlayerController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    inflate(getContext(), R.layout.layout_living_player_controller_view, this);
    ButterKnife.bind(this);
    // One Runnable instance is kept so removeCallbacks can cancel the exact action that
    // postDelayed queued.
    hideAction = this::hide;
  }

  public void setFullScreen(boolean isFull) {
    if(isFull) {
      mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen_exit);
    } else {
      mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen);
    }
  }

  public void setProgressValue(long value) {
    mStatusLivingTip.setText(String.format("直播中 %s", DateUtils.millis2MMss(value)));
  }

  /**
   * The switch unboxes state, so null is not accepted. States other than 1 and 3 leave
   * forceShowController as it was, but they are still passed on and still call show().
   */
  public void setState(Integer state) {
    switch(state) {
      case SuVoiceMediaPlayer.STATE_PLAYING:
        forceShowController = false;
        break;
      case SuVoiceMediaPlayer.STATE_FINISH:
        forceShowController = true;
        mFinishView.setVisibility(VISIBLE);
        mStatusLivingTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mStatusLivingTip.setText("直播已结束");
        break;
    }
    // onStateListener comes from BasePlayerController and may be unset, hence the check.
    if (onStateListener != null) {
      onStateListener.onChange(state);
    }
    show();
  }

  @OnClick({R.id.full_screen_btn, R.id.question_start_btn})
  public void onViewClicked(View view) {
    switch(view.getId()) {
      case R.id.full_screen_btn:
        // Reports the current orientation, not the wanted one: in portrait the listener gets true,
        // and in landscape it gets false.
        int ori = getResources().getConfiguration().orientation;
        if(onFullScreenListener != null) onFullScreenListener.onFullScreen(ori == Configuration.ORIENTATION_PORTRAIT);
        break;
      case R.id.question_start_btn:
        if(onQuestionStartListener != null) onQuestionStartListener.onQuestionStart();
        break;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      show();
    }
    // Returning false leaves the gesture unconsumed, so the touch passes on to the parent and
    // later events of the same gesture are not delivered here.
    return false;
  }

  public void show() {
    if (mRootView.getVisibility() != View.VISIBLE) {
      showWithAnimation(mRootView);
    }
    hideAfterTimeout();
  }

  private void hideAfterTimeout() {
    // Cancelling first restarts the countdown: touches at 0 s and 3 s hide the overlay at 8 s, not
    // at 5 s.
    removeCallbacks(hideAction);
    if (!forceShowController) postDelayed(hideAction, showTimeoutMs);
  }

  public void hide() {
    // An overlay that is already hidden is left alone, and a pending hide is removed only when
    // this call does the hiding.
    if (mRootView.getVisibility() == View.VISIBLE) {
      hiddenWithAnimation(mRootView);
      removeCallbacks(hideAction);
    }
  }

  public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
    this.onFullScreenListener = onFullScreenListener;
  }

  public void setOnQuestionStartListener(OnQuestionStartListener onQuestionStartListener) {
    this.onQuestionStartListener = onQuestionStartListener;
  }

  public void setQuestionVisibility(int visibility) {
    mQuestionStartBtn.setVisibility(visibility);
  }

  public void start(IMediaPlayer player,
                    String videoUrl,
                    long startTime,
                    boolean startNow) {
    mFullScreenBtn.setVisibility(VISIBLE);
    mStatusLivingTip.setVisibility(VISIBLE);
    mStatusLivingTip.setText("正在直播...");
    mFinishView.setVisibility(GONE);
    mStatusLivingTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ppt_live_class_in, 0, 0 ,0);
    // Callbacks are registered before prepare, seekTo and start run, so any state or time change
    // caused by those calls already reaches setState and setProgressValue.
    player.setOnStateListener(LivingPlayerController.this::setState);
    player.setOnTimeChangeListener(aLong -> {
      setProgressValue(aLong);
      if(onTimeChangeListener != null) {
        onTimeChangeListener.onChange(aLong);
      }
    });
    player.prepare(videoUrl);
    // startTime is narrowed to int for seekTo. With startNow false the player is prepared and
    // positioned but not started.
    player.seekTo((int) startTime);
    if(startNow) player.start();
  }
}
