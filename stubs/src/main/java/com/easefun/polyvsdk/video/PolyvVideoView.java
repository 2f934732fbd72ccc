/*
 * Stand-in for the Polyv VOD SDK's PolyvVideoView (SDK not served): a player that loads nothing. setVid
 * "prepares" the video on the next main-loop turn with a plausible length (the Polyv cloud that would
 * tell the real one is not reachable), then the position runs with the main-loop clock while playing,
 * and play, pause, seek and completion are reported to the listeners the app sets, as the SDK does.
 * A tap on the view is reported as the SDK's click gesture. No ads, teasers, subtitles or other gestures
 * come from it.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLongTouchListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView {
    /** The length every video reports once prepared: 45 minutes. */
    public static final int STAND_IN_DURATION = 45 * 60 * 1000;

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final Runnable positionReport = this::reportPosition;
    private String vid;
    private int state = IDLE;
    private boolean localPlay;
    private boolean autoPlay;
    private int duration;
    private long position;
    private long playingSince;
    private float speed = 1f;
    private int volume = 100;
    private View bufferingIndicator;

    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnGestureClickListener onGestureClickListener;
    private IPolyvOnGetCurrentPositionListener onGetCurrentPositionListener;
    private IPolyvOnSeekCompleteListener2 onSeekCompleteListener;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onGestureClickListener != null) {
                onGestureClickListener.callback(false, true);
            }
        });
    }

    public void setVid(String vid) {
        setVid(vid, false);
    }

    public void setVid(String vid, boolean hasLocalVideo) {
        release();
        this.vid = vid;
        localPlay = hasLocalVideo;
        state = PREPARING;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        handler.post(() -> {
            if (state != PREPARING) {
                return;
            }
            duration = STAND_IN_DURATION;
            state = PREPARED;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
    }

    @Override
    public void start() {
        if (state < PREPARED || state == PLAYING) {
            return;
        }
        if (state == COMPLETED && position >= duration) {
            position = 0;
        }
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.removeCallbacks(positionReport);
        handler.postDelayed(positionReport, 1000);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        pause(false);
    }

    public void pause(boolean isFromUser) {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
        handler.removeCallbacks(positionReport);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    @Override
    public void pause(boolean isFromUser, boolean isStopWhenPause) {
        pause(isFromUser);
    }

    @Override
    public void seekTo(int msec) {
        if (state < PREPARED) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        playingSince = SystemClock.uptimeMillis();
        if (state == PLAYING) {
            scheduleCompletion();
        }
        if (onSeekCompleteListener != null) {
            handler.post(() -> {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            });
        }
    }

    @Override
    public int getCurrentPosition() {
        if (state == PLAYING) {
            return (int) Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - playingSince) * speed));
        }
        return (int) position;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) ((duration - position) / speed));
    }

    /** Every second while playing, as the SDK does. */
    private void reportPosition() {
        if (state != PLAYING) {
            return;
        }
        if (onGetCurrentPositionListener != null) {
            onGetCurrentPositionListener.onGet(vid, getCurrentPosition());
        }
        handler.postDelayed(positionReport, 1000);
    }

    private void complete() {
        position = duration;
        state = COMPLETED;
        handler.removeCallbacks(positionReport);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
    }

    /** Stops and forgets the video; listeners and settings stay. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
        duration = 0;
    }

    public void destroy() {
        release();
        onPreparedListener = null;
        onPlayPauseListener = null;
        onGestureClickListener = null;
        onGetCurrentPositionListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPlayState() {
        return state == PLAYING;
    }

    public boolean isPauseState() {
        return state == PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isInPlaybackState() {
        return state >= PREPARED;
    }

    /** Only a play that stopped on an error counts; the stand-in has none. */
    public boolean isExceptionCompleted() {
        return false;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        position = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == PLAYING) {
            scheduleCompletion();
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        // The volume is only stored for getVolume to read back, since nothing plays here; a real
        // player would apply it to the sound it plays.
        this.volume = volume;
    }

    /** Brightness of the activity's window, 0 to 100 (the system default counts as 50). */
    public int getBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        return value < 0 ? 50 : (int) (value * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** The bit rate playing: always automatic, since no definitions are loaded. */
    public int getBitRate() {
        return 0;
    }

    /** The video info from the Polyv cloud: none is loaded. */
    public PolyvVideoVO getVideo() {
        return null;
    }

    /** Switching the CDN route restarts nothing here; the position stays. */
    public void changeRoute(int route) {
    }

    public void setPriorityMode(String mode) {
    }

    public void onActivityResume() {
    }

    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPreparedListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    // Settings and listeners for features the stand-in never reaches (ads, teasers, preload, subtitles,
    // gestures other than the tap, timeouts, mode changes, audio focus): kept so the app's set-up runs as with the SDK.

    public void setAutoContinue(boolean autoContinue) {
    }

    public void setOpenAd(boolean openAd) {
    }

    public void setOpenTeaser(boolean openTeaser) {
    }

    public void setOpenTeaserWhenLocalPlay(boolean open) {
    }

    public void setOpenPreload(boolean openPreload, int seconds) {
    }

    public void setOpenMarquee(boolean openMarquee) {
    }

    public void setShouldPlayAdBeforeContinue(boolean should) {
    }

    public void setNeedGestureDetector(boolean need) {
    }

    public void setSeekType(int seekType) {
    }

    public void setAudioSeekType(int seekType) {
    }

    public void setLoadTimeoutSecond(boolean enable, int seconds) {
    }

    public void setBufferTimeoutSecond(boolean enable, int seconds) {
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) {
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
    }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener listener) {
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener listener) {
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener) {
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener listener) {
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener) {
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener) {
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener) {
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener listener) {
    }

    public void setOnGetCurrentPositionListener(IPolyvOnGetCurrentPositionListener listener) {
        onGetCurrentPositionListener = listener;
    }

    public void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener2 listener) {
        onSeekCompleteListener = listener;
    }

    /** The stand-in has one rendition of every video, so any bit rate plays the same. */
    public void changeBitRate(int bitRate) {
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener listener) {
    }

    public void setOnGestureLongTouchListener(IPolyvOnGestureLongTouchListener listener) {
    }

    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(IPolyvVideoView videoView, int focusChange);
    }
}
