/*
 * A video control overlay that inflates its own layout, wires its play, seek, full-screen and
 * close views, and follows a VideoPlayer once setPlayer connects them. The player's action, state,
 * progress and duration callbacks drive showController, setState, setProgressValue and
 * setSeekBarMax. Taps on the controls call back into the player or into the exit and full-screen
 * listeners. The paused flag is shared between setState and scheduleAutoHide: while it is false,
 * each show posts hideRunnable to hide the overlay after AUTO_HIDE_DELAY, and while it is true
 * nothing is posted, so the controls stay up. Each constructor runs initView first, and the other
 * methods rely on the views it looks up.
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

import core.framework.business.main.ui.player.video.core.VideoPlayer;
import core.framework.common.util.TimeUtils;

public class VideoPlayerController extends BasePlayerController implements View.OnClickListener {
    /**
     * Milliseconds, as postDelayed takes them, so the overlay hides five seconds after the last
     * show when not paused.
     */
    public static final int AUTO_HIDE_DELAY = 5000;
    public ConstraintLayout rootView;
    public ImageView fullScreenButton;
    /**
     * One shared instance, so removeCallbacks can cancel exactly the runnable that was posted.
     */
    public Runnable hideRunnable;
    public SeekBar seekBar;
    public TextView playButton;
    public TextView progressTimeTextView;
    public TextView closeVideoButton;
    public TextView allTimeTextView;
    public RelativeLayout bottomView;
    public ConstraintLayout livedLayout;
    public ProgressBar loadingView;
    public OnFullScreenListener fullScreenListener;
    public OnExitListener exitListener;
    /**
     * Set by setState and read by scheduleAutoHide; true suppresses auto-hide, and states 2 and 3
     * set it to true.
     */
    public boolean paused = false;

    public VideoPlayerController(Context context) {
        super(context);
        // Every constructor ends in initView, so each instance has its views looked up and its
        // click listeners set.
        initView(context, null);
    }

    public VideoPlayerController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VideoPlayerController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoPlayerController(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Inflates with this as parent, so the findViewById calls below search the inflated
        // children; the play button gets its click listener later, in setPlayer.
        RelativeLayout.inflate(getContext(), R.layout.layout_video_player_controller_view, this);
        fullScreenButton = findViewById(R.id.full_screen_btn);
        playButton = findViewById(R.id.play_btn);
        allTimeTextView = findViewById(R.id.all_time_text_view);
        progressTimeTextView = findViewById(R.id.progress_time_text_view);
        seekBar = findViewById(R.id.voice_seekBar);
        livedLayout = findViewById(R.id.lived_layout);
        bottomView = findViewById(R.id.bottom_view);
        loadingView = findViewById(R.id.loading_view);
        rootView = findViewById(R.id.root_view);
        closeVideoButton = findViewById(R.id.close_video_btn);
        fullScreenButton.setOnClickListener(this);
        closeVideoButton.setOnClickListener(this);
        // Bound to initAnimations, which hides rootView.
        hideRunnable = this::initAnimations;
    }

    public void setCloseButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden close button gives up its layout space.
        int visibility = visible ? VISIBLE : GONE;
        closeVideoButton.setVisibility(visibility);
    }

    public void setLoadingVisible(boolean visible) {
        // The loading view and the play button are toggled opposite each other; INVISIBLE keeps
        // both holding their slots, so the layout does not shift.
        loadingView.setVisibility(visible ? VISIBLE : INVISIBLE);
        playButton.setVisibility(visible ? INVISIBLE : VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.full_screen_btn:
                // Portrait means the user is asking for full screen: portrait passes true to the
                // listener and landscape passes false.
                int orientation = getResources().getConfiguration().orientation;
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenChanged(orientation == Configuration.ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.close_video_btn:
                if (exitListener != null) {
                    exitListener.onExit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN shows the controls; returning false means this view does not claim the
        // gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showController();
                break;
            default:
                break;
        }
        return false;
    }

    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            fullScreenButton.setImageResource(R.drawable.img_course_live_ppt_full_screen_exit);
        } else {
            fullScreenButton.setImageResource(R.drawable.img_course_live_ppt_full_screen);
        }

    }

    private void scheduleAutoHide() {
        // Cancels any pending hide first, so repeated shows keep a single timer that restarts; a
        // tap 3 s into a 5 s wait moves the hide to 5 s after the tap.
        removeCallbacks(hideRunnable);
        if (!paused)
            postDelayed(hideRunnable, AUTO_HIDE_DELAY);
    }


    /**
     * 显示播放控制视图
     */
    public void showController() {
        // When the overlay is already visible, only the timer is restarted.
        if (rootView.getVisibility() != View.VISIBLE) {
            showView(rootView);
        }
        scheduleAutoHide();
    }

    /**
     * 隐藏播放控制视图
     */
    public void initAnimations() {
        // Also clears any pending hide; does nothing when the overlay is already hidden.
        if (rootView.getVisibility() == View.VISIBLE) {
            hideView(rootView);
            removeCallbacks(hideRunnable);
        }
    }

    public void setOnExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setOnFullScreenListener(OnFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setOnSeekChangeListener(SeekBar.SeekListener seekChangeListener) {
        this.seekBar.setOnSeekChangeListener(seekChangeListener);
    }


    public void setPlayer(VideoPlayer player) {
        fullScreenButton.setVisibility(VISIBLE);
        // Enables the seek bar and shows the full-screen button and lived_layout before any
        // callbacks are wired.
        setSeekBarEnabled(true);
        livedLayout.setVisibility(VISIBLE);
        player.setOnActionListener(() -> {
            this.showController();
        });
        player.setOnStateListener((state) -> {
            this.setState(state);
        });
        player.setOnProgressListener((progress) -> {
            this.setProgressValue(progress);
        });
        player.setOnDurationListener((duration) -> {
            this.setSeekBarMax(duration);
        });
        // Replaces any listener set earlier with one that sets the activity orientation: true
        // requests landscape, false requests portrait. Nothing happens when the context is not an
        // Activity.
        setOnFullScreenListener((fullScreen) -> {
            Context context = this.getContext();
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        this.playButton.setOnClickListener(v -> {
            if (!player.isPlaying()) {
                player.start();
            } else {
                player.pause();
            }
        });

        this.setOnSeekChangeListener(new SeekBar.SeekListener() {
            @Override
            public void onSeek(SeekBar view, long progress) {
                // The seek position arrives as a long and is narrowed to int for seekTo.
                player.seekTo((int) progress);
            }

            @Override
            public String formatTime(SeekBar view, long progress) {
                return TimeUtils.formatTime(progress);
            }
        });
    }

    public void setProgressValue(long progress) {
        this.seekBar.setProgressValue(progress);
        progressTimeTextView.setText(TimeUtils.formatTime(progress));
    }

    public void setSeekBarEnabled(boolean enabled) {
        this.seekBar.setEnabled(enabled);
    }

    public void setSeekBarMax(long duration) {
        seekBar.setMaxValue(duration);
        // Prefixes a slash, so allTimeTextView reads as the total next to progressTimeTextView.
        String itemFormatter = "/%s";
        this.allTimeTextView.setText(String.format(itemFormatter, TimeUtils.formatTime(duration)));
    }

    public void setState(Integer state) {
        // Unboxes state, so a null Integer throws here. paused is set before the final
        // showController, so scheduleAutoHide sees the new value: state 1 restarts the hide timer,
        // while states 2 and 3 keep the controls up. Other values leave paused unchanged.
        switch (state) {
            case 1:
                paused = false;
                // 播放，显示暂停
                playButton.setBackgroundResource(R.drawable.img_course_live_ppt_pause);
                break;
            case 2:
                paused = true;
                playButton.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                break;
            case 3:
                paused = true;
                // State 3 also rewinds the shown progress text and the seek bar to zero.
                progressTimeTextView.setText(TimeUtils.formatTime(0L));
                seekBar.setProgressValue(0L);
                playButton.setBackgroundResource(R.drawable.img_course_live_ppt_play);
                break;
            default:
                break;
        }
        this.showController();
    }


    public interface OnExitListener {
        void onExit();
    }

    public interface OnFullScreenListener {
        void onFullScreenChanged(boolean isFullScreen);
    }
}
