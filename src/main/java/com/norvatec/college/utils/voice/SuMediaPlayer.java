/*
 * Wraps an ExoPlayer behind IMediaPlayer for audio played from a URL, and adds a SupperTimer that
 * drives position ticks and a cap on playable time. Most calls only change playWhenReady.
 * ExoPlayer's onPlayWhenReadyChanged callback then updates isPlaying, the timer and the state
 * listener. A pause caused by video is told apart from a user pause through pauseByVideo: it
 * reports STATE_VIDEO instead of STATE_PAUSE and keeps isPlaying true. Playback finishes when the
 * timer calls onFinish (its limit comes from setMaxTime), or when ExoPlayer ends while isPlaying
 * is true.
 */
package com.norvatec.college.utils.voice;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.file.LogUtils;
import com.norvatec.college.utils.SupperTimer;

/**
 * Google exoplayer
 */
public class SuMediaPlayer implements SupperTimer.OnTimerListener, Player.Listener, IMediaPlayer {
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_VIDEO = 4;
    /**
     * Set true by every playWhenReady=true callback; stays true through a video pause and becomes
     * false on user pause, finish or release.
     */
    private boolean isPlaying = false;
    /**
     * Read by onPlayWhenReadyChanged to choose between STATE_VIDEO and STATE_PAUSE, so it must be
     * set before playWhenReady changes.
     */
    private boolean pauseByVideo = false;
    private final SimpleExoPlayer mMediaPlayer;
    private SupperTimer supperTimer;
    /**
     * -1 means unset; onTimelineChanged replaces it with the media duration unless it is positive
     * and shorter than that duration.
     */
    private long maxTime = -1L;
    private final Context mContext;
    private OnChangeListener<Integer> onStateListener;
    private OnChangeListener<Long> onTimeChangeListener;
    private OnChangeListener<Long> onTimelineChangedListener;
    private OnChangeListener<Boolean> onLoadingChangeListener;
    /**
     * URL last prepared; cleared on error and release so the same URL can be prepared again.
     */
    private String playingUrl;

    public SuMediaPlayer(Context context) {
        mContext = context;
        mMediaPlayer = newSimpleExoPlayer();
        mMediaPlayer.addListener(this);
        supperTimer = new SupperTimer();
        supperTimer.setOnTimerListener(this);
    }

    public SimpleExoPlayer getExoPlayer() {
        return mMediaPlayer;
    }

    private SimpleExoPlayer newSimpleExoPlayer() {
        return new SimpleExoPlayer.Builder(mContext).build();
    }

