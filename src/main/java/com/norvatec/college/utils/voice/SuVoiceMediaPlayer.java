/*
 * Plays one voice URL through an Android MediaPlayer while a SupperTimer tracks and reports the
 * playback position. Preparation is asynchronous, so a start or seek requested before the player
 * is ready is kept in toStart and toSeek and applied in the prepared callback. A player error sets
 * isErroring, and the next start() prepares the same URL again and resumes from the timer's time.
 * videoPlay() and exitVideo() pause and resume playback around a video. maxTime sets the length
 * shown on the timeline and where playback restarts from zero, and listeners receive time, state,
 * timeline length and loading changes.
 */
package com.norvatec.college.utils.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import app.file.LogUtils;
import com.norvatec.college.utils.SupperTimer;

import java.io.IOException;

public class SuVoiceMediaPlayer implements SupperTimer.OnTimerListener, IMediaPlayer {
    /**
     * State codes passed to the state listener.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_VIDEO = 4;

    private final MediaPlayer mMediaPlayer;
    private SupperTimer supperTimer;
    private String playingUrl;

    private boolean prepare = false; //是否已准备完成
    private boolean toStart = false; //准备开始播放
    /**
     * Position to apply once prepared, and also the last position reported by onTick(); -1 means
     * none.
     */
    private long toSeek = -1; //准备跳转

    private boolean pauseByVideo = false; //是否暂停了去看视频了


    /**
     * Length supplied by the caller; -1 until setMaxTime() runs. It takes precedence over the
     * player's own duration for the timeline.
     */
    private long maxTime = -1;//纠正时间


    private OnChangeListener<Long> onTimeChangeListener;
    private OnChangeListener<Integer> onStateListener;
    private OnChangeListener<Long> onTimelineChangedListener;
    private OnChangeListener<Boolean> onLoadingChangeListener;

    private final Context mContext;


    public SuVoiceMediaPlayer(Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();

        supperTimer = new SupperTimer();

        supperTimer.setOnTimerListener(this);

    }

