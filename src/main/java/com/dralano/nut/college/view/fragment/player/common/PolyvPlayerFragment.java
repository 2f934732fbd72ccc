/*
 * Hosts a Polyv video player for one course lesson, driven by a course details bean or by intent
 * extras. initView reads the fragment arguments, configures the player and its views, registers
 * every player, gesture, network and error listener, and then hands the course to
 * showCourseDetails, which either shows a placeholder or calls loadVideo. loadVideo resets the
 * controller and shows the cover preview, and startPlayback later binds the background play
 * service and gives the vid to the player. Playback, pause and completion are posted on the event
 * bus with the current position, and a trial flag caps both playback and seeking at five minutes.
 * Lifecycle callbacks decide between pausing, background play with a notification, and picture in
 * picture.
 */
package com.dralano.nut.college.view.fragment.player.common;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.easefun.polyv.livecommon.module.modules.marquee.model.PLVMarqueeModel;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.dralano.lib_common.base.BaseFragment;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.event.PlayPositionEventBean;
import com.dralano.nut.college.databinding.FragmentPolyvPlayerLayoutBinding;
import com.dralano.nut.college.view.SingleClassDetailsActivity;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerMediaController;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayErrorView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayRouteView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPreviewView;
import com.dralano.nut.college.widget.polyv.service.PolyvBackgroundPlayService;
import com.dralano.nut.college.widget.polyv.util.PlayMode;

import java.text.MessageFormat;
import java.util.ArrayList;

import core.app.common.config.AppConfig;
import core.app.common.mvp.BasePresenter;
import core.app.common.mvp.BaseView;
import app.main.common.log.Logger;
import com.dralano.lib_common.utils.StringUtils;
import core.app.college.module.course.util.PayStatusUtils;
import core.app.college.module.widget.player.helper.NetworkStateHelper;
import core.app.college.module.widget.player.helper.SystemUiHelper;

/**
 * Fragment that owns the video view, media controller, overlay views and background play binding,
 * and keeps the current vid, bitrate, file type and gesture seek state in public fields.
 */
public class PolyvPlayerFragment extends BaseFragment<FragmentPolyvPlayerLayoutBinding, BaseView, BasePresenter<BaseView>> {
    public static final String KEY_COURSE_DETAILS_BEAN = "courseDetailsBean";
    public static final String KEY_VID = "vid";
    public static final String KEY_BITRATE = "bitrate";
    public static final String KEY_IS_MUST_FROM_LOCAL = "isMustFromLocal";
    public static final String KEY_FILE_TYPE = "fileType";
    /**
     * Starts as the automatic bitrate, but initView overwrites it from the arguments and loadVideo
     * updates it on each load.
     */
    public int bitrate = PolyvBitRate.ziDong.getNum();
    /**
     * 0 makes loadVideo set video priority and 1 sets audio priority. Any other value keeps the
     * player's existing priority mode, and the local file check treats every non-zero value like
     * audio.
     */
    public int fileType;
    /**
     * When true, startPlayback calls setVid with only the vid and the local flag, so no bitrate is
     * passed.
     */
    public boolean mustFromLocal = false;
    public String vid;
    public String coverImage;
    // 为 true 时只能试看前 5 分钟
    public boolean isTrial;
    /**
     * Holds the speed read when a long press begins, so that it can be restored when the press
     * ends.
     */
    public float speed;
    /**
     * Created in setupDownloadHelper, and loadVideo reads it, so setupDownloadHelper has to run
     * before the first load.
     */
    public NetworkStateHelper networkStateHelper;
    /**
     * Assigned when the flow play button listener is registered, and reattached by loadVideo each
     * time the mobile data prompt is shown.
     */
    public View.OnClickListener replayClickListener;

    /**
     * Non-null once startPlayback has bound the background service. It also stops a second bind,
     * and onDestroy unbinds with it.
     */
    public ServiceConnection serviceConnection;
    /**
     * Binder handed over in onServiceConnected. It stays null until the binding connects, so every
     * use checks for null.
     */
    public PolyvBackgroundPlayService.PlayBinder backgroundService;
    /**
     * Last value reported to onPictureInPictureModeChanged. onStop uses it to decide between
     * pausing and background play.
     */
    public boolean inPictureInPicture;
    // 用户是否手动点击返回键
    public boolean backPressed;

