/*
 * Control bar built entirely in code, driving playback through the IPolyvVideoView given to
 * setMediaPlayer. While the bar is shown, a self-rescheduling tick refreshes the time label and
 * seek bar every second. show starts the tick, and hide, onActivityStop and release cancel it.
 * Seeking takes effect only when the drag is released. Until updateDuration runs, duration is 0,
 * so every displayed position is clamped to 0.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralano.nut.college.R;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;

import app.network.NetworkMonitor;

/**
 * 播放控制栏:播放/暂停按钮、当前位置/总时长、进度条与标题。总时长与进度条上限取 updateDuration 给的值
 * (试看时即 5 分钟);拖动进度条松手后跳到该位置并通知 OnDragSeekListener。用户暂停(userPause)时,
 * 页面回到前台不自动续播。
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    /**
     * Interval between progress refreshes, in milliseconds, as used by postDelayed.
     */
    public static final long TICK_MILLIS = 1000;

    public final ImageView playButton;
    public final TextView timeText;
    public final SeekBar seekBar;
    public final TextView titleText;
    /**
     * Null until setMediaPlayer and again after release. togglePlay, dragSeekTo and updateProgress
     * each check for null before using it.
     */
    public IPolyvVideoView player;
    public ViewGroup videoLayout;
    public NetworkMonitor networkMonitor;
    public View flowPlayLayout;
    public View continueButton;
    public int fileType;
    public OnDragSeekListener onDragSeekListener;
    /**
     * Upper bound for the displayed position and the seek bar maximum, in the same unit as the
     * player's current position.
     */
    public int duration;
    public int speed = 10;
    /**
     * Set to true when togglePlay pauses and to false when togglePlay starts playback; callers can
     * also set it through setUserPause.
     */
    public boolean userPause;
    public boolean locked;
    /**
     * Records the orientation last requested through changeToLandscape or changeToPortrait, not
     * the orientation the screen actually has.
     */
    public boolean landscape;

    /**
     * Each run schedules the next one, so the chain continues until removeCallbacks(tick) is
     * called.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, TICK_MILLIS);
        }
    };

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bottom bar holds the play button, then the time text, then the seek bar; the seek
        // bar's weight of 1 makes it fill the remaining width. The title is pinned to the top by
        // gravity and the bar to the bottom.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setId(R.id.polyv_controller_play);
        playButton.setImageResource(R.drawable.polyv_btn_play_port);
        playButton.setOnClickListener(v -> togglePlay());
        bar.addView(playButton);
        timeText = new TextView(context);
        timeText.setId(R.id.polyv_controller_time);
        bar.addView(timeText);
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.polyv_controller_seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                prepareSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once, when the finger is released, not on every progress change
                // during the drag.
                dragSeekTo(seekBar.getProgress());
            }
        });
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleText = new TextView(context);
        titleText.setId(R.id.polyv_controller_title);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView player) {
        this.player = player;
    }

    public void bindVideoLayout(ViewGroup videoLayout) {
        this.videoLayout = videoLayout;
    }

    /**
     * 移动网络下未允许使用流量时,点播放先显示流量提示(带 "继续播放")
     */
    public void setNetworkMonitor(NetworkMonitor networkMonitor, View flowPlayLayout, View flowPlayButton,
                                  View continueButton, int fileType) {
        this.networkMonitor = networkMonitor;
        this.flowPlayLayout = flowPlayLayout;
        this.continueButton = continueButton;
        this.fileType = fileType;
    }

    public void setOnDragSeekListener(OnDragSeekListener listener) {
        onDragSeekListener = listener;
    }

    public void setVideoTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Setting the maximum also bounds later setProgress calls. The immediate refresh makes the
     * label show the new total at once.
     */
    public void updateDuration(int duration) {
        this.duration = duration;
        seekBar.setMax(duration);
        updateProgress();
    }

    public void updatePlayButton(int drawableRes, String tag, int portraitState, int landscapeState) {
        playButton.setImageResource(drawableRes);
        playButton.setTag(tag);
    }

    /**
     * 倍速,为实际倍速的 10 倍(15 即 1.5 倍)
     */
    public void updateSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * If the player is playing, this pauses it and marks a user pause. If it is not playing and
     * the device is on mobile data that is not allowed, it shows the data prompt and returns
     * without starting and without clearing userPause. Otherwise it starts playback and clears the
     * flag.
     */
    public void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause(true, false);
            setUserPause(true);
        } else {
            // With no network monitor set, the data check is skipped and playback starts directly.
            if (networkMonitor != null && networkMonitor.isMobileNetwork() && !networkMonitor.isMobileAllowed()) {
                flowPlayLayout.setVisibility(VISIBLE);
                continueButton.setVisibility(VISIBLE);
                return;
            }
            player.start();
            setUserPause(false);
        }
    }

    /**
     * 没有限制拖动的策略,任何位置都可拖到
     */
    public boolean canDragSeek(int position) {
        return true;
    }

    public void prepareSeek() {
        show();
    }

    private void dragSeekTo(int position) {
        if (player == null) {
            return;
        }
        // The position is read before seeking so that the listener receives both ends of the jump,
        // for example 120000 before and 30000 after.
        int before = player.getCurrentPosition();
        if (canDragSeek(position)) {
            player.seekTo(position);
            updateProgress();
            if (onDragSeekListener != null) {
                onDragSeekListener.onDragSeekSuccess(before, position);
            }
        } else if (onDragSeekListener != null) {
            onDragSeekListener.onDragSeekBan(0);
        }
    }

    private void updateProgress() {
        // Clamping to duration keeps the label and the seek bar within the total. For example,
        // with a duration of 300000 and the player at 305000, both show 300000.
        int position = player == null ? 0 : Math.min(player.getCurrentPosition(), duration);
        timeText.setText(PolyvPlayerProgressView.format(position) + "/" + PolyvPlayerProgressView.format(duration));
        seekBar.setProgress(position);
    }

    /**
     * Duration and maximum go back to 0, so the refresh that follows clamps any position to 0 and
     * the label reads zero over zero.
     */
    public void resetView() {
        duration = 0;
        seekBar.setMax(0);
        playButton.setImageResource(R.drawable.polyv_btn_play_port);
        updateProgress();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing the callbacks first keeps a single tick chain running. post runs the first
        // refresh on the next message-loop turn, not immediately.
        removeCallbacks(tick);
        post(tick);
    }

    public void hide() {
        setVisibility(GONE);
        removeCallbacks(tick);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void changeToLandscape() {
        landscape = true;
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void changeToPortrait() {
        landscape = false;
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void requestOrientation(int orientation) {
        Context context = getContext();
        // The view's context may be a wrapper around the activity, so the loop unwraps
        // ContextWrapper layers until it reaches an Activity or cannot unwrap further.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the request is dropped, but the landscape flag has already been
        // updated.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    public boolean getUserPause() {
        return userPause;
    }

    public void setUserPause(boolean userPause) {
        this.userPause = userPause;
    }

    /**
     * 没有字幕可选
     */
    public void initSubtitle(IPolyvVideoView videoView) {
    }

    /**
     * The ticker restarts only if the bar is still visible; onActivityStop stopped it without
     * hiding the bar.
     */
    public void onActivityResume() {
        if (isShowing()) {
            show();
        }
    }

    public void onActivityStop() {
        removeCallbacks(tick);
    }

    /**
     * After release the ticker is stopped and the player reference is dropped. togglePlay and drag
     * seeks then do nothing, and any later refresh shows 0.
     */
    public void release() {
        removeCallbacks(tick);
        player = null;
    }

    /**
     * Called after a drag on the seek bar: success receives the positions before and after the
     * seek; ban receives a strategy code.
     */
    public interface OnDragSeekListener {
        void onDragSeekSuccess(int beforeSeekPosition, int afterSeekPosition);

        void onDragSeekBan(int dragSeekStrategy);
    }
}
