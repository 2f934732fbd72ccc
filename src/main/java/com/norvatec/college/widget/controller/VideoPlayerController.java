/*
 * Overlay for on-demand video playback, with play/pause, a seek bar with elapsed and total time, a
 * loading spinner, a full-screen button and an optional close button. setPlayer connects a
 * SuMediaPlayer in both directions. Player callbacks drive loading, setState, setProgressValue and
 * setSeekBarMax, while the play button, the seek bar and the full-screen button call back into the
 * player or the hosting Activity. As in LivingPlayerController, show() fades the root in and
 * schedules a five-second hide unless forceShowController is set; states 2 and 3 set it and state
 * 1 clears it. setPlayer replaces any full-screen listener set before it, and a listener set
 * afterwards replaces its rotation handler.
 */
package com.norvatec.college.widget.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import app.util.DateUtils;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.widget.SeekBar;
import com.norvatec.college.widget.SuTextView;

public class VideoPlayerController extends BasePlayerController {
  /**
   * Delay in milliseconds before the overlay hides after the last show().
   */
  private static final int showTimeoutMs = 5000;
  @BindView(R.id.full_screen_btn)
  ImageView mFullScreenBtn;
  @BindView(R.id.bottom_view)
  RelativeLayout mBottomView;
  @BindView(R.id.root_view)
  ConstraintLayout mRootView;
  @BindView(R.id.voice_seekBar)
  SeekBar mVoiceSeekBar;
  @BindView(R.id.all_time_text_view)
  TextView mAllTimeTextView;
  @BindView(R.id.play_btn)
  SuTextView mPlayBtn;
  @BindView(R.id.progress_time_text_view)
  TextView mProgressTimeTextView;
  @BindView(R.id.lived_layout)
  ConstraintLayout mLivedLayout;
  @BindView(R.id.loading_view)
  ProgressBar mLoadingView;
  @BindView(R.id.close_video_btn)
  SuTextView mCloseVideoBtn;
  // 是否一直显示控制条
  private boolean forceShowController = false;
  private Runnable hideAction;
  private OnFullScreenListener onFullScreenListener;
  private OnExitListener onExitListener;

  public VideoPlayerController(Context context) {
    super(context);
    init(context, null);
  }

  public VideoPlayerController(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    inflate(getContext(), R.layout.layout_video_player_controller_view, this);
    ButterKnife.bind(this);
    // A single Runnable lets hideAfterTimeout and hide cancel exactly the action that was posted.
    hideAction = this::hide;
  }

  public void showExitBtn(boolean show) {
    int visibility = show ? VISIBLE : GONE;
    // GONE takes the close button out of the layout, unlike the INVISIBLE used by loading.
    mCloseVideoBtn.setVisibility(visibility);
  }