    // 前后台播放开关
    public boolean backgroundPlayEnabled = true;
    /**
     * Orientation applied in initView. A null value falls back to portrait.
     */
    public PlayMode playMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_polyv_player_layout;
    }

    /**
     * A null bean and a started course without a vid both end with the empty preview. Status 0
     * shows the cover with the start time, and playback is never loaded in that case. Any other
     * status loads the vid without starting it, so the user still has to press play on the
     * preview.
     */
    public void showCourseDetails(CourseDetailsBean courseDetailsBean) {
        if (courseDetailsBean == null) {
            binding.previewView.showEmpty();
            return;
        }
        // Recomputed here so that a bean supplied later can change the five minute limit before
        // the video loads.
        isTrial = PayStatusUtils.isTrial(courseDetailsBean.getPay_status());

        vid = courseDetailsBean.getPolyv_vid();
        coverImage = courseDetailsBean.getImage();
        if (courseDetailsBean.getStatus() == 0) {
            // MessageFormat replaces {0} with the start time string and appends the text that says
            // the course begins then.
            binding.previewView.showNotStarted(coverImage, courseDetailsBean.getStatus_str(), MessageFormat.format("{0}开课", courseDetailsBean.getStart_time()));
        } else {
            if (StringUtils.isEmpty(vid)) {
                binding.previewView.showEmpty();
                return;
            }
            loadVideo(vid, bitrate, false, mustFromLocal);
        }
    }

    /**
     * Builds the bundle that initView reads back, using the same keys. The bean has to be
     * Serializable because it is stored with putSerializable.
     */
    public static Bundle createArguments(CourseDetailsBean bean, String vid, int bitrate, boolean isMustFromLocal, int fileType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_COURSE_DETAILS_BEAN, bean);
        arguments.putString(KEY_VID, vid);
        arguments.putInt(KEY_BITRATE, bitrate);
        arguments.putBoolean(KEY_IS_MUST_FROM_LOCAL, isMustFromLocal);
        arguments.putInt(KEY_FILE_TYPE, fileType);
        return arguments;
    }

    /**
     * Requires arguments from createArguments that include a course bean, because the pay status
     * is read straight from that bean.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle arguments = getArguments();
        CourseDetailsBean courseDetailsBean = (CourseDetailsBean) arguments.getSerializable(KEY_COURSE_DETAILS_BEAN);
        vid = arguments.getString(KEY_VID);
        bitrate = arguments.getInt(KEY_BITRATE);
        mustFromLocal = arguments.getBoolean(KEY_IS_MUST_FROM_LOCAL);
        fileType = arguments.getInt(KEY_FILE_TYPE);
        isTrial = PayStatusUtils.isTrial(courseDetailsBean.getPay_status());

        // Order matters: listeners and the network helper have to exist before showCourseDetails
        // runs, because loadVideo uses networkStateHelper and replayClickListener.
        configurePlayer();
        setupMarquee();
        setupPlayerListeners();
        setupErrorViews();
        setupRouteView();
        setupDownloadHelper(fileType);
        SystemUiHelper.setup(getActivity());
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        // The controller layout is switched before any video loads, so the first frame appears in
        // the chosen orientation.
        switch (playMode) {
            case landScape:
                binding.mediaController.changeToLandscape();
                break;
            case portrait:
                binding.mediaController.changeToPortrait();
                break;
        }
        showCourseDetails(courseDetailsBean);
    }

    public void onPlayerTouch(MotionEvent ev) {

    }

    /**
     * Links the controller, buffering indicator and parent layout to the video view. Auto play
     * stays off so that setVid only prepares the video, and preloading, marquee, gestures and
     * screen capture blocking are turned on. Load and buffer timeouts are set to 60 and 30
     * seconds.
     */
    private void configurePlayer() {
        binding.mediaController.bindParentLayout(binding.viewLayout);
        binding.videoView.setMediaController(binding.mediaController);
        binding.videoView.setPlayerBufferingIndicator(binding.bufferingIndicator);
        binding.bufferingIndicator.bindVideoView(binding.videoView);
        binding.videoView.setAutoPlay(false);
        binding.videoView.setAutoContinue(true);
        binding.videoView.setOpenPreload(true, 2);
        binding.videoView.setOpenMarquee(true);
        binding.videoView.setNeedGestureDetector(true);
        binding.videoView.setSeekType(0);
        binding.videoView.setAudioSeekType(0);
        binding.videoView.disableScreenCAP(getActivity(), true);
        binding.videoView.setLoadTimeoutSecond(false, 60);
        binding.videoView.setBufferTimeoutSecond(false, 30);
    }

    /**
     * Applies only to trial users. A position past 300000 ms is moved back to exactly 300000 ms
     * and playback is paused. It is called after play starts, after drag seeks and at the start of
     * each swipe.
     */
    private void limitPreviewPosition() {
        if (isTrial && getCurrentPosition() > 5 * 60 * 1000) {
            binding.videoView.seekTo(5 * 60 * 1000);
            binding.videoView.pause();
        }
    }

    /**
     * Gives the length the UI is allowed to show. For a trial with a 20 minute video, min(1200000,
     * 300000) gives 300000 ms. Without a trial it is the full duration.
     */
    private int getPlayableDuration() {
        return isTrial ? Math.min(binding.videoView.getDuration(), 5 * 60 * 1000)
                : binding.videoView.getDuration();
    }

    /**
     * The watermark shows the logged-in user id as text in a light grey 15 size font, and it hides
     * while playback is paused.
     */
    private void setupMarquee() {
        PLVMarqueeModel marqueeModel = new PLVMarqueeModel().setUserName(String.valueOf(AppConfig.getInstance().getUserId()))
                .setFontSize(15)
                .setFontColor(ContextCompat.getColor(context, R.color.color_FFD9D9D9))
                .setAlwaysShowWhenRun(false)
                .setHiddenWhenPause(true);
        binding.marqueeView.setPLVMarqueeModel(marqueeModel);
    }

    /**
     * Retrying reloads the current vid with immediate start and without forcing a local file. The
     * second button opens the route picker for the same video view.
     */
    private void setupErrorViews() {
        binding.playErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.OnRetryPlayListener() {
            @Override
            public void onRetry() {
                loadVideo(vid, bitrate, true, false);
            }
        });
        binding.playErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.OnShowRouteViewListener() {
            @Override
            public void onShow() {
                binding.playRouteView.show(binding.videoView);
            }
        });
    }

    /**
     * Choosing a route hides the error panel first and then asks the player to switch its line
     * with the picked code.
     */
    private void setupRouteView() {
        binding.playRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.OnChangeRouteListener() {
            @Override
            public void onChange(int code) {
                binding.playErrorView.hide();
                binding.videoView.changeRoute(code);
            }
        });
    }

    /**
     * Registers every callback on the video view, the flow prompt buttons and the controller's
     * drag seek. The gesture handlers share the seekPosition field and the speed field between
     * calls.
     */
    private void setupPlayerListeners() {
        binding.videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Controller and progress overlay both get the trial capped duration, so the seek
                // bar never goes past five minutes for a trial.
                binding.mediaController.updateDuration(getPlayableDuration());
                binding.progressView.setViewMaxValue(getPlayableDuration());
                if (binding.marqueeView != null) {
                    binding.marqueeView.start();
                }
            }
        });
        binding.videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {

            }
        });
        binding.videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int status) {
                // 701：开始缓冲，702：缓冲结束
                switch (what) {
                    case 701:
                        binding.tipsView.setBuffering(true);
                        break;
                    case 702:
                        binding.tipsView.setBuffering(false);
                        break;
                }
                // Returns true for every info code, including those it does not handle.
                return true;
            }
        });
        binding.videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            // One event object is reused and changed for every play, pause and completion, so
            // subscribers receive the same instance each time. status is 1 for play, 2 for pause
            // and 3 for completion, and videoType is always 3.
            public PlayPositionEventBean positionEvent = new PlayPositionEventBean();

            @Override
            public void onPlay() {
                binding.mediaController.updatePlayState(R.drawable.polyv_btn_pause_port, "start", 2, 2);
                if (binding.marqueeView != null) {
                    binding.marqueeView.start();
                }
                Logger.debug(logTag, "onPlay : " + getCurrentPosition());
                positionEvent.status = 1;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = 3;
                BusManager.getBus().post(positionEvent);
                // Run after the event is posted, so a trial resume past five minutes first reports
                // its position and is then pulled back and paused.
                limitPreviewPosition();
            }

            @Override
            public void onPause() {
                binding.mediaController.updatePlayState(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                if (binding.marqueeView != null) {
                    binding.marqueeView.pause();
                }
                Logger.debug(logTag, "onPause : " + getCurrentPosition());
                positionEvent.status = 2;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = 3;
                BusManager.getBus().post(positionEvent);
            }

            @Override
            public void onCompletion() {
                binding.mediaController.updatePlayState(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                if (binding.marqueeView != null) {
                    binding.marqueeView.stop();
                }
                Logger.debug(logTag, "onCompletion : " + getCurrentPosition());
                positionEvent.status = 3;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = 3;
                BusManager.getBus().post(positionEvent);
            }
        });
        binding.videoView.setOnAudioFocusChangeListener(new PolyvVideoView.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(IPolyvVideoView polyvVideoView, int focusChange) {
                // Gaining focus resumes a paused video. A transient or permanent loss pauses it,
                // and other focus changes such as ducking are ignored.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (!polyvVideoView.isPlaying()) {
                            polyvVideoView.start();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (polyvVideoView.isPlaying()) {
                            polyvVideoView.pause(false, false);
                        }
                        break;
                }
            }
        });
        binding.videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String message) {

            }
        });
        binding.videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int code1, int code2) {
                // Shown for any buffer timeout. It suggests switching to a lower quality or
                // changing the network.
                ToastUtils.showShort(context, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
            }
        });
        binding.videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int code) {
                // Codes below 60 are shown to the user as a status error, and any other code is
                // only logged.
                if (code < 60) {
                    ToastUtils.showShort(context, "状态错误 " + code);
                    return;
                }
                Logger.info(logTag, MessageFormat.format("状态正常 %d", code));
            }
        });
        binding.videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int reason) {
                // Returning true marks the error as handled here, and the error panel shows the
                // reason for this video view.
                binding.playErrorView.show(reason, binding.videoView);
                return true;
            }
        });
        binding.videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
                // Subtitles are set up on the controller only after the player reports that the
                // SRT is ready.
                binding.mediaController.initSubtitle(binding.videoView);
            }
        });
        binding.videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean inScreen, boolean useSlide) {
                Logger.info(logTag, MessageFormat.format("LeftUp %b %b brightness %d", inScreen, useSlide, binding.videoView.getBrightness(activity)));
                // While the controller is locked, brightness gestures are logged but change
                // nothing.
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Each step adds 5, capped at 100. For example 98 becomes 103 and is clamped to
                // 100.
                int val = binding.videoView.getBrightness(activity) + 5;
                if (val > 100) {
                    val = 100;
                }
                binding.videoView.setBrightness(activity, val);
                binding.brightnessView.show(val, useSlide);
            }
        });
        binding.videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean inScreen, boolean useSlide) {
                Logger.info(logTag, MessageFormat.format("LeftDown %b %b brightness %d", inScreen, useSlide, binding.videoView.getBrightness(activity)));
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Each step subtracts 5 with a floor of 0. For example 3 becomes -2 and is clamped
                // to 0.
                int val = binding.videoView.getBrightness(activity) - 5;
                if (val < 0) {
                    val = 0;
                }
                binding.videoView.setBrightness(activity, val);
                binding.brightnessView.show(val, useSlide);
            }
        });
        binding.videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean inScreen, boolean useSlide) {
                Logger.info(logTag, MessageFormat.format("RightUp %b %b volume %d", inScreen, useSlide, binding.videoView.getVolume()));
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Volume steps are 10, twice the brightness step. For example 95 becomes 105 and
                // is clamped to 100.
                int val = binding.videoView.getVolume() + 10;
                if (val > 100) {
                    val = 100;
                }
                binding.videoView.setVolume(val);
                binding.volumeView.show(val, useSlide);
            }
        });
        binding.videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean inScreen, boolean useSlide) {
                Logger.info(logTag, MessageFormat.format("RightDown %b %b volume %d", inScreen, useSlide, binding.videoView.getVolume()));
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // For example 4 minus 10 gives -6, which is clamped to 0.
                int val = binding.videoView.getVolume() - 10;
                if (val < 0) {
                    val = 0;
                }
                binding.videoView.setVolume(val);
                binding.volumeView.show(val, useSlide);
            }
        });
        binding.videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean inScreen, int slideLength, boolean slideEnd) {
                Logger.info(logTag, MessageFormat.format("SwipeLeft %b %b", inScreen, slideEnd));
                if (binding.mediaController.isLocked()) {
                    return;
                }

                limitPreviewPosition();

                binding.mediaController.onGestureSeek();
                // A seekPosition of 0 means no swipe is in progress, so the first callback of a
                // swipe starts from the current position.
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }
                // On the final callback a -1 marker becomes 0. The seek happens only if the
                // controller's drag strategy allows it, and a completed video is restarted.
                // seekPosition is then reset to 0 for the next swipe.
                if (slideEnd) {
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    if (binding.mediaController.canDragSeek(seekPosition)) {
                        binding.videoView.seekTo(seekPosition);
                        if (binding.videoView.isCompletedState()) {
                            binding.videoView.start();
                        }
                    }
                    seekPosition = 0;
                } else {
                    // Each unit of slide length moves back 1000 ms. Values at or below 0 become -1
                    // instead of 0, so the next callback does not treat the swipe as new and
                    // reread the current position. For example, 3000 minus 5 units gives -2000 and
                    // then -1.
                    seekPosition -= 1000 * slideLength;
                    if (seekPosition <= 0) {
                        seekPosition = -1;
                    }
                }
                // On the final callback seekPosition is already 0 again, so the overlay gets 0
                // with slideEnd true.
                binding.progressView.show(seekPosition, getPlayableDuration(), slideEnd, false);
            }
        });
        binding.videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean inScreen, int slideLength, boolean slideEnd) {
                Logger.info(logTag, MessageFormat.format("SwipeRight %b %b", inScreen, slideEnd));
                if (binding.mediaController.isLocked()) {
                    return;
                }

                limitPreviewPosition();

                binding.mediaController.onGestureSeek();
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }
                if (slideEnd) {
                    // The target is clamped to the playable duration, so a trial swipe never
                    // passes 300000 ms.
                    if (seekPosition > getPlayableDuration()) {
                        seekPosition = getPlayableDuration();
                    }
                    if (binding.mediaController.canDragSeek(seekPosition)) {
                        // If the video had completed, it is restarted only when the target is
                        // earlier than the end. A swipe that ends at the very end leaves it
                        // completed.
                        if (!binding.videoView.isCompletedState()) {
                            binding.videoView.seekTo(seekPosition);
                        }else if (binding.videoView.isCompletedState() && seekPosition != getPlayableDuration()) {
                            binding.videoView.seekTo(seekPosition);
                            binding.videoView.start();
                        }
                    }
                    seekPosition = 0;
                } else {
                    // Each unit of slide length moves forward 1000 ms and stops at the playable
                    // duration. For example, 295000 plus 10 units gives 305000, which is clamped
                    // to 300000 for a trial.
                    seekPosition += 1000 * slideLength;
                    if (seekPosition > getPlayableDuration()) {
                        seekPosition = getPlayableDuration();
                    }
                }
                binding.progressView.show(seekPosition, getPlayableDuration(), slideEnd, true);
            }
        });
        binding.videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean inScreen, boolean onlyClick) {
                // Taps toggle the controller only while a video is playable or has ended with an
                // exception, so taps on the preview or while loading do nothing.
                if (binding.videoView.isInPlaybackState() || binding.videoView.isExceptionCompleted()) {
                    if (binding.mediaController != null) {
                        if (binding.mediaController.isShowing()) {
                            binding.mediaController.hide();
                        } else {
                            binding.mediaController.show();
                        }
                    }
                }
            }
        });
        binding.videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                // A double tap is handed to the controller unless it is locked, under the same
                // playback state check as a single tap.
                if (binding.videoView.isInPlaybackState() || binding.videoView.isExceptionCompleted()) {
                    if (binding.mediaController != null) {
                        if (!binding.mediaController.isLocked()) {
                            binding.mediaController.onDoubleClick();
                        }
                    }
                }
            }
        });
        binding.videoView.setOnGestureLongTouchListener(new IPolyvOnGestureLongTouchListener() {
            @Override
            public void callback(boolean inScreen, boolean longTouch, boolean doubleClick) {
                // Pressing remembers the current speed and plays at 2.0 only if it is slower,
                // playing and unlocked. Releasing always restores the saved speed and tells the
                // controller the speed times ten, so 1.5 becomes 15.
                if (longTouch) {
                    speed = binding.videoView.getSpeed();
                    if (speed < 2.0f && binding.videoView.isPlaying() && !binding.mediaController.isLocked()) {
                        binding.videoView.setSpeed(2.0f);
                        binding.tipsView.showFastSpeed();
                    }
                } else {
                    binding.videoView.setSpeed(speed);
                    binding.mediaController.updateSpeed((int) (10 * speed));
                    binding.tipsView.hideFastSpeed();
                }
            }
        });
        binding.flowPlayButton.setOnClickListener(replayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing to play on mobile data records the permission first, so the reload that
                // follows passes the data check in loadVideo and starts right away.
                networkStateHelper.allowMobile();
                binding.flowTipLayout.setVisibility(View.GONE);
                loadVideo(vid, bitrate, true, mustFromLocal);
            }
        });
        binding.flowContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue only hides the prompt and resumes the current player without reloading.
                binding.flowTipLayout.setVisibility(View.GONE);
                binding.videoView.start();
            }
        });
        binding.mediaController.setOnDragSeekListener(new PolyvPlayerMediaController.OnDragSeekListener() {
            @Override
            public void onSeekSuccess(int beforePosition, int afterPosition) {
                // Even a successful drag is checked again, so a trial drag past five minutes is
                // pulled back and paused.
                limitPreviewPosition();
                PolyvCommonLog.d(logTag, "drag seek success, position before seek = "
                        + beforePosition + ", position after seek = " + afterPosition);
            }

            @Override
            public void onSeekBanned(int strategy) {
                // 2：只能拖到已播放的进度；1：禁止拖动
                if (strategy == 2) {
                    PolyvCommonLog.d(logTag, "drag seek ban because dragSeekStrategy is set to DRAG_SEEK_PLAYED");
                    ToastUtils.showShort(context, "只能拖拽到已播放过的进度");
                } else if (strategy == 1) {
                    PolyvCommonLog.d(logTag, "drag seek ban because dragSeekStrategy is set to DRAG_SEEK_BAN");
                    ToastUtils.showShort(context, "已设置禁止拖拽进度");
                }
            }
        });
    }

    /**
     * Shared by both swipe handlers. 0 means idle, a positive value is the pending target in ms,
     * and -1 marks a leftward swipe that went past the start.
     */
    public int seekPosition = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(logTag, "onConfigurationChanged");
        // In landscape the video view is stretched to fill its parent before the controller
        // switches layout. In portrait only the controller layout changes.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug(logTag, "polyv 横屏");
            binding.videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.mediaController.changeToLandscape();
        } else {
            Logger.debug(logTag, "polyv 竖屏");
            binding.mediaController.changeToPortrait();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and controller, stops network monitoring, hides the background
        // notification and unbinds the service, clearing the references so a later call skips
        // them.
        binding.videoView.destroy();
        binding.previewView.hide();
        binding.mediaController.destroy();
        networkStateHelper.release();
        if (backgroundService != null) {
            backgroundService.hideNotification();
            backgroundService = null;
        }
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
        replayClickListener = null;
        playMode = null;
    }

    /**
     * Picture in picture exists only from API 26, so older devices always report false.
     */
    private boolean inPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * Set in onStop when the stop happened during picture in picture, and cleared again in
     * onStart.
     */
    public boolean stoppedInPip = false;
    /**
     * Result of onActivityStop when the player was paused on stop. onResume calls onActivityResume
     * only if this is true.
     */
    public boolean pausedInBackground = false;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPictureInPicture = isInPictureInPictureMode;
        // When the fragment was stopped while in picture in picture and that window is now closed,
        // the player teardown in onDestroy is run at once.
        if (stoppedInPip && !isInPictureInPictureMode) {
            onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside picture in picture, a pause made on stop is undone when background play is off.
        // When background play is on and the video is still playing, the notification from onStop
        // is removed.
        if (!inPipMode()) {
            if (!backgroundPlayEnabled) {
                if (pausedInBackground) {
                    binding.videoView.onActivityResume();
                }
            } else {
                if (backgroundService != null && binding.videoView.isPlaying()) {
                    backgroundService.hideNotification();
                }
            }
        }
        binding.mediaController.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        stoppedInPip = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded before the checks below, so that a later exit from picture in picture can tear
        // the player down.
        stoppedInPip = inPipMode();
        binding.mediaController.pause();
        binding.marqueeView.stop();
        if (!inPipMode()) {
            // With background play off, or after picture in picture mode, the player is paused and
            // the result is kept for onResume. Otherwise a notification is shown only if the
            // service is bound, the user did not press back and the video is playing.
            if (!backgroundPlayEnabled || inPictureInPicture) {
                pausedInBackground = binding.videoView.onActivityStop();
            } else {
                if (backgroundService != null && !backPressed && binding.videoView.isPlaying()) {
                    backgroundService.showNotification("正在后台播放视频", "点击进入播放页面", R.mipmap.logo);
                }
            }
        }
        // Reports the current picture in picture state to the helper for the course details
        // activity.
        SystemUiHelper.updatePipState(getContext(), SingleClassDetailsActivity.class.getName(), inPictureInPicture);
    }

    /**
     * Before video data has loaded, the list holds only the bitrate the player currently uses, for
     * codes 0 to 3. After loading, getDfNum gives how many qualities exist, and the list takes
     * that many starting from the lowest: 2 gives liuChang and gaoQing. Any other count gives an
     * empty list.
     */
    public ArrayList<PolyvBitRate> getSupportedBitRates() {
        ArrayList<PolyvBitRate> result = new ArrayList<>(4);

        PolyvVideoVO videoVO = binding.videoView.getVideo();
        if (videoVO == null) {
            switch (binding.videoView.getBitRate()) {
                case 0:
                    result.add(PolyvBitRate.ziDong);
                    break;
                case 1:
                    result.add(PolyvBitRate.liuChang);
                    break;
                case 2:
                    result.add(PolyvBitRate.gaoQing);
                    break;
                case 3:
                    result.add(PolyvBitRate.chaoQing);
                    break;
            }
        } else {
            switch (videoVO.getDfNum()) {
                case 3:
                    result.add(PolyvBitRate.liuChang);
                    result.add(PolyvBitRate.gaoQing);
                    result.add(PolyvBitRate.chaoQing);
                    break;
                case 2:
                    result.add(PolyvBitRate.liuChang);
                    result.add(PolyvBitRate.gaoQing);
                    break;
                case 1:
                    result.add(PolyvBitRate.liuChang);
                    break;
            }
        }

        return result;
    }

    public int getCurrentPosition() {
        return binding.videoView.getCurrentPosition();
    }

    public void applyIntentParams(Intent intent) {
        // Missing extras fall back to portrait, the automatic bitrate, no immediate start, no
        // local only playback and file type 0.
        int playModeCode = intent.getIntExtra("playMode", PlayMode.portrait.getCode());
        Logger.debug(logTag, "横竖屏：" + playModeCode);
        // Local variable, so the playMode field stays unchanged and only the controller layout
        // follows the intent.
        PlayMode playMode = PlayMode.getPlayMode(playModeCode);
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        vid = intent.getStringExtra("value");
        bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean startNow = intent.getBooleanExtra("startNow", false);
        mustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);
        fileType = intent.getIntExtra("fileType", 0);
        switch (playMode) {
            case landScape:
                binding.mediaController.changeToLandscape();
                break;
            case portrait:
                binding.mediaController.changeToPortrait();
                break;
        }
        loadVideo(vid, bitrate, startNow, mustFromLocal);
    }

    /**
     * 按下位置在控件左侧时，隐藏该控件
     */
    private boolean hideOnOutsideTouch(MotionEvent ev, View controllerBar) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (controllerBar.getVisibility() == View.VISIBLE) {
                int[] locations = new int[2];
                controllerBar.getLocationInWindow(locations);
                if (ev.getX() < locations[0]) {
                    controllerBar.setVisibility(View.GONE);

                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Returning true consumes the key. A locked controller swallows back, and landscape turns back
     * to portrait. Any other back press marks backPressed so that onStop does not show the
     * background play notification, and it returns false so the host can handle the key.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 是否锁屏
            if (binding.mediaController != null && binding.mediaController.isLocked()) {
                return true;
            }

            // 是否横屏
            if (binding.mediaController != null && binding.mediaController.isLandscape()) {
                binding.mediaController.changeToPortrait();
                return true;
            }

            // 回退键手动点击
            backPressed = true;
        }

        return false;
    }

    /**
     * Passes the flow prompt views and file type to the controller, and reacts to network changes
     * only for online playback.
     */
    private void setupDownloadHelper(int fileType) {
        networkStateHelper = new NetworkStateHelper(getContext());
        binding.mediaController.setNetworkViews(networkStateHelper, binding.flowTipLayout, binding.flowPlayButton, binding.flowContinueButton, fileType);
        networkStateHelper.setOnNetworkChangedListener(new NetworkStateHelper.OnNetworkChangedListener() {
            @Override
            public void onChanged(int networkType) {
                if (binding.videoView.isLocalPlay()) {
                    return;
                }
                if (networkStateHelper.isMobile()) {
                    // On mobile data without permission, a playing video is paused and the prompt
                    // shows only the play button, which grants mobile data and reloads.
                    if (!networkStateHelper.isMobileAllowed() && binding.videoView.isPlaying()) {
                        binding.videoView.pause(true);

                        binding.flowTipLayout.setVisibility(View.VISIBLE);
                        binding.flowContinueButton.setVisibility(View.GONE);
                    }
                } else {
                    // Back on a connected non-mobile network, a visible prompt is hidden and
                    // playback resumes. If the player has left its playable state, the video is
                    // reloaded and started.
                    if (networkStateHelper.isConnected() && binding.flowTipLayout.getVisibility() == View.VISIBLE) {
                        binding.flowTipLayout.setVisibility(View.GONE);
                        // 仍处于可播放状态则继续播放，否则重新加载
                        if (binding.videoView.isInPlaybackState()) {
                            binding.videoView.start();
                        } else {
                            loadVideo(vid, bitrate, true, mustFromLocal);
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the new vid, bitrate and local flag first, so retries and network reloads reuse them.
     * It then either asks for mobile data permission or resets the player and shows the cover
     * preview.
     */
    public void loadVideo(final String vid, final int bitRate, boolean isStartNow, final boolean isMustFromLocal) {
        // 更新全局变量
        PolyvPlayerFragment.this.vid = vid;
        PolyvPlayerFragment.this.bitrate = bitRate;
        PolyvPlayerFragment.this.mustFromLocal = isMustFromLocal;

        // 移动网络下未允许使用流量、且本地没有可播放的文件时，提示用户
        if (networkStateHelper.isMobile()
                && !networkStateHelper.isMobileAllowed()
                && ((fileType == 0
                && ((bitRate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitRate).hasLocalVideo())
                || (bitRate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())))
                || (fileType != 0
                && ((bitRate != 0 && PolyvVideoUtil.validateMP3Audio(vid, bitRate) == null && !PolyvVideoUtil.validateLocalVideo(vid, bitRate).hasLocalVideo())
                || (bitRate == 0 && PolyvVideoUtil.validateMP3Audio(vid).size() == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()))))) {
            binding.flowPlayButton.setOnClickListener(replayClickListener);
            binding.flowTipLayout.setVisibility(View.VISIBLE);
            binding.flowContinueButton.setVisibility(View.GONE);
        } else {
            // 释放播放器内部持有的资源
            binding.videoView.release();

            // 重置控制器显示的内容
            binding.mediaController.hide();
            binding.mediaController.reset();
            binding.bufferingIndicator.setVisibility(View.GONE);
            binding.progressView.hide();

            binding.auxiliaryView.reset();

            if (0 == fileType) {
                binding.videoView.setPriorityMode("video");
            } else if (1 == fileType) {
                binding.videoView.setPriorityMode("audio");
            }

            // The preview covers the hidden video view until startPlayback swaps them.
            binding.previewView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            // An immediate start passes autoPlay false and leaves the player's auto play setting
            // unchanged. When the preview's play button is used, autoPlay is true, which overrides
            // the false set in configurePlayer.
            if (isStartNow) {
                startPlayback(vid, bitRate, isMustFromLocal, false);
            } else {
                binding.previewView.setCallback(new PolyvPlayerPreviewView.PreviewCallback() {
                    @Override
                    public void onPlay() {
                        startPlayback(vid, bitRate, isMustFromLocal, true);
                    }
                });
                binding.previewView.show(coverImage);
                // The trial label appears on the preview only when playback is limited to five
                // minutes.
                binding.previewView.setTryPlayTextVisibility(isTrial ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * An empty vid shows the no courseware toast and leaves the preview in place. Otherwise it
     * binds the background service once, sets the vid and swaps the preview for the video view.
     */
    private void startPlayback(String vid, int bitrate, boolean isMustFromLocal, boolean autoPlay) {
        Logger.debug("Download", "setVidWithViewerId:" + vid + ",  bitrate=" + bitrate + ",  isMustFromLocal=" + isMustFromLocal);
        if (StringUtils.isEmpty(vid)) {
            ToastUtils.showShort(context, getString(R.string.no_courseware_tips));
            return;
        }
        if (serviceConnection == null) {
            // The binder arrives asynchronously, so backgroundService can still be null during the
            // first lifecycle callbacks after playback starts.
            PolyvBackgroundPlayService.bind(getActivity(), serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    backgroundService = (PolyvBackgroundPlayService.PlayBinder) service;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            });
        }
        if (autoPlay) {
            binding.videoView.setAutoPlay(true);
        }
        // For local playback only the vid and the local flag are passed, and the bitrate is left
        // to the player. Otherwise the vid is set with the chosen bitrate.
        if (isMustFromLocal) {
            binding.videoView.setVid(vid, true);
        } else {
            binding.videoView.setVid(vid, bitrate, isMustFromLocal);
        }
        binding.previewView.hide();
        binding.videoView.setVisibility(View.VISIBLE);
    }
}
