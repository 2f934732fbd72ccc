/*
 * Hosts a Polyv player inside a fragment. It configures the SDK video view, its overlays and its
 * listeners, then loads a vid taken from the fragment arguments, an Intent or the course details.
 * Course details decide whether the preview shows a not-started state, an empty state or a
 * prepared video. prepareVideo checks mobile-data permission, resets the views, and then either
 * plays at once or waits for a click on the preview, which calls playVideo. Play, pause,
 * completion and error events post PlayPositionEventBean objects to the bus. While isPaid is true,
 * a handler message that reposts itself, together with seekForTrial, caps playback at five
 * minutes.
 */
package com.dralano.nut.college.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.easefun.polyv.livecommon.module.modules.marquee.model.PLVMarqueeModel;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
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
import com.dralano.nut.college.widget.polyv.util.PlayMode;
import com.blankj.utilcode.util.SpanUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.navigation.PageNavigator;
import app.user.info.AccountUtils;
import app.lib.business.core.player.polyv.support.FloatWindowUtils;
import app.network.NetworkMonitor;
import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.startup.UserPrefs;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.core.common.util.OrientationUtils;

/**
 * Every player view comes from the binding. The public fields below are shared by the listeners
 * and the lifecycle callbacks, and host code can read or set them directly.
 */
public class PolyvPlayerFragment extends BaseFragment<FragmentPolyvPlayerLayoutBinding, LoadView, ViewPresenter<LoadView>> {

    /**
     * These are the bundle keys written by createArguments. initView reads back the course
     * details, vid, bitrate and file type.
     */
    public static final String ARG_COURSE_DETAILS = "courseDetailsBean";
    public static final String ARG_VID = "vid";
    public static final String ARG_BITRATE = "bitrate";
    public static final String ARG_MUST_FROM_LOCAL = "isMustFromLocal";
    public static final String ARG_FILE_TYPE = "fileType";
    public static final String TAG = "PolyvPlayerFragement";
    /**
     * initView sets this from the arguments and dereferences it without a null check, so the
     * bundle must carry a course. resumePlayback reads its status later.
     */
    public CourseDetailsBean courseDetails;
    /**
     * This is the vid that prepareVideo loads. bindCourseDetails replaces it with the course's
     * polyv vid, and loadFromIntent replaces it with the Intent extra, so the argument value only
     * lasts until one of those runs.
     */
    public String vid;
    /**
     * This constant is stamped as videoType into every PlayPositionEventBean this fragment posts.
     */
    public static final int VIDEO_TYPE = 3;
    /**
     * Holds a seek target in milliseconds, built up across swipe callbacks. A value of 0 means no
     * swipe is in progress, so the next swipe seeds it from getCurrentPosition. A value of -1
     * marks a left swipe that ran past the start.
     */
    public int seekPosition = 0;
    /**
     * A value of 0 selects video priority and the video local-file check in prepareVideo, and 1
     * selects audio. playVideo only swaps views and sets the vid when the value is 0.
     */
    public int fileType;

    /**
     * Holds the speed saved when a long touch begins, so the end of that touch can restore it.
     */
    public float playbackSpeed;
    /**
     * Created by setupNetworkMonitor, which initView runs before bindCourseDetails. This order
     * matters because prepareVideo reads the monitor as its first step.
     */
    public NetworkMonitor networkMonitor;

    /**
     * Defaults to the SDK's automatic bitrate number. prepareVideo compares the bitrate with 0
     * when it looks for local files, while playVideo compares it with this automatic number.
     */
    public int selectedBitrate = PolyvBitRate.ziDong.getNum();

    /**
     * Kept as a field so that prepareVideo can rebind it to flowPlayButton each time it shows the
     * mobile-data prompt.
     */
    public View.OnClickListener flowPlayClickListener;

    /**
     * onStop takes this snapshot and onStart clears it. onPictureInPictureModeChanged uses it to
     * detect leaving picture-in-picture after a stop that happened while in that mode.
     */
    public boolean wasInPictureInPicture = false;

    /**
     * Holds the cover image taken from the course details. The preview view shows it while no
     * video is playing.
     */
    public String coverImage;

    /**
     * Read only by onResume. When it is true outside picture-in-picture, the video view gets
     * onActivityResume and any visible advertisement is hidden.
     */
    public boolean pendingResume = false;

    /**
     * Holds the last advertisement reported by the out or show callbacks. The countdown onEnd
     * reads its location, and onDestroy clears it.
     */
    public PolyvADMatterVO advertisement;

    // current request this fragment to be closed
    public boolean exitRequested;
    /**
     * Stays null until initView defaults it to portrait, unless host code sets it first. onDestroy
     * sets it back to null.
     */
    public PlayMode screenMode;
    // current in picture-in-picture mode already?
    public boolean inPictureInPicture;

    /**
     * Recomputed from the pay status in initView and in bindCourseDetails. When true, the
     * five-minute cap applies everywhere: getPlayableDuration, the progress loop, seekForTrial and
     * the preview's trial text.
     */
    public boolean isPaid = false;
    /**
     * The skip-advertisement button resets this to 0.
     */
    public int playNextCount = 0;


    /**
     * This is the what code of the cap-check message. The remove calls use it to cancel pending
     * checks.
     */
    public static final int MSG_PROGRESS_CHECK = 1003;

