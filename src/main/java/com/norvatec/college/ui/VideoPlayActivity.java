/*
 * Plays one video full screen: start puts the URL in an Intent extra, and onCreate builds a
 * SuMediaPlayer that closes the activity when playback finishes. It attaches that player's
 * ExoPlayer to the PlayerView with the built-in controls off and drives playback through the
 * custom controller. The full-screen toggle only switches orientation, and back leaves landscape
 * before it leaves the screen. Pause and resume keep the playing state while the activity is in
 * the background.
 */
package com.norvatec.college.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.widget.controller.VideoPlayerController;

/**
 * 视频播放界面
 */
public class VideoPlayActivity extends BaseActivity {

    private static final String KEY_URL = "URL";
    @BindView(R.id.player_view)
    PlayerView mPlayerView;

    @BindView(R.id.player_controller)
    VideoPlayerController mPlayerController;

    private SuMediaPlayer mMediaPlayer;
    //Activity是否继续
    private boolean needContinue = false;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        ButterKnife.bind(this);
        // onFinish is overridden so the end of playback also closes the activity, after the
        // player's own handling.
        mMediaPlayer = new SuMediaPlayer(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                VideoPlayActivity.this.finish();
            }
        };
        mPlayerView.setPlayer(mMediaPlayer.getExoPlayer());
        mPlayerView.setUseController(false);
        mPlayerController.setPlayer(mMediaPlayer);
        mPlayerController.showExitBtn(true);
        mPlayerController.setOnExitListener(this::finish);
        mPlayerController.setOnFullScreenListener(isFullScreen -> {
            // The controller reports the new state; true requests landscape, false portrait.
            setRequestedOrientation(!isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });

        String url = getIntent().getStringExtra(KEY_URL);
        mMediaPlayer.prepare(url);
        mMediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // Back first turns landscape into portrait and stays; only a press in portrait leaves the
        // activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前是全屏。转换竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needContinue) {
            mMediaPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers whether the video was playing, so onResume resumes only a video the user had
        // not paused.
        needContinue = mMediaPlayer.isPlaying();
        if (needContinue) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
    }
}
