/*
 * Provides the on-screen controls for playing media from a URL. setPlayer attaches the view to an
 * IMediaPlayer so that its loading, state, time and timeline callbacks drive the play button, seek
 * bar and time labels. Button clicks are passed to the player or to the PPT, full-screen and
 * question listeners. The overlay root fades out 5 seconds after each show unless
 * forceShowController is set, and a touch-down shows it again. setPlayer must run before
 * startReview, which uses player directly; before then, play and replay clicks only hide the
 * finish view.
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
import app.file.LogUtils;
import com.norvatec.college.utils.voice.IMediaPlayer;
import com.norvatec.college.utils.voice.SuVoiceMediaPlayer;
import com.norvatec.college.widget.SeekBar;
import com.norvatec.college.widget.SuTextView;

public class LiveEndController extends BasePlayerController {

    private static final int showTimeoutMs = 5000;
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel exactly the hide that
     * postDelayed scheduled.
     */
    private Runnable hideAction;
    @BindView(R.id.ppt_left_btn)
    TextView mPptLeftBtn;
    @BindView(R.id.play_btn)
    SuTextView mPlayBtn;
    @BindView(R.id.ppt_right_btn)
    TextView mPptRightBtn;
    @BindView(R.id.full_screen_btn)
    ImageView mFullScreenBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout mBottomView;
    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.question_start_btn)
    TextView mQuestionStartBtn;
    @BindView(R.id.progress_time_text_view)
    TextView mProgressTimeTextView;
    @BindView(R.id.voice_seekBar)
    SeekBar mVoiceSeekBar;
    @BindView(R.id.all_time_text_view)
    TextView mAllTimeTextView;
    @BindView(R.id.loading_view)
    ProgressBar mLoadingView;
    @BindView(R.id.lived_layout)
    ConstraintLayout mLivedLayout;
    @BindView(R.id.finish_layout)
    View mFinishView;

    private IMediaPlayer player;

    private OnPPTChangeListener onPPTChangeListener;
    private OnFullScreenListener onFullScreenListener;
    private OnQuestionStartListener onQuestionStartListener;
    private boolean enablePPT = true;

    /**
     * When true, the overlay stays visible with no hide timer. Only setState changes it.
     */
    private boolean forceShowController = false;

    public LiveEndController(Context context) {
        super(context);
        init(context, null);
    }

    public LiveEndController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveEndController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public LiveEndController(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because every bound
     * field comes from it.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_liveend_player_controller_view, this);
        ButterKnife.bind(this);

        hideAction = this::hide;
    }

    public void showPPTChangeBtn(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        mPptLeftBtn.setVisibility(visible);
        mPptRightBtn.setVisibility(visible);
    }

    public void setFullScreen(boolean isFull) {
        if (isFull) {
            mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen_exit);
        } else {
            mFullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen);
        }
    }

    public void setOnSeekChangeListener(SeekBar.OnSeekChangeListener listener) {
        mVoiceSeekBar.setOnSeekChangeListener(listener);
    }

    /**
     * Updates the bar, notifies the time listener, then writes the value in mm:ss form through
     * DateUtils.
     */
    public void setProgressValue(long progressValue) {
        mVoiceSeekBar.setProgressValue(progressValue);
        if (onTimeChangeListener != null) {
            onTimeChangeListener.onChange(progressValue);
        }
        mProgressTimeTextView.setText(DateUtils.millis2MMss(progressValue));
    }

    public void setSeekBarEnabled(boolean enabled) {
        mVoiceSeekBar.setEnabled(enabled);
    }

    public void setSeekBarMax(long max) {
        mVoiceSeekBar.setMaxValue(max);
        // The "/" prefix lets this label follow the progress label as total time.
        mAllTimeTextView.setText(String.format("/%s", DateUtils.millis2MMss(max)));
    }

    /**
     * state is unboxed by the switch, so a null Integer throws. Case 1 shows the pause image and
     * allows auto-hide. Case 2 shows the play image and pins the overlay. Case 3 also resets
     * progress to 0 and shows the finish view. Any other value changes neither the flag nor the
     * images.
     */
    public void setState(Integer state) {
        LogUtils.d("STATE:" + state);
        switch (state) {
            case SuVoiceMediaPlayer.STATE_PLAYING:
                forceShowController = false;
                mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_pause);
                break;
            case SuVoiceMediaPlayer.STATE_PAUSE:
                forceShowController = true;
                mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                break;
            case SuVoiceMediaPlayer.STATE_FINISH:
                forceShowController = true;
                mProgressTimeTextView.setText(DateUtils.millis2MMss(0));
                mVoiceSeekBar.setProgressValue(0);
                mPlayBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                mFinishView.setVisibility(View.VISIBLE);
                break;
        }
        // show runs after the flag is updated, so hideAfterTimeout sees the new value.
        show();
        if (onStateListener != null) {
            onStateListener.onChange(state);
        }
    }

    @OnClick({R.id.ppt_left_btn, R.id.play_btn, R.id.full_screen_btn, R.id.ppt_right_btn, R.id.question_start_btn, R.id.replay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ppt_left_btn:
                if (onPPTChangeListener != null) {
                    // The listener receives -1 for the left button and +1 for the right.
                    onPPTChangeListener.onDirectChange(-1);
                }

                break;
            case R.id.ppt_right_btn:
                if (onPPTChangeListener != null) {
                    onPPTChangeListener.onDirectChange(1);
                }
                break;
            case R.id.play_btn:
            case R.id.replay_btn:
                // The finish view is hidden even when no player has been set yet.
                mFinishView.setVisibility(GONE);
                if (player == null) {
                    return;
                }
                if (!player.isPlaying()) {
                    player.start();
                } else {
                    player.pause();
                }
                break;
            case R.id.full_screen_btn:
                int orientation = getResources().getConfiguration().orientation;
                if (onFullScreenListener != null) {
                    // In portrait the listener is asked to go full screen (true); in any other
                    // orientation, to leave it.
                    onFullScreenListener.onFullScreen(orientation == Configuration.ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.question_start_btn:
                if (onQuestionStartListener != null) {
                    onQuestionStartListener.onQuestionStart();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            show();
        }
        // Returning false leaves the touch unconsumed, so after ACTION_DOWN the rest of the
        // gesture is not delivered here.
        return false;
    }

    public void show() {
        // The fade-in runs only when the root is not already visible, so repeated touches do not
        // restart it.
        if (mRootView.getVisibility() != View.VISIBLE) {
            showWithAnimation(mRootView);
        }

        hideAfterTimeout();
    }

    private void hideAfterTimeout() {
        // Cancelling first means each show restarts the full 5-second window; a forced overlay
        // gets no timer.
        removeCallbacks(hideAction);
        if (!forceShowController) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void hide() {
        if (mRootView.getVisibility() == VISIBLE) {
            hiddenWithAnimation(mRootView);

            // 手动移出
            this.removeCallbacks(hideAction);
        }
    }

    public void loading(boolean loading) {
        // The spinner and the play button are never shown together. INVISIBLE keeps their layout
        // space, so the bar does not shift.
        mLoadingView.setVisibility(loading ? VISIBLE : INVISIBLE);
        mPlayBtn.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    public void setPlayer(IMediaPlayer player) {
        setPlayer(player, true);
    }

    /**
     * Each call sets the player's four callbacks to this view's methods and replaces the
     * full-screen and seek listeners. The full-screen handler requests landscape or portrait only
     * when the context is an Activity.
     */
    public void setPlayer(IMediaPlayer player, boolean enablePPT) {
        this.player = player;
        mFullScreenBtn.setVisibility(VISIBLE);
        this.enablePPT = enablePPT;
        showPPTChangeBtn(enablePPT);
        setSeekBarEnabled(true);

        mLivedLayout.setVisibility(VISIBLE);

        player.setOnLoadingChangeListener(this::loading);
        player.setOnStateListener(this::setState);
        player.setOnTimeChangeListener(this::setProgressValue);
        player.setOnTimelineChangedListener(this::setSeekBarMax);
        this.setOnFullScreenListener(toFull -> {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(toFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        this.setOnSeekChangeListener(new SeekBar.OnSeekChangeListener() {
            @Override
            public String getText(SeekBar seekBar, long progress) {
                return DateUtils.millis2MMss(progress);
            }

            @Override
            public void onSeekTo(SeekBar seekBar, long progress) {
                // Progress is narrowed from long to int before seeking.
                player.seekTo((int) progress);
            }
        });
    }

    public void setOnPPTChangeListener(OnPPTChangeListener onPPTChangeListener) {
        this.onPPTChangeListener = onPPTChangeListener;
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

    public void startReview(String url, long maxTime, long startTime, boolean toStart) {
        // This overload always passes isLock as true.
        startReview(url, maxTime, true, startTime, toStart);
    }

    /**
     * Requires a non-null player from setPlayer. The order matters: the player gets its maximum
     * time, then prepares the URL, then seeks to startTime, and starts only if toStart is set.
     */
    public void startReview(String url, long maxTime, boolean isLock, long startTime, boolean toStart) {
        mFullScreenBtn.setVisibility(VISIBLE);


        // PPT buttons appear only if the last setPlayer call enabled them.
        if (enablePPT) {
            showPPTChangeBtn(true);
        }
        setSeekBarEnabled(true);
        mLivedLayout.setVisibility(VISIBLE);

        mQuestionStartBtn.setVisibility(GONE);
        mFinishView.setVisibility(GONE);

        player.setMaxTime(maxTime, isLock);
        player.prepare(url);
        player.seekTo((int) startTime);
        if (toStart) {
            player.start();
        }
    }
}