  public void setFullScreen(boolean isFull) {
    if (isFull) {
      mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen_exit);
    } else {
      mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen);
    }
  }

  public void setOnSeekChangeListener(final SeekBar.OnSeekChangeListener onSeekChangeListener) {
    mVoiceSeekBar.setOnSeekChangeListener(onSeekChangeListener);
  }

  public void setProgressValue(long value) {
    mVoiceSeekBar.setProgressValue(value);
    mProgressTimeTextView.setText(DateUtils.millis2MMss(value));
  }

  public void setSeekBarEnabled(boolean value) {
    mVoiceSeekBar.setEnabled(value);
  }

  public void setSeekBarMax(long value) {
    mVoiceSeekBar.setMaxValue(value);
    // The total gets a leading slash so it reads as a continuation of the elapsed label shown
    // beside it, giving elapsed, then "/", then total.
    mAllTimeTextView.setText(String.format("/%s", DateUtils.millis2MMss(value)));
  }

  /**
   * The switch unboxes state, so it must not be null. Any other value changes nothing here except
   * calling show().
   */
  public void setState(Integer state) {
    switch (state) {
      case SuMediaPlayer.STATE_PLAYING:
        forceShowController = false;
        mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_pause);
        break;
      case SuMediaPlayer.STATE_FINISH:
        forceShowController = true;
        // Completion rewinds only the display to zero and shows the play icon; the player's own
        // position is not touched here.
        mProgressTimeTextView.setText(DateUtils.millis2MMss(0L));
        mVoiceSeekBar.setProgressValue(0L);
        mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
        break;
      case SuMediaPlayer.STATE_PAUSE:
        forceShowController = true;
        mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
        break;
    }
    show();
  }

  @OnClick({R.id.full_screen_btn, R.id.close_video_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.full_screen_btn:
        int ori = getResources().getConfiguration().orientation;
        // In portrait the listener receives true. setPlayer's listener turns that into a landscape
        // request, and turns false in landscape into a portrait request.
        if (onFullScreenListener != null)
          onFullScreenListener.onFullScreen(ori == Configuration.ORIENTATION_PORTRAIT);
        break;
      case R.id.close_video_btn:
        if (onExitListener != null) onExitListener.onExit();
        break;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      show();
    }
    // Only the down event reaches this view, because returning false leaves the gesture
    // unconsumed.
    return false;
  }

  public void show() {
    if (mRootView.getVisibility() != View.VISIBLE) {
      showWithAnimation(mRootView);
    }
    hideAfterTimeout();
  }

  private void hideAfterTimeout() {
    // Each call restarts the countdown instead of queuing a second hide.
    removeCallbacks(hideAction);
    if (!forceShowController) postDelayed(hideAction, showTimeoutMs);
  }

  public void hide() {
    if (mRootView.getVisibility() == VISIBLE) {
      hiddenWithAnimation(mRootView);
      removeCallbacks(hideAction);
    }
  }

  public void loading(boolean isLoading) {
    // INVISIBLE keeps the spinner and the play button in the layout, so swapping them does not
    // shift neighbouring views.
    mLoadingView.setVisibility(isLoading ? VISIBLE : INVISIBLE);
    mPlayBtn.setVisibility(isLoading ? INVISIBLE : VISIBLE);
  }

  public void setPlayer(SuMediaPlayer player) {
    mFullScreenBtn.setVisibility(VISIBLE);
    setSeekBarEnabled(true);
    mLivedLayout.setVisibility(VISIBLE);
    player.setOnLoadingChangeListener(this::loading);
    player.setOnStateListener(this::setState);
    player.setOnTimeChangeListener(this::setProgressValue);
    player.setOnTimelineChangedListener(this::setSeekBarMax);
    // Replaces any listener set earlier. Nothing happens unless the context is an Activity,
    // because only an Activity can be asked to rotate.
    setOnFullScreenListener(toFull -> {
      Context context = getContext();
      if(context instanceof Activity)
        ((Activity)context).setRequestedOrientation(toFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    });
    // Set directly rather than through @OnClick, this listener toggles on the player's current
    // isPlaying state.
    mPlayBtn.setOnClickListener(view -> {
      if (!player.isPlaying()) {
        player.start();
      } else {
        player.pause();
      }
    });
    // getText supplies the label shown for a progress value, and onSeekTo moves the player after
    // narrowing progress to int.
    setOnSeekChangeListener(new SeekBar.OnSeekChangeListener() {
      @Override
      public String getText(SeekBar view, long progress) {
        return DateUtils.millis2MMss(progress);
      }

      @Override
      public void onSeekTo(SeekBar view, long progress) {
        player.seekTo((int) progress);
      }
    });
  }

  public void setOnExitListener(OnExitListener onExitListener) {
    this.onExitListener = onExitListener;
  }

  public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
    this.onFullScreenListener = onFullScreenListener;
  }

  /**
   * Inside this class the nested type shadows the package-level OnFullScreenListener, so
   * setOnFullScreenListener accepts only the nested one.
   */
  public interface OnFullScreenListener {
    void onFullScreen(boolean isFull);
  }

  /**
   * 退出listener
   */
  public interface OnExitListener {
    void onExit();
  }
}