    /**
     * Bound to the looper of the thread that constructs the fragment, so every cap check runs on
     * that thread. Each check compares the position with 300000 ms (5 * 60 * 1000), for example
     * pausing at 300400 and doing nothing at 120000.
     */
    public final Handler progressHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS_CHECK) {
                if (getCurrentPosition() >= 5 * 60 * 1000) {
                    pausePlayback();
                    // Marking the pause as made by the user stops onResume from restarting
                    // playback past the cap.
                    binding.mediaController.setUserPause(true);
                }
                // The message posts itself again every 1000 ms whether or not the limit was hit.
                // cancelProgressCheck, called from onPause and onCompletion, ends the loop, and
                // onDestroy removes any pending check.
                progressHandler.sendMessageDelayed(progressHandler.obtainMessage(MSG_PROGRESS_CHECK), 1000);
            }
        }
    };

    /**
     * In landscape, the video view first gets new match-parent RelativeLayout params, then the
     * controller switches and the height helper is given MATCH_PARENT. Portrait uses the player
     * height that OrientationUtils computes for the activity. The marquee only runs if the view is
     * still in play state after the switch.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug(TAG, "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.debug(TAG, "polyv 横屏");
            binding.videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.mediaController.changeToLandscape();
            applyPlayerHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            LogUtils.debug(TAG, "polyv 竖屏");
            binding.mediaController.changeToPortrait();
            applyPlayerHeight(OrientationUtils.getPlayerHeight(activity));
        }
        setMarqueeEnabled(binding.videoView.isPlayState());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_polyv_player_layout;
    }

    /**
     * getArguments() must be non-null and must hold course details. The wiring order matters:
     * config and view bindings come before the listeners, and the network monitor exists before
     * bindCourseDetails can call prepareVideo.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        courseDetails = (CourseDetailsBean) getArguments().getSerializable(ARG_COURSE_DETAILS);

        vid = getArguments().getString(ARG_VID);
        selectedBitrate = getArguments().getInt(ARG_BITRATE, PolyvBitRate.ziDong.getNum());
        fileType = getArguments().getInt(ARG_FILE_TYPE, 0);

        isPaid = AccountUtils.checkPayStatus(courseDetails.getPay_status());

        setupPlayerConfig();
        bindPlayerViews();
        showUserMarquee();
        setupPlayerListeners();
        setupErrorViews();
        setupRouteView();
        setupNetworkMonitor(this.fileType);

        // 根据竖屏高度设定播放器高
        applyPlayerHeight(OrientationUtils.getPlayerHeight(activity));
        // Host code may have set screenMode before this runs; only a null value falls back to
        // portrait.
        if (screenMode == null) {
            screenMode = PlayMode.portrait;
        }

        // 根据横屏状态设定显示模式
        switch (screenMode) {
            case portrait:
                binding.mediaController.changeToPortrait();
                break;
            case landScape:
                binding.mediaController.changeToLandscape();
                break;
        }

        // Binding the details overwrites vid and may prepare the preview, without starting
        // playback.
        bindCourseDetails(courseDetails);
    }

    /**
     * 配置播放器，初始化之前设置
     */
    private void setupPlayerConfig() {
        binding.mediaController.bindVideoLayout(binding.videoLayout);
        // 播放器关联控制条
        binding.videoView.setMediaController(binding.mediaController);
        // 加载显示器
        binding.videoView.setPlayerBufferingIndicator(binding.loadingProgress);
        binding.loadingProgress.bindVideoView(binding.videoView);

        //配置是否自动播放
        binding.videoView.setAutoPlay(false);
        //断点续播
        binding.videoView.setAutoContinue(true);
        // 开启广告
        binding.videoView.setOpenAd(true);
        // 开启片头
        binding.videoView.setOpenTeaser(true);
        // 本地播放是否开启片头
        binding.videoView.setOpenTeaserWhenLocalPlay(true);
        // 开启预加载
        binding.videoView.setOpenPreload(true, 2);
        // 开启跑马灯
        binding.videoView.setOpenMarquee(true);
        // 续播前是否需要播放广告
        binding.videoView.setShouldPlayAdBeforeContinue(true);
        // 开启手势
        binding.videoView.setNeedGestureDetector(true);

        // 视频seek方式
        binding.videoView.setSeekType(0);
        // 音频seek方式
        binding.videoView.setAudioSeekType(0);
        // 禁止截屏
        binding.videoView.disableScreenCAP(getActivity(), true);
        // 设置视频加载超时
        binding.videoView.setLoadTimeoutSecond(false, 60);
        // 设置缓冲超时
        binding.videoView.setBufferTimeoutSecond(false, 30);
    }

    /**
     * 设置视图绑定
     */
    private void bindPlayerViews() {
        //加载显示器
        binding.auxiliaryVideoView.setPlayerBufferingIndicator(binding.loadingProgress);
        // 广告视图
        binding.advertisementView.setPolyvVideoView(binding.videoView);
        // 辅助视频
        binding.videoView.setAuxiliaryVideoView(binding.auxiliaryVideoView);
    }

    /**
     * 显示个人跑马灯
     */
    private void showUserMarquee() {
        // The user id stored in UserPrefs becomes the marquee text. A value of 0 or below leaves
        // the marquee without a model.
        int diffTimeSec = UserPrefs.getInstance().getUserId();
        if (diffTimeSec <= 0) {
            return;
        }
        // The model hides the marquee on pause and does not force it visible while running.
        // setMarqueeEnabled starts and stops it to follow the play state.
        PLVMarqueeModel marqueeModel = new PLVMarqueeModel()
                .setUserName(String.valueOf(diffTimeSec))
                .setFontSize(15)
                .setFontColor(ContextCompat.getColor(context, R.color.color_FFD9D9D9))
                .setAlwaysShowWhenRun(false)
                .setHiddenWhenPause(true);
        binding.marqueeView.setPLVMarqueeModel(marqueeModel);
    }


    /**
     * 设置播放出错显示
     */
    private void setupErrorViews() {
        // A retry reloads the current vid at the selected bitrate and plays at once. It still
        // passes through the mobile-data check in prepareVideo.
        binding.playErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.RetryPlayListener() {
            @Override
            public void onRetry() {
                prepareVideo(vid, selectedBitrate, true, false);
            }
        });
        binding.playErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.ShowRouteViewListener() {
            @Override
            public void onShow() {
                // Lets the error overlay open the line picker over the current video view.
                binding.playRouteView.show(binding.videoView);
            }
        });
    }


    /**
     * 设置线路
     */
    private void setupRouteView() {
        binding.playRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.ChangeRouteListener() {
            @Override
            public void onChange(int lineNum) {
                // The error overlay is hidden before the video view is asked to switch to the
                // chosen line number.
                binding.playErrorView.hide();
                binding.videoView.changeRoute(lineNum);
            }
        });
    }

    /**
     * Registers every video-view callback plus the button click handlers. Most gesture handlers
     * return early while the media controller is locked. Play, swipe and drag paths all call
     * seekForTrial and getPlayableDuration, so the five-minute cap holds whichever way the
     * position moves.
     */
    private void setupPlayerListeners() {
        binding.videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Both the displayed duration and the progress maximum use getPlayableDuration.
                // With isPaid true, a 20-minute video therefore shows as 300000 ms.
                binding.mediaController.updateDuration(getPlayableDuration());
                // A name that ListUtil.isEmpty reports as empty becomes an empty title.
                binding.mediaController.setVideoTitle((ListUtil.isEmpty(courseDetails.getName()) ? "" : courseDetails.getName()));
                binding.progressView.setViewMaxValue(getPlayableDuration());
            }
        });

        binding.videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        binding.videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    // 缓冲开始
                    case 701:
                        binding.playTipsView.setBuffering(true);
                        break;
                    // 缓冲结束
                    case 702:
                        binding.playTipsView.setBuffering(false);
                        break;
                }
                // Returns true for every code, including the codes the switch ignores.
                return true;
            }
        });

        binding.videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {

            // One bean is reused for completion, pause and play events. Each post therefore sends
            // the same object with its fields overwritten, and a subscriber that keeps the
            // reference will see later values.
            public PlayPositionEventBean positionEvent = new PlayPositionEventBean();

            @Override
            public void onCompletion() {
                // Stops the cap loop and the marquee and shows the play icon. It then posts status
                // 3 with the final position.
                cancelProgressCheck();
                binding.mediaController.updatePlayButton(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                setMarqueeEnabled(false);
                LogUtils.debug(TAG, "onCompletion : " + getCurrentPosition());
                positionEvent.status = 3;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
            }

            @Override
            public void onPause() {
                // Here the marquee is paused rather than stopped, unlike on completion, and status
                // 2 is posted with the current position.
                cancelProgressCheck();
                binding.mediaController.updatePlayButton(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                if (binding.marqueeView != null) {
                    binding.marqueeView.pause();
                }
                LogUtils.debug(TAG, "onPause : " + getCurrentPosition());
                positionEvent.status = 2;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
            }

            @Override
            public void onPlay() {
                // Starts the cap loop, which only runs when isPaid is true, and then posts status
                // 1. seekForTrial(true) rewinds to 0 when playback resumes at or past 300000 ms,
                // so playing again after the cap starts over.
                scheduleProgressCheck();
                binding.mediaController.updatePlayButton(R.drawable.polyv_btn_pause_port, "start", 2, 2);
                setMarqueeEnabled(true);
                LogUtils.debug(TAG, "onPlay : " + getCurrentPosition());

                positionEvent.status = 1;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
                seekForTrial(true);
            }
        });

        binding.videoView.setOnAudioFocusChangeListener(new PolyvVideoView.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(IPolyvVideoView videoView, int focusChange) {
                // Regaining focus starts playback if it is not already playing. A transient or
                // permanent loss pauses a playing video with pause(false, false). Any other focus
                // change is ignored.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (!videoView.isPlaying()) {
                            videoView.start();
                        }
                        break; // resume
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (videoView.isPlaying()) {
                            videoView.pause(false, false);
                        }
                        break; // should pause
                }
            }
        });

        binding.videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {
            }
        });

        binding.videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int timeout, int percent) {
                // The buffer timeout only shows a toast; the fragment does not change the bitrate
                // or line on its own.
                ToastUtils.showShort(context, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
            }
        });

        binding.videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status values below 60 are shown to the user as a toast, while 60 and above are
                // only logged.
                if (status < 60) {
                    ToastUtils.showShort(context, "状态错误 " + status);
                } else {
                    LogUtils.info(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        /**
         * 播放报错监听
         */

        binding.videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                // Shows the error overlay for the reason and posts a fresh bean with status 8 and
                // the current position.
                binding.playErrorView.show(playErrorReason, binding.videoView);
                // 退出播放状态
                PlayPositionEventBean eventBean = new PlayPositionEventBean();
                eventBean.status = 8;
                eventBean.currentPosition = getCurrentPosition();
                eventBean.videoType = VIDEO_TYPE;
                BusManager.getBus().post(eventBean);
                return true;
            }
        });

        binding.videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "广告弹出监听回调");
                if (advertisementInfo == null) {
                    return;
                }
                // Stores the advertisement so the countdown end can read its location. Location
                // "2" gets a 50 by 50 size. Every other location gets 100 by 100 and asks the host
                // activity for full screen.
                advertisement = advertisementInfo;
                int width, height;
                if ("2".equals(advertisementInfo.getLocation())) {
                    width = 50;
                    height = 50;
                } else {
                    width = 100;
                    height = 100;
                    notifyFullScreen(true);
                }
                binding.advertisementView.setSize(width, height);
                binding.advertisementView.showAdvertisement(advertisementInfo);
            }
        });

        // Clears every advertisement overlay, asks the auxiliary view to play its next item, and
        // resets playNextCount.
        binding.skipAdButton.setOnClickListener(v -> {
            hideAuxiliaryViews();
            binding.auxiliaryVideoView.playNext(true);
            playNextCount = 0;
        });

        // 广告倒计时视图监听并设置
        binding.videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {

            @Override
            public void onCountDown(int second) {
                // Each tick makes the skip controls visible. It renders the remaining seconds in
                // color_FD6F11 followed by a smaller "S", so 5 shows as "5S".
                binding.skipAdButton.setVisibility(View.VISIBLE);
                binding.skipAdLayout.setVisibility(View.VISIBLE);
                LogUtils.debug(TAG, "广告倒计时监听回调" + second + "秒");
                int color = ContextCompat.getColor(context, R.color.color_FD6F11);
                SpannableStringBuilder builder = new SpanUtils()
                        .append(Integer.toString(second)).setForegroundColor(color)
                        .append("S").setFontProportion(0.7f)
                        .create();
                binding.adCountdownText.setText(builder);
                binding.adCountdownLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                LogUtils.debug(TAG, "广告倒计时结束回调");
                hideAuxiliaryViews();
                // Full screen is released only when the stored advertisement's location is "3".
                // onOut requests full screen for every location other than "2".
                if (advertisement != null && "3".equals(advertisement.getLocation())) {
                    notifyFullScreen(false);
                }
            }
        });

        binding.videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onClick(PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "onClick视频广告");
                if (advertisementInfo == null) {
                    return;
                }
                // A null advertisement is ignored; otherwise its address URL is opened through
                // PageNavigator.
                PageNavigator.openUrl(context, advertisementInfo.getAddrUrl());
            }

            @Override
            public void onShow(PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "开始播放视频广告");
                if (advertisementInfo == null) {
                    return;
                }
                // A video advertisement stores itself and requests full screen when it starts
                // showing.
                advertisement = advertisementInfo;
                notifyFullScreen(true);
            }
        });

        // 设置显示片头广告视图监听并设置
        binding.videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {

            @Override
            public void onOut(@NonNull String content) {
                // The teaser content is shown in the same advertisement view that the teaser
                // countdown end later hides.
                binding.advertisementView.showTeaser(content);
            }
        });

        // 设置显示片头广告倒计时视图监听并设置
        binding.videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                binding.advertisementView.hide();
            }
        });

        binding.videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {

            @Override
            public void onVideoSRTPrepared() {
                // The controller sets up its subtitle state once the view reports that the SRT is
                // prepared.
                binding.mediaController.initSubtitle(binding.videoView);
            }

        });

        binding.videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("LeftUp %b %b brightness %d",
                        isFullScreen, initialPortrait, binding.videoView.getBrightness(activity)));
                if (binding.mediaController.isLocked()) {
                    return;
                }

                // Each upward step on the left adds 5 to the brightness, clamped at 100, so 97
                // becomes 100. The light view shows the new value.
                int brightness = binding.videoView.getBrightness(activity) + 5;
                brightness = brightness > 100 ? 100 : brightness;
                binding.videoView.setBrightness(activity, brightness);
                binding.lightView.setLight(brightness, initialPortrait);
            }
        });

        binding.videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("LeftDown %b %b brightness %d",
                        isFullScreen, initialPortrait, binding.videoView.getBrightness(activity)));
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Each downward step subtracts 5, clamped at 0, so 3 becomes 0.
                int brightness = binding.videoView.getBrightness(activity) - 5;
                brightness = brightness < 0 ? 0 : brightness;
                binding.videoView.setBrightness(activity, brightness);
                binding.lightView.setLight(brightness, initialPortrait);
            }
        });

        binding.videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("RightUp %b %b volume %d",
                        isFullScreen, initialPortrait, binding.videoView.getVolume()));

                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Each upward step on the right adds 10 to the volume, clamped at 100, so 95
                // becomes 100.
                int volume = binding.videoView.getVolume() + 10;
                volume = volume > 100 ? 100 : volume;
                binding.videoView.setVolume(volume);
                binding.volumeView.setVolume(volume, initialPortrait);
            }
        });

        binding.videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("RightDown %b %b volume %d",
                        isFullScreen, initialPortrait, binding.videoView.getVolume()));
                if (binding.mediaController.isLocked()) {
                    return;
                }
                // Each downward step subtracts 10, clamped at 0, so 4 becomes 0.
                int volume = binding.videoView.getVolume() - 10;
                volume = volume < 0 ? 0 : volume;
                binding.videoView.setVolume(volume);
                binding.volumeView.setVolume(volume, initialPortrait);
            }
        });

        // A left swipe builds a rewind target across several callbacks. Each move subtracts
        // fingerMoveDistance seconds, converted to milliseconds: at 60000 with a distance of 3,
        // the target becomes 57000.
        binding.videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch) {
                LogUtils.info(TAG, String.format("SwipeLeft %b %b", isFullScreen, stopTrackingTouch));
                if (binding.mediaController.isLocked()) {
                    return;
                }

                // When isPaid is true and the position is at or past 300000 ms, this seeks back to
                // 300000 and pauses before the swipe is measured.
                seekForTrial(false);

                binding.mediaController.prepareSeek();
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }

                if (stopTrackingTouch) {
                    // On release, -1 becomes 0, so a swipe past the start seeks to the beginning.
                    // canDragSeek applies the controller's drag policy, and a completed video
                    // starts again after the seek.
                    seekPosition = seekPosition < 0 ? 0 : seekPosition;
                    if (binding.mediaController.canDragSeek(seekPosition)) {
                        binding.videoView.seekTo(seekPosition);
                        if (binding.videoView.isCompletedState()) {
                            binding.videoView.start();
                        }
                    }
                    // Resetting to 0 ends the gesture, so the next swipe starts from the live
                    // position.
                    seekPosition = 0;
                } else {
                    seekPosition = seekPosition - fingerMoveDistance * 1000;
                    if (seekPosition <= 0) {
                        // Storing -1 instead of 0 matters because 0 would make the next move
                        // callback reseed from the current position.
                        seekPosition = -1;
                    }
                }

                binding.progressView.setProgress(seekPosition, getPlayableDuration(), stopTrackingTouch, false);
            }
        });

        // A right swipe adds fingerMoveDistance * 1000 ms per move, capped at getPlayableDuration.
        // For example, at 290000 with a distance of 20 and isPaid true, 310000 is clamped to
        // 300000.
        binding.videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch) {
                LogUtils.info(TAG, String.format("SwipeRight %b %b", isFullScreen, stopTrackingTouch));
                if (binding.mediaController.isLocked()) {
                    return;
                }

                seekForTrial(false);

                binding.mediaController.prepareSeek();
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }

                if (stopTrackingTouch) {
                    seekPosition = seekPosition > getPlayableDuration() ? getPlayableDuration() : seekPosition;
                    if (binding.mediaController.canDragSeek(seekPosition)) {
                        // After completion, a release exactly at the end neither seeks nor
                        // restarts, so the video stays completed. Any earlier target seeks and
                        // plays again.
                        if (!binding.videoView.isCompletedState()) {
                            binding.videoView.seekTo(seekPosition);
                        } else if (binding.videoView.isCompletedState() && seekPosition != getPlayableDuration()) {
                            binding.videoView.seekTo(seekPosition);
                            binding.videoView.start();
                        }
                    }
                    seekPosition = 0;
                } else {
                    seekPosition = seekPosition + fingerMoveDistance * 1000;
                    if (seekPosition > getPlayableDuration()) {
                        seekPosition = getPlayableDuration();
                    }
                }

                binding.progressView.setProgress(seekPosition, getPlayableDuration(), stopTrackingTouch, true);
            }
        });

        binding.videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                // Taps toggle the controller only in the playback or exception-completed states;
                // in any other state they do nothing.
                if ((binding.videoView.isInPlaybackState() || binding.videoView.isExceptionCompleted()) && binding.mediaController != null) {
                    if (binding.mediaController.isShowing()) {
                        binding.mediaController.hide();
                    } else {
                        binding.mediaController.show();
                    }
                }
            }
        });

        binding.videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                // A double tap toggles play and pause in the same states, unless the controller is
                // locked.
                if ((binding.videoView.isInPlaybackState() || binding.videoView.isExceptionCompleted()) && binding.mediaController != null) {
                    if (!binding.mediaController.isLocked()) {
                        binding.mediaController.togglePlay();
                    }
                }
            }
        });

        binding.videoView.setOnGestureLongTouchListener(new IPolyvOnGestureLongTouchListener() {
            @Override
            public void callback(boolean isPortrait, boolean longTouchStart, boolean longTouchEnd) {
                if (longTouchStart) {
                    // At the start of a long touch, the current speed is saved. If that speed is
                    // below 2, the video is playing and the controller is unlocked, playback
                    // switches to 2x.
                    playbackSpeed = binding.videoView.getSpeed();
                    if (playbackSpeed < 2 && binding.videoView.isPlaying() && !binding.mediaController.isLocked()) {
                        binding.videoView.setSpeed(2);
                        binding.playTipsView.showSpeedTips();
                    }
                } else {
                    // On release the saved speed is restored even if 2x was never applied. The
                    // controller receives the speed times ten, so 1.5 becomes 15.
                    binding.videoView.setSpeed(playbackSpeed);
                    binding.mediaController.updateSpeed((int) (playbackSpeed * 10));
                    binding.playTipsView.hideSpeedTips();
                }
            }
        });

        flowPlayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission for mobile data is granted first, so the mobile check in prepareVideo
                // passes on the retry. keepFillState is true, which becomes playVideo's autoStart.
                networkMonitor.allowMobile();
                binding.flowPlayLayout.setVisibility(View.GONE);
                prepareVideo(vid, selectedBitrate, true, true);
            }
        };
        binding.flowPlayButton.setOnClickListener(flowPlayClickListener);

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the data prompt and resumes the video that is already loaded, without
                // reloading it.
                binding.flowPlayLayout.setVisibility(View.GONE);
                binding.videoView.start();
            }
        });
        binding.mediaController.setOnDragSeekListener(new PolyvPlayerMediaController.OnDragSeekListener() {
            @Override
            public void onDragSeekSuccess(int beforeSeekPosition, int afterSeekPosition) {
                // After a drag seek, the position is clamped back to five minutes when the cap
                // applies.
                seekForTrial(false);

                PolyvCommonLog.d(TAG, "drag seek success, position before seek = " + beforeSeekPosition + ", position after seek = " + afterSeekPosition);
            }

            @Override
            public void onDragSeekBan(int dragSeekStrategy) {
                // Strategy 2 allows dragging only to positions already played, and strategy 1 bans
                // dragging. Any other value shows no toast.
                if (dragSeekStrategy == 2) {
                    PolyvCommonLog.d(TAG, "drag seek ban because dragSeekStrategy is set to DRAG_SEEK_PLAYED");
                    ToastUtils.showShort(context, "只能拖拽到已播放过的进度");
                } else if (dragSeekStrategy == 1) {
                    PolyvCommonLog.d(TAG, "drag seek ban because dragSeekStrategy is set to DRAG_SEEK_BAN");
                    ToastUtils.showShort(context, "已设置禁止拖拽进度");
                }
            }
        });
    }

    /**
     * Acts only when isPaid is true and the position is at or past 300000 ms. With playFromStart
     * true, which onPlay uses, it rewinds to 0. With false, which swipes and drags use, it pins
     * the position at 300000 and pauses with the user-pause flag if playing. Below the cap, for
     * example at 120000, it does nothing.
     */
    private void seekForTrial(boolean playFromStart) {
        if (isPaid) {
            if (getCurrentPosition() >= 5 * 60 * 1000) {
                if (playFromStart) {
                    binding.videoView.seekTo(0);
                } else {
                    binding.videoView.seekTo(5 * 60 * 1000);
                    if (binding.videoView.isPlayState()) {
                        pausePlayback();
                        binding.mediaController.setUserPause(true);
                    }
                }
            }
        }
    }

    /**
     * On mobile data without permission, this first looks for a local copy. If none exists, it
     * shows the data prompt and returns without touching the player. Otherwise it releases the
     * current playback and resets the controller, progress and overlays. It then sets the priority
     * mode and either plays now or waits for a click on the preview.
     */
    public void prepareVideo(@NonNull String vid, int bitrate, boolean startImmediately, boolean keepFillState) {
        if (networkMonitor.isMobileNetwork() && !networkMonitor.isMobileAllowed()) {
            if (fileType == 0) {
                // 视频下载
                if ((bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()) || (bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())) {
                    binding.flowPlayButton.setOnClickListener(flowPlayClickListener);
                    binding.flowPlayLayout.setVisibility(View.VISIBLE);
                    // The continue button is hidden because no loaded video is available to
                    // resume.
                    binding.continueButton.setVisibility(View.GONE);
                    return;
                }
            } else {
                // 音频下载
                if (((bitrate != 0) && (PolyvVideoUtil.validateMP3Audio(vid, bitrate) == null) && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo())
                        || ((bitrate == 0) && (PolyvVideoUtil.validateMP3Audio(vid).size() == 0) && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())
                        ) {
                    binding.flowPlayButton.setOnClickListener(flowPlayClickListener);
                    binding.flowPlayLayout.setVisibility(View.VISIBLE);
                    binding.continueButton.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // Release runs first, so the old stream stops before the views reset and a new vid is set.
        binding.videoView.release();
        binding.mediaController.hide();
        binding.mediaController.resetView();
        binding.loadingProgress.setVisibility(View.GONE);
        hideAuxiliaryViews();
        binding.progressView.reset();
        binding.hintView.hide();

        // A fileType other than 0 or 1 leaves the priority mode unchanged.
        if (fileType == 0) {//视频模式
            binding.videoView.setPriorityMode("video");
        } else if (1 == fileType) {//音频模式
            binding.videoView.setPriorityMode("audio");
        }

        // The preview stays visible and the video view stays hidden until playVideo swaps them.
        binding.previewView.setVisibility(View.VISIBLE);
        binding.videoView.setVisibility(View.GONE);
        if (startImmediately) {
            playVideo(vid, bitrate, keepFillState);
        } else {
            binding.previewView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    // A click on the preview always auto-plays, whatever keepFillState was.
                    playVideo(vid, bitrate, true);
                }
            });
            binding.previewView.show(coverImage);
            // The trial text shows only when isPaid is true, which is the same condition that
            // applies the five-minute cap.
            binding.previewView.setTryPlayTextVisibility(isPaid ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * An empty vid shows the no-courseware toast. autoStart can only turn auto play on, and
     * nothing here turns it back off, so it stays on for later loads. With fileType 0, the preview
     * is swapped for the video view, local playback is chosen when a copy exists, the vid is set
     * and full screen is requested.
     */
    private void playVideo(@NonNull String vid, int bitrate, boolean autoStart) {
        if (ListUtil.isEmpty(vid)) {
            ToastUtils.showShort(context, getString(R.string.no_courseware_tips));
        } else {
            if (autoStart) {
                binding.videoView.setAutoPlay(true);
            }
            if (fileType == 0) {//设置视频
                binding.mediaController.setUserPause(false);
                binding.previewView.hide();
                binding.videoView.setVisibility(View.VISIBLE);
                // A bitrate equal to the automatic number checks for any local copy; any other
                // bitrate checks for that bitrate's file.
                boolean hasLocationVideo = (bitrate != PolyvBitRate.ziDong.getNum() && PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()) ||
                        (bitrate == PolyvBitRate.ziDong.getNum() && PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo());
                binding.videoView.setVid(vid, hasLocationVideo);
                LogUtils.debug("Download", "setVidWithViewerId:" + vid + ",  bitrate=" + bitrate + ",  hasLocationVideo=" + hasLocationVideo);
                notifyFullScreen(true);
            }
        }
    }

    private boolean isInPictureInPicture() {
        // Picture-in-picture mode exists only from API level 26, so older versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }


    private void notifyFullScreen(boolean fullScreen) {
        // Only a SingleClassDetailsActivity host is told about full screen; with any other host
        // the request has no effect.
        if (activity instanceof SingleClassDetailsActivity) {
            ((SingleClassDetailsActivity) activity).setFullScreen(fullScreen);
        }
    }

    /**
     * Re-targets the fragment from an Intent: playMode code, vid, bitrate, startNow and fileType
     * extras. The defaults are portrait, the automatic bitrate, false and 0. An unknown playMode
     * code maps to null and falls back to portrait. Course details are not rebound, so isPaid and
     * coverImage keep their earlier values.
     */
    public void loadFromIntent(Intent intent) {
        PlayMode playMode = PlayMode.getPlayMode(intent.getIntExtra("playMode", PlayMode.portrait.getCode()));
        LogUtils.debug(TAG, "横竖屏：" + intent.getIntExtra("playMode", PlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        vid = intent.getStringExtra("vid");
        selectedBitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean startNow = intent.getBooleanExtra("startNow", false);
        fileType = intent.getIntExtra("fileType", 0);
        // 根据横屏状态设定显示模式
        switch (playMode) {
            case portrait:
                binding.mediaController.changeToPortrait();
                break;
            case landScape:
                binding.mediaController.changeToLandscape();
                break;
        }
        prepareVideo(vid, selectedBitrate, startNow, false);

    }

    /**
     * Returns true when the back key is consumed: it is swallowed while the controller is locked,
     * or used to leave landscape. In portrait it sets exitRequested and returns false so the host
     * handles back. Every other key returns false.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.mediaController != null && binding.mediaController.isLocked()) {
                // locked, simply ignore
            } else if ((binding.mediaController != null) && binding.mediaController.isLandscape()) { // not locked: change back to portrait mode
                binding.mediaController.changeToPortrait();
            } else {          // portrait mode already: request to exit
                exitRequested = true;

                return false;
            }

            return true;
        }

        return false;
    }

    private boolean hideIfTouchedOutside(MotionEvent event, View view) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (view.getVisibility() == View.VISIBLE)) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            if (event.getX() < loc[0]) {
                view.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    public void dispatchTouch(final MotionEvent event) {
    }

    /**
     * Creates the monitor and passes it, along with the data-prompt views and the file type, to
     * the media controller. Local playback ignores network changes. Moving to mobile data without
     * permission pauses a playing video and shows the prompt. Returning to a usable network hides
     * a visible prompt, then either resumes the loaded video or reloads the vid.
     */
    private void setupNetworkMonitor(int filetype) {
        networkMonitor = new NetworkMonitor(getContext());
        binding.mediaController.setNetworkMonitor(networkMonitor, binding.flowPlayLayout, binding.flowPlayButton, binding.continueButton, filetype);
        networkMonitor.setOnNetworkChangedListener(new NetworkMonitor.OnNetworkChangedListener() {
            @Override
            public void onChanged(int currentStatus) {
                if (binding.videoView.isLocalPlay()) {
                    // 本地播放，无需考虑
                    return;
                }

                if (networkMonitor.isMobileNetwork()) {
                    if (!networkMonitor.isMobileAllowed() && binding.videoView.isPlaying()) {
                        binding.videoView.pause(true);
                        binding.flowPlayLayout.setVisibility(View.VISIBLE);
                        binding.continueButton.setVisibility(View.GONE);
                    }
                } else if (networkMonitor.isNetworkAvailable()) {
                    if (binding.flowPlayLayout.getVisibility() == View.VISIBLE) {
                        binding.flowPlayLayout.setVisibility(View.GONE);
                        if (binding.videoView.isInPlaybackState()) {
                            binding.videoView.start();
                        } else {
                            prepareVideo(vid, selectedBitrate, true, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Pauses the main playback only if it is playing and leaves the user-pause flag unchanged, so
     * onResume can restart it. The auxiliary view is paused too.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding.videoView.isPlayState()) {
            pausePlayback();
        }
        pauseAuxiliaryVideo();
    }



    @Override
    public void onStart() {
        super.onStart();
        // Cleared on every start, so only a stop that happens while in picture-in-picture can set
        // it.
        wasInPictureInPicture = false;

    }

    /**
     * Records whether the activity is in picture-in-picture at stop time and stops the marquee. It
     * then passes the last reported picture-in-picture flag and the details activity's class name
     * to FloatWindowUtils.
     */
    @Override
    public void onStop() {
        super.onStop();
        wasInPictureInPicture = isInPictureInPicture();
        binding.mediaController.onActivityStop();
        setMarqueeEnabled(false);//停止跑马灯
        FloatWindowUtils.handlePictureInPicture(getContext(), SingleClassDetailsActivity.class.getName(), inPictureInPicture);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPictureInPicture = isInPictureInPictureMode;

        // When picture-in-picture ends after onStop had recorded that mode, the player is torn
        // down by calling onDestroy.
        if (wasInPictureInPicture && !isInPictureInPictureMode)
            onDestroy();
    }

    /**
     * Restarts a paused video unless the pause was marked as made by the user. A pause from
     * onPause resumes; a pause from the cap or from swipes does not. The auxiliary view starts
     * again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isInPictureInPicture()) {
            if (pendingResume) {
                binding.videoView.onActivityResume();
                if (binding.advertisementView.isShowing()) {
                    binding.advertisementView.hide();
                }
            }
        }

        binding.mediaController.onActivityResume();
        if (!binding.mediaController.getUserPause() && binding.videoView.isPauseState()) {
            binding.videoView.start();
        }
        startAuxiliaryVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending cap checks are removed before the player is destroyed, so no queued message
        // reaches the destroyed view.
        progressHandler.removeMessages(MSG_PROGRESS_CHECK);
        binding.videoView.destroy();
        binding.advertisementView.hide();
        binding.previewView.hide();
        binding.mediaController.release();
        networkMonitor.destroy();
        flowPlayClickListener = null;
        screenMode = null;
        advertisement = null;
    }


    /**
     * Follows the play state: play and configuration changes start the marquee, while completion
     * and onStop stop it.
     */
    private void setMarqueeEnabled(boolean isStart) {
        LogUtils.debug(TAG, isStart ? "》》》》》》开启跑马灯" : "》》》》》》暂停跑马灯");
        if (isStart) {
            binding.marqueeView.start();
        } else {
            binding.marqueeView.stop();
        }
    }

    /**
     * Writes the same width and height into the existing layout params of both the video view and
     * the preview view.
     */
    private void applyPlayerHeight(int height) {
        ViewGroup.LayoutParams params = binding.videoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        params = binding.previewView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
    }

    /**
     * With isPaid true, a 20-minute video (1200000 ms) reports 300000, and a 3-minute video
     * reports its own 180000.
     */
    private int getPlayableDuration() {
        return isPaid ? Math.min(binding.videoView.getDuration(), 5 * 60 * 1000) : binding.videoView.getDuration();
    }

    private void pauseAuxiliaryVideo() {
        binding.auxiliaryVideoView.pause();
    }

    private void startAuxiliaryVideo() {
        binding.auxiliaryVideoView.start();
    }

    private void pausePlayback() {
        binding.videoView.pause(true);
    }

    /**
     * Any pending check is removed before one is sent immediately, so repeated play callbacks keep
     * a single loop. Nothing happens while isPaid is false.
     */
    private void scheduleProgressCheck() {
        if (isPaid) {
            progressHandler.removeMessages(MSG_PROGRESS_CHECK);
            progressHandler.sendEmptyMessage(MSG_PROGRESS_CHECK);
        }
    }

    /**
     * Cancels the loop only when isPaid is true, which matches the only case in which it was
     * scheduled.
     */
    private void cancelProgressCheck() {
        if (isPaid) {
            progressHandler.removeMessages(MSG_PROGRESS_CHECK);
        }
    }

    /**
     * Clears every advertisement-related overlay: the auxiliary video, the advertisement view, the
     * countdown and both skip controls.
     */
    private void hideAuxiliaryViews() {
        binding.auxiliaryVideoView.hide();
        binding.advertisementView.hide();
        binding.adCountdownLayout.setVisibility(View.GONE);
        binding.skipAdButton.setVisibility(View.GONE);
        binding.skipAdLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the video view's position in milliseconds, which the cap checks and the bus events
     * use.
     */
    public int getCurrentPosition() {
        return binding.videoView.getCurrentPosition();
    }

    /**
     * Does nothing for a course with status 0 or an empty vid. A video that is already loaded is
     * started and marked as not paused by the user. Otherwise the vid is reloaded and played at
     * once.
     */
    public void resumePlayback() {
        if (courseDetails.getStatus() != 0 && !ListUtil.isEmpty(vid)) {
            if (binding.videoView.isInPlaybackState()) {
                binding.videoView.start();
                binding.advertisementView.hide();
                binding.mediaController.setUserPause(false);
            } else {
                prepareVideo(vid, selectedBitrate, true, true);
            }

        }
    }

    /**
     * Null details show an empty preview. Otherwise isPaid, vid and cover are refreshed; the
     * courseDetails field itself is not assigned. Status 0 shows a not-started preview with the
     * status text and start time, an empty vid shows the empty preview, and any other case
     * prepares the video without starting it.
     */
    public void bindCourseDetails(CourseDetailsBean courseDetails) {
        if (courseDetails == null) {
            binding.previewView.showEmpty("");
        } else {
            isPaid = AccountUtils.checkPayStatus(courseDetails.getPay_status());
            this.vid = courseDetails.getPolyv_vid();
            this.coverImage = courseDetails.getImage();
            if (courseDetails.getStatus() == 0) {
                binding.previewView.showNotStarted(coverImage, courseDetails.getStatus_str(), MessageFormat.format("{0}开课", courseDetails.getStart_time()));
            } else if (ListUtil.isEmpty(vid)) {
                binding.previewView.showEmpty(coverImage);
            } else {
                prepareVideo(vid, selectedBitrate, false, false);
            }
        }
    }

    /**
     * Before the video metadata loads, the list holds only the entry matching the current bitrate
     * code from 0 to 3. Once loaded, dfNum 1, 2 or 3 lists the first one, two or three of
     * liuChang, gaoQing and chaoQing. Any other value gives an empty list.
     */
    public ArrayList<PolyvBitRate> getBitRates() {
        ArrayList<PolyvBitRate> bitrateList = new ArrayList<PolyvBitRate>(4);
        PolyvVideoVO videoVO = binding.videoView.getVideo();
        if (videoVO == null) {
            switch (binding.videoView.getBitRate()) {
                case 0:
                    bitrateList.add(PolyvBitRate.ziDong);
                    break;
                case 1:
                    bitrateList.add(PolyvBitRate.liuChang);
                    break;
                case 2:
                    bitrateList.add(PolyvBitRate.gaoQing);
                    break;
                case 3:
                    bitrateList.add(PolyvBitRate.chaoQing);
                    break;
            }
        } else {
            switch (videoVO.getDfNum()) {
                case 1:
                    bitrateList.add(PolyvBitRate.liuChang);
                    break;
                case 2:
                    bitrateList.add(PolyvBitRate.liuChang);
                    bitrateList.add(PolyvBitRate.gaoQing);
                    break;
                case 3:
                    bitrateList.add(PolyvBitRate.liuChang);
                    bitrateList.add(PolyvBitRate.gaoQing);
                    bitrateList.add(PolyvBitRate.chaoQing);
                    break;
            }
        }
        return bitrateList;
    }


    /**
     * Builds the bundle that initView reads. Course details must be non-null, because initView
     * dereferences them without a check.
     */
    public static Bundle createArguments(CourseDetailsBean courseDetailsBean, String vid, int bitrate, boolean isMustFromLocal, int fileType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE_DETAILS, courseDetailsBean);
        args.putString(ARG_VID, vid);
        args.putInt(ARG_BITRATE, bitrate);
        args.putBoolean(ARG_MUST_FROM_LOCAL, isMustFromLocal);
        args.putInt(ARG_FILE_TYPE, fileType);
        return args;
    }

}
