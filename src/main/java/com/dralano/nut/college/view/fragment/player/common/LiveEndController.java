/*
 * Overlay of playback controls that drives a LivePlayer and reflects its callbacks. bindPlayer or
 * setPlayer must come first: it stores the player, registers this view's showControls, setState,
 * setProgressValue and setSeekBarMax as the player's listeners, and installs default full-screen
 * and seek handlers. Button clicks go either to the player (play and pause) or out to the
 * full-screen, page and question listeners. A touch toggles the controls, and a delayed runnable
 * hides them after AUTO_HIDE_DELAY unless the ended flag has been set by state 2 or 3.
 */
package com.dralano.nut.college.view.fragment.player.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralano.nut.college.R;

import app.main.common.log.Logger;
import lib.core.base.util.TimeFormatter;
import lib.core.college.ui.view.player.live.support.LivePlayer;
import lib.core.college.ui.view.player.live.support.OnFullScreenListener;
import lib.core.college.ui.view.player.live.support.OnPptChangeListener;
import lib.core.college.ui.view.player.live.support.OnQuestionStartListener;

/**
 * @Description: 播放控制器
 */
public class LiveEndController extends BasePlayerController
        implements android.view.View.OnClickListener {

    /**
     * 影像全屏按钮
     */
    public ImageView fullScreenBtn;
    /**
     * 暂停和播放按钮
     */
    public TextView playBtn;
    /**
     * 总播放时间
     */
    public TextView allTimeText;
    /**
     * 已播放时间
     */
    public TextView progressTimeText;
    /**
     * 进度控制条
     */
    public SeekBar voiceSeekBar;
    public RelativeLayout topView;
    public ImageView topBackBtn;
    public TextView topTitle;
    public ConstraintLayout livedLayout;
    public ProgressBar loadingView;
    public TextView pptLeftBtn;
    public TextView pptRightBtn;
    public ConstraintLayout rootView;
    public View finishLayout;
    public TextView questionStartBtn;
    public TextView replayBtn;

    public LivePlayer player;
    public OnFullScreenListener fullScreenListener;
    public OnPptChangeListener pptListener;
    public OnQuestionStartListener questionListener;

    /**
     * Milliseconds before the controls hide themselves after being shown or after a state change.
     */
    public static final int AUTO_HIDE_DELAY = 5000;
    /**
     * Created once in initViews, so removeCallbacks can cancel the same instance that was posted.
     */
    public Runnable hideRunnable;
    /**
     * Remembers bindPlayer's isLive, so playVideoFrom shows the page buttons again only for a live
     * binding.
     */
    public boolean pptControlsEnabled = true;
    /**
     * True after state 2 or 3; while it is set, scheduleAutoHide posts nothing and the controls
     * stay up.
     */
    public boolean ended = false;
    public LiveEndController(Context context) {
        super(context);
        initViews(context, null);
    }

    public LiveEndController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public LiveEndController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveEndController(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is inflated into this view itself, so every id looked up below must exist in
        // that layout, or later calls on the null field throw.
        inflate(getContext(), R.layout.layout_liveend_player_controller_view, this);
        fullScreenBtn = findViewById(R.id.full_screen_btn);
        playBtn = findViewById(R.id.play_btn);
        allTimeText = findViewById(R.id.all_time_text_view);
        progressTimeText = findViewById(R.id.progress_time_text_view);
        voiceSeekBar = findViewById(R.id.voice_seekBar);
        topView = findViewById(R.id.top_view);
        topBackBtn = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        livedLayout = findViewById(R.id.lived_layout);
        loadingView = findViewById(R.id.loading_view);
        rootView = findViewById(R.id.root_view);
        pptLeftBtn = findViewById(R.id.ppt_left_btn);
        pptRightBtn = findViewById(R.id.ppt_right_btn);
        finishLayout = findViewById(R.id.finish_layout);
        questionStartBtn = findViewById(R.id.question_start_btn);
        replayBtn = findViewById(R.id.replay_btn);

        // 注册事件
        playBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        pptLeftBtn.setOnClickListener(this);
        pptRightBtn.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
        questionStartBtn.setOnClickListener(this);
        topBackBtn.setOnClickListener(this);
        
        hideRunnable = this::hideControls;
    }

    private void scheduleAutoHide() {
        // 5秒后自动隐藏
        removeCallbacks(hideRunnable);
        if (!ended) {
            postDelayed(hideRunnable, AUTO_HIDE_DELAY);
        }
    }

    public void showControls() {
        // 控制栏隐藏时显示，已显示时隐藏
        if (rootView.getVisibility() != VISIBLE) {
            showView(rootView);
            scheduleAutoHide();
        } else {
            // Posting runs the hide on a later pass of the message loop rather than inside the
            // current event.
            post(hideRunnable);
        }
    }

    public void setPptButtonsVisible(boolean visible) {
        int vis = visible ? VISIBLE : GONE;
        pptLeftBtn.setVisibility(vis);
        pptRightBtn.setVisibility(vis);
    }


    @Override
    public void onClick(View v) {

        // Play and replay share one branch: both hide the finish layout and then toggle, the same
        // steps as togglePlayPause.
        switch (v.getId()) {
            case R.id.play_btn:
            case R.id.replay_btn:
                finishLayout.setVisibility(View.GONE);
                // 设置视频播放和暂停
                if (player == null) {
                    return;
                }
                if (!player.isPlaying()) {
                    player.start();
                }else {
                    player.pause();
                }
                break;
            case R.id.full_screen_btn:
                // 全屏按钮
                int currentOrientation = getResources().getConfiguration().orientation;
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenChange(currentOrientation == Configuration.ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ppt_left_btn:
                if (pptListener != null) {
                    // Offsets of -1 and 1 ask the listener to move one page back or forward.
                    pptListener.onPageOffset(-1);
                }
                break;
            case R.id.ppt_right_btn:
                if (pptListener != null) {
                    pptListener.onPageOffset(1);
                }
                break;
            case R.id.question_start_btn:
                if (questionListener != null) {
                    questionListener.onQuestionStart();
                }
                break;
            case R.id.top_back:
                if (fullScreenListener != null) {
                    // The back arrow only ever asks to leave full screen.
                    fullScreenListener.onFullScreenChange(false);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture toggles the controls; returning false declines the
        // gesture, so this view receives none of its later events.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            showControls();
        }
        return false;
    }

    public void setFullScreen(boolean isFull) {
        // The top bar is shown only in full screen, and the button icon switches between the enter
        // and exit images.
        topView.setVisibility(isFull ? VISIBLE: GONE);
        if (isFull) {
            fullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen_exit);
        }else {
            fullScreenBtn.setImageResource(R.drawable.img_course_live_ppt_full_screen);
        }
    }


    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setOnPPTChangeListener(OnPptChangeListener listener) {
        this.pptListener = listener;
    }

    public void setOnQuestionStartListener(OnQuestionStartListener questionListener) {
        this.questionListener = questionListener;
    }

    public void setOnSeekChangeListener(SeekBar.SeekListener listener) {
        voiceSeekBar.setOnSeekChangeListener(listener);
    }

    public void setPlayer(LivePlayer player) {
        // Binds as live, so the page buttons are shown.
        bindPlayer(player, true);
    }

    public void setProgressValue(long progress) {
        // For each progress callback, this updates the bar (which SeekBar ignores while the user
        // drags), then the time listener, then the elapsed-time text.
        voiceSeekBar.setProgressValue(progress);

        if (timeListener != null) {
            timeListener.onChanged(progress);
        }
        progressTimeText.setText(TimeFormatter.formatTime(progress));
    }

    public void setQuestionVisibility(int visible_status) {
        questionStartBtn.setVisibility(visible_status);
    }

    public void setSeekBarEnabled(boolean seekEnable) {
        voiceSeekBar.setEnabled(seekEnable);
    }

    public void setSeekBarMax(long value) {
        voiceSeekBar.setMaxValue(value);
        // The total is shown with a leading slash before the formatted duration.
        allTimeText.setText(String.format("/%s", TimeFormatter.formatTime(value)));
    }

    public void setState(Integer state) {
        Logger.log("STATE:" + state);
        // State 1 shows the pause icon and clears ended. State 2 shows the play icon and sets
        // ended. State 3 does the same as 2 and also zeroes the time text and the bar and shows
        // the finish layout. Other values change no icons but still run the steps below.
        switch (state) {
            case 2:
                ended = true;
                playBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                break;
            case 1:
                ended = false;
                playBtn.setBackgroundResource(R.drawable.img_course_live_ppt_pause);
                break;
            case 3:
                ended = true;
                progressTimeText.setText(TimeFormatter.formatTime(0));
                voiceSeekBar.setProgressValue(0);
                playBtn.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                finishLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Hidden controls are shown, which also schedules a hide; visible ones get their countdown
        // restarted, or cancelled with nothing reposted once ended is set.
        if (rootView.getVisibility() != VISIBLE) {
            showControls();
        } else {
            scheduleAutoHide();
        }

        if (stateListener != null) {
            stateListener.onChanged(state);
        }
    }

    public void setTopTitle(String title) {
        topTitle.setText(title);
    }

    public void setControlsLocked(boolean disabled) {}

    public void hideControls() {
        if (rootView.getVisibility() == VISIBLE) {
            hideView(rootView);
            removeCallbacks(hideRunnable);
        }
    }
    
    public void bindPlayer(LivePlayer playerListener, boolean isLive) {
        player = playerListener;
        // 设置基本信息组件展示
        fullScreenBtn.setVisibility(View.VISIBLE);

        // isLive decides the page buttons now and, through pptControlsEnabled, again in every
        // playVideoFrom.
        pptControlsEnabled = isLive;
        setPptButtonsVisible(isLive);
        // Enabling the bar also moves it back to 0, because SeekBar.setEnabled resets progress.
        setSeekBarEnabled(true);
        livedLayout.setVisibility(View.VISIBLE);

        // Method references register this view's own methods, so each player callback updates
        // these controls directly.
        playerListener.setOnShowControlsListener(this::showControls);
        playerListener.setOnStateChangeListener(this::setState);
        playerListener.setOnProgressListener(this::setProgressValue);
        playerListener.setOnDurationListener(this::setSeekBarMax);

        // Replaces any full-screen listener set before binding; when the context is an Activity,
        // it requests landscape for full screen and portrait otherwise.
        setOnFullScreenListener(fullScreen -> {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(fullScreen ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        
        setOnSeekChangeListener(new SeekBar.SeekListener() {
            @Override
            public void onSeek(SeekBar seekBar, long progress) {
                // The seek target, a long taken from the bar, is narrowed to int for the player.
                playerListener.seekTo((int) progress);
            }

            @Override
            public String formatTime(SeekBar seekBar, long time) {
                return TimeFormatter.formatTime(time);
            }
        });
    }

    public void playVideo(String url, long baseTime, long seek, boolean autoStart) {
        // Same as playVideoFrom with time syncing turned on.
        playVideoFrom(url, baseTime, true, seek, autoStart);
    }

    /**
     * 通知播放
     */
    public void playVideoFrom(String url, long baseTime, boolean shouldSyncTime, long seek, boolean autoStart) {
        fullScreenBtn.setVisibility(View.VISIBLE);

        if (pptControlsEnabled) {
            setPptButtonsVisible(true);
        }
        // Re-enabling puts the bar back at 0 until the next progress callback.
        setSeekBarEnabled(true);
        livedLayout.setVisibility(View.VISIBLE);
        questionStartBtn.setVisibility(View.GONE);
        finishLayout.setVisibility(View.GONE);

        // The player must already be set by bindPlayer or setPlayer, because it is dereferenced
        // here without a check.
        player.setBaseTime(baseTime, shouldSyncTime);
        player.setDataSource(url);
        player.seekTo((int)seek);
        
        if (autoStart) {
            player.start();
        }
    }

    public void togglePlayPause() {
        // Same steps as the play and replay buttons, for callers outside this view; with no player
        // it only hides the finish layout.
        finishLayout.setVisibility(View.GONE);
        // 设置视频播放和暂停
        if (player == null) {
            return;
        }
        if (!player.isPlaying()) {
            player.start();
        }else {
            player.pause();
        }
    }

}