    @Override
    public void prepare(String url) {
        // Preparing the URL already loaded does nothing. start() clears playingUrl when it needs
        // to force a reload after an error.
        if (!url.equals(playingUrl)) {
            try {
                prepare = false;
                mMediaPlayer.reset();
                isErroring = false;
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    LogUtils.e("mp what:" + what + " extra:" + extra);
                    isErroring = true;
                    if (onLoadingChangeListener != null) {
                        onLoadingChangeListener.onChange(false);
                    }
                    return true;
                });
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepareAsync();
                setOnTimedTextListener();
                mMediaPlayer.setOnPreparedListener(mp -> {
                    LogUtils.d("prepare");
                    prepare = true;
                    // Only a pending position above zero is applied; 0 and -1 both leave the
                    // player at its start.
                    if (toSeek > 0) {
                        mMediaPlayer.seekTo((int) toSeek);
                        toSeek = -1;
                    }

                    if (toStart) {
                        if (onLoadingChangeListener != null) {
                            onLoadingChangeListener.onChange(false);
                        }
                        if (onStateListener != null) {
                            onStateListener.onChange(STATE_PLAYING);
                        }
                        mMediaPlayer.start();

                        supperTimer.start();
                    }
                    toStart = false;
                });
                mMediaPlayer.setOnCompletionListener(mp -> {
                    LogUtils.d("setOnCompletionListener: onFinish");
                    onFinish();
                });

            } catch (IOException e) {
                LogUtils.e(e.getMessage(), e);
                isErroring = true;
            }
            // Stored even when setDataSource threw, so a later start() sees isErroring and retries
            // this URL.
            playingUrl = url;
        }
    }

    private void setOnTimedTextListener() {
        // On older API levels, where timed text is not used, the timeline listener gets maxTime
        // once right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            onTimelineChangedListener.onChange(maxTime);
        } else {
            mMediaPlayer.setOnTimedTextListener((mp, text) -> {
                if (onTimelineChangedListener != null) {
                    if (maxTime > 0)
                        onTimelineChangedListener.onChange(maxTime);
                    else if (mMediaPlayer.getDuration() > 0)
                        onTimelineChangedListener.onChange((long) mMediaPlayer.getDuration());
                }
            });
        }
    }

    public void videoPlay() {
        // Acts only when playback is running or is waiting to start after preparation, so a
        // user-paused player is not marked as paused by video.
        if (toStart || (prepare && mMediaPlayer.isPlaying())) {
            pauseByVideo = true;
            supperTimer.pause();
            toStart = false;
            if (prepare) {
                mMediaPlayer.pause();
                LogUtils.d("mMediaPlayer pause");
            }
            if (onStateListener != null) {
                onStateListener.onChange(STATE_VIDEO);
            }
        }
    }

    boolean isErroring = false;

    @Override
    public void start() {
        /**
         * 音频重新链接
         */
        if (isErroring) {

            String url = playingUrl;
            playingUrl = null;
            toStart = true;
            this.toSeek = this.supperTimer.getTime();
            prepare(url);
            return;
        }
        /**
         * 当前播放到结束，则重新播放
         */
        if (mMediaPlayer.getCurrentPosition() == 0) {
            if (supperTimer != null) {
                supperTimer.reset();
            }
        }
        // With maxTime 60000 and a position of 60200, both the player and the timer rewind to 0
        // before starting. Lengths of 1000 ms or less never trigger this.
        if (prepare && maxTime > 1000 && mMediaPlayer.getCurrentPosition() >= maxTime) {
            mMediaPlayer.seekTo(0);
            if (supperTimer != null) {
                supperTimer.seekTo(0);
            }
        }

        if (prepare) {
            mMediaPlayer.start();

            supperTimer.start();

            if (onStateListener != null) {
                onStateListener.onChange(STATE_PLAYING);
            }
        } else {
            // Not yet prepared: loading is shown and the prepared callback performs the start.
            if (onLoadingChangeListener != null) {
                onLoadingChangeListener.onChange(true);
            }
            toStart = true;
        }

       LogUtils.d("start");
    }

    /**
     * 指定进度
     */
    @Override
    public void seekTo(long millis) {
        // Before preparation the position is stored and applied by the prepared callback.
        if (!prepare) {
            this.toSeek = millis;
            return;
        }

        if (mMediaPlayer.getCurrentPosition() == millis) {
            return;
        }
        LogUtils.d("seekTo");
        mMediaPlayer.seekTo((int) millis);
        if (supperTimer != null) {
            // The timer follows the position the player reports after the seek, not the requested
            // value.
            supperTimer.seekTo(mMediaPlayer.getCurrentPosition());
        }
    }

    public void exitVideo() {
        LogUtils.d("exitVideo");
        // Resumes only if videoPlay() did the pausing; a user pause in between clears pauseByVideo
        // and keeps playback paused.
        if (!this.pauseByVideo) {
            return;
        }
        pauseByVideo = false;
        LogUtils.d("mMediaPlayer start");
        this.start();
    }

    @Override
    public void pause() {
        LogUtils.d("pause");

        // Clearing these means neither exitVideo() nor a pending preparation will restart playback
        // after the user pauses.
        pauseByVideo = false;

        toStart = false;
        supperTimer.pause();
        if (onStateListener != null) {
            onStateListener.onChange(STATE_PAUSE);
        }
        if (prepare) {
            mMediaPlayer.pause();
        }
    }

    public void release() {
        LogUtils.d("release");
        playingUrl = null;
        toSeek = -1;
        toStart = false;
        mMediaPlayer.release();
        if (supperTimer != null) {
            supperTimer.stop();
        }
    }

    @Override
    public void onTick(long millis) {
        if (onTimeChangeListener != null) {
            // A position of 0 leaves the previous value in toSeek, so the listener keeps receiving
            // the last known position; after onFinish() that value is 0.
            if (mMediaPlayer.getCurrentPosition() > 0) {

                this.toSeek = mMediaPlayer.getCurrentPosition();
            }

            onTimeChangeListener.onChange(this.toSeek);
        }
    }

    @Override
    public void onFinish() {


        pauseByVideo = false;
        toStart = false;
        this.toSeek = 0;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (supperTimer != null) {
            supperTimer.stop();
        }
        if (onStateListener != null) {
            onStateListener.onChange(STATE_FINISH);
        }
        LogUtils.d( "onFinish");
    }

    @Override
    public void setMaxTime(long maxTime) {
        setMaxTime(maxTime, true);
    }

    @Override
    public void setMaxTime(long maxTime, boolean stopTime) {
        this.maxTime = maxTime;


        if (supperTimer != null) {

            // With stopTime false the timer is capped at Integer.MAX_VALUE, so only the player's
            // completion ends playback.
            if (stopTime)
                supperTimer.setMaxTime(maxTime);
            else
                supperTimer.setMaxTime(Integer.MAX_VALUE);
        }


        if (onTimelineChangedListener != null) {
            onTimelineChangedListener.onChange(maxTime);
        }
    }

    @Override
    public void setOnTimeChangeListener(OnChangeListener<Long> onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        // Also counts as playing while paused for a video, so callers treat that pause as part of
        // ongoing playback.
        return pauseByVideo || mMediaPlayer.isPlaying();
    }

    @Override
    public void setOnStateListener(OnChangeListener<Integer> onStateListener) {
        this.onStateListener = onStateListener;
    }

    @Override
    public void setOnTimelineChangedListener(OnChangeListener<Long> onTimelineChangedListener) {
        this.onTimelineChangedListener = onTimelineChangedListener;
    }

    @Override
    public void setOnLoadingChangeListener(OnChangeListener<Boolean> onLoadingChangeListener) {
        this.onLoadingChangeListener = onLoadingChangeListener;
    }
}