    private MediaSource newVideoSource(String url) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(mContext, "AndroidVideoCache");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        //定义MediaSource数据源
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, userAgent, bandwidthMeter);
        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }


    /**
     * 预加载音频
     */
    @Override
    public void prepare(String url){
        // Preparing the URL already loaded does nothing, which keeps the current position; a null
        // url throws here.
        if (!url.equals(playingUrl)) {
            // Passing true to setAudioAttributes lets ExoPlayer manage audio focus for music
            // playback.
            setAudioStreamType(C.STREAM_TYPE_MUSIC);
            mMediaPlayer.setMediaSource(newVideoSource(url));
            mMediaPlayer.prepare();
            // The source is buffered but held paused; start() begins playback.
            mMediaPlayer.setPlayWhenReady(false);
            playingUrl = url;
        }
    }

    private void setAudioStreamType(@C.StreamType int streamType) {
        @C.AudioUsage int usage = Util.getAudioUsageForStreamType(streamType);
        @C.AudioContentType int contentType = Util.getAudioContentTypeForStreamType(streamType);
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
        mMediaPlayer.setAudioAttributes(audioAttributes, true);
    }

    public void videoPlay() {
        // Set before pausing so the resulting callback reports STATE_VIDEO and leaves isPlaying
        // true.
        pauseByVideo = true;
        mMediaPlayer.setPlayWhenReady(false);
        LogUtils.d("videoPlay");
    }

    public boolean hasPlayed(String url) {
        return url.equals(playingUrl);
    }

    @Override
    public void start() {
        // A position of 0 is treated as a fresh start, so the timer restarts from zero.
        if (mMediaPlayer.getCurrentPosition() == 0) {
            if (supperTimer != null) {
                supperTimer.reset();
            }
        }
        // At or past the end of media longer than 1 s, both player and timer rewind; for example,
        // with duration 5000 and position 5000, playback restarts at 0. An unknown duration is
        // negative and skips this step.
        if (mMediaPlayer.getDuration() > 1000 && mMediaPlayer.getCurrentPosition() >= mMediaPlayer.getDuration()) {
            mMediaPlayer.seekTo(0);
            if (supperTimer != null) {
                supperTimer.seekTo(0);
            }
        }
        // Loading is shown at once; STATE_READY or a player error clears it.
        if (onLoadingChangeListener != null) {
            onLoadingChangeListener.onChange(true);
        }
        mMediaPlayer.setPlayWhenReady(true);
        LogUtils.d("start");
    }

    @Override
    public void seekTo(long pos) {
        mMediaPlayer.seekTo(pos);
        if (supperTimer != null) {
            // The timer takes the player's position after the seek instead of the raw argument.
            supperTimer.seekTo(mMediaPlayer.getCurrentPosition());
        }
    }

    /**
     * Unlike start, this does no rewind, timer reset or loading notice.
     */
    public void resume() {
        LogUtils.d("resume");
        mMediaPlayer.setPlayWhenReady(true);
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        LogUtils.d("pause");
        // Cleared first so the callback reports STATE_PAUSE even after a video pause.
        pauseByVideo = false;
        isPlaying = false;
        mMediaPlayer.setPlayWhenReady(false);
    }

    public void release() {
        LogUtils.d("release");
        isPlaying = false;
        playingUrl = null;
        // The ExoPlayer cannot be used after release; this wrapper holds no way to rebuild it.
        mMediaPlayer.release();
        if (supperTimer != null) supperTimer.stop();
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (onTimeChangeListener != null) {
            onTimeChangeListener.onChange(mMediaPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onFinish() {
        // Flags are cleared before playWhenReady changes, so the callback reports STATE_PAUSE and
        // isPlaying false; STATE_FINISH follows from here.
        isPlaying = false;
        pauseByVideo = false;
        mMediaPlayer.setPlayWhenReady(false);
        if (supperTimer != null) {
            supperTimer.stop();
        }
        if (onStateListener != null) {
            onStateListener.onChange(STATE_FINISH);
        }
        LogUtils.d("onFinish");
    }


    @Override
    public void setMaxTime(long maxTime) {
        setMaxTime(maxTime, true);
    }

    @Override
    public void setMaxTime(long time, boolean needLock) {
        this.maxTime = time;
        if (supperTimer != null) {
            supperTimer.setMaxTime(needLock ? time : Integer.MAX_VALUE);
        }
        if (this.onTimelineChangedListener != null) {
            this.onTimelineChangedListener.onChange(time);
        }
    }

    @Override
    public void setOnTimeChangeListener(OnChangeListener<Long> listener) {
        this.onTimeChangeListener = listener;
    }


    /**
     * exoplayer listener
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // With maxTime 30000 and duration 60000, 30000 is reported; with maxTime -1, maxTime
        // becomes 60000 and that is reported; an unknown duration reports nothing.
        if (onTimelineChangedListener != null) {
            long duration = mMediaPlayer.getDuration();
            if (maxTime > 0 && duration > 0 && maxTime < duration) {
                onTimelineChangedListener.onChange(maxTime);
            } else if (duration > 0) {
                this.maxTime = duration;
                onTimelineChangedListener.onChange(duration);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            if (onLoadingChangeListener != null) {
                onLoadingChangeListener.onChange(true);
            }
        } else if (state == Player.STATE_READY) {
            if (onLoadingChangeListener != null) {
                onLoadingChangeListener.onChange(false);
            }
        } else if (state == Player.STATE_ENDED) {
            // An end reached while not playing, such as after onFinish or a pause, is ignored so
            // the finish is not reported twice.
            if (!isPlaying) return;
            onFinish();
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Every playWhenReady change arrives here, whatever its reason, including changes
        // ExoPlayer makes itself.
        if (playWhenReady) {
            isPlaying = true;
            if (supperTimer != null) supperTimer.start();
            if (onStateListener != null) onStateListener.onChange(STATE_PLAYING);
        } else {
            // A video pause keeps isPlaying true; the timer pauses either way.
            if (!pauseByVideo) isPlaying = false;
            if (supperTimer != null) supperTimer.pause();
            if (onStateListener != null) {
                onStateListener.onChange(pauseByVideo ? STATE_VIDEO : STATE_PAUSE);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        LogUtils.e(error.getMessage(), error);
        // Clearing the URL lets prepare load the same source again after a failure.
        playingUrl = null;
        if (onLoadingChangeListener != null) {
            onLoadingChangeListener.onChange(false);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * 播放状态
     */
    @Override
    public boolean isPlaying() {
        return this.isPlaying;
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
