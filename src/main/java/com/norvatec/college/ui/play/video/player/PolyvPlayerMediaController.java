/*
 * A bottom control bar for the video player, showing the course name, a play/pause label and
 * elapsed/total time. preparedView is the entry point. It shows the bar, starts a once-per-second
 * progress tick and either starts playback or, on mobile data, shows the flow-play prompt.
 * setMediaPlayer, courseName and setPolyvNetworkDetetion must be in place before preparedView for
 * these to take effect. disable stops the tick and drops the player.
 */
package com.norvatec.college.ui.play.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.Locale;

/**
 * 保利威视频的控制栏:课程名、播放/暂停按钮与播放进度(已播/总长);用移动网络时先暂停,
 * 显示流量提示(flowPlayLayout),点“继续播放”后播放。
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    private static final long TICK_MILLIS = 1000;

    public String courseName;

    private final TextView mTitleText;
    private final TextView mPlayButton;
    private final TextView mTimeText;
    private IPolyvVideoView mPlayer;
    private ViewGroup mVideoLayout;
    private PolyvNetworkDetection mNetworkDetection;
    private View mFlowPlayLayout;
    /**
     * Reposts itself every TICK_MILLIS until disable removes it, refreshing the button label and
     * the time text each round.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, TICK_MILLIS);
        }
    };

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = new TextView(context);
        mPlayButton.setId(View.generateViewId());
        // Padding is in raw pixels, so the button's touch area differs by screen density.
        mPlayButton.setPadding(24, 12, 24, 12);
        mPlayButton.setOnClickListener(v -> togglePlay());
        mTitleText = new TextView(context);
        mTimeText = new TextView(context);
        bar.addView(mPlayButton);
        // Weight 1 with zero width lets the title take all space left between the button and the
        // time text.
        bar.addView(mTitleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mTimeText);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Hidden until preparedView, so no controls appear before a video is ready.
        setVisibility(GONE);
    }

    /**
     * @param videoLayout 视频所在的布局
     */
    public void initConfig(ViewGroup videoLayout) {
        mVideoLayout = videoLayout;
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView player) {
        mPlayer = player;
    }

    /**
     * 字幕准备好:本应用的课程视频不显示字幕
     */
    public void preparedSRT(PolyvVideoView videoView) {
    }

    /**
     * 视频准备好:显示控制栏并开始播放(移动网络下先提示流量)
     */
    public void preparedView() {
        mTitleText.setText(courseName);
        setVisibility(VISIBLE);
        // Any pending tick is removed first, so calling preparedView again does not start a second
        // loop that updates twice a second.
        removeCallbacks(mTick);
        post(mTick);
        // The prompt is used only when both a detector and the prompt layout were given. Otherwise
        // playback starts directly, even on mobile data.
        if (mNetworkDetection != null && mNetworkDetection.isMobileType() && mFlowPlayLayout != null) {
            mFlowPlayLayout.setVisibility(VISIBLE);
        } else if (mPlayer != null) {
            mPlayer.start();
        }
        updateProgress();
    }

    /**
     * Wires the prompt's buttons. Continue hides the prompt and starts the player, while cancel
     * only hides it and leaves playback stopped. The videoType argument is not read here.
     */
    public void setPolyvNetworkDetetion(PolyvNetworkDetection networkDetection, View flowPlayLayout, View flowPlayButton,
                                        View cancelFlowPlayButton, int videoType) {
        mNetworkDetection = networkDetection;
        mFlowPlayLayout = flowPlayLayout;
        if (flowPlayButton != null) {
            flowPlayButton.setOnClickListener(v -> {
                // Hides the layout passed in this call. This is the same view stored in
                // mFlowPlayLayout, unless the method is called again with a different one.
                flowPlayLayout.setVisibility(GONE);
                if (mPlayer != null) {
                    mPlayer.start();
                }
            });
        }
        if (cancelFlowPlayButton != null) {
            cancelFlowPlayButton.setOnClickListener(v -> flowPlayLayout.setVisibility(GONE));
        }
    }

    /**
     * 页面销毁:停止刷新进度
     */
    public void disable() {
        // Without this the tick would keep reposting itself on the view after the page is gone.
        removeCallbacks(mTick);
        mPlayer = null;
    }

    private void togglePlay() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            // Pauses through the player's two-flag pause and then refreshes at once, so the label
            // flips without waiting for the next tick.
            mPlayer.pause(true, false);
        } else {
            mPlayer.start();
        }
        updateProgress();
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        mPlayButton.setText(mPlayer.isPlaying() ? "暂停" : "播放");
        mTimeText.setText(String.format(Locale.getDefault(), "%s/%s",
                time(mPlayer.getCurrentPosition()), time(mPlayer.getDuration())));
    }

    /**
     * Splits whole seconds into minutes and seconds; for example, 125000 ms gives 125 s, shown as
     * "02:05". Durations of 100 minutes or more show three minute digits.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
