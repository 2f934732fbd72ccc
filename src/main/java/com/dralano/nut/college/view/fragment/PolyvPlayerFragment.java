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
import com.pelrinex.thirdpart.blankj.utilcode.util.SpanUtils;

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

public class PolyvPlayerFragment extends BaseFragment<FragmentPolyvPlayerLayoutBinding, LoadView, ViewPresenter<LoadView>> {

    public static final String ARG_COURSE_DETAILS = "courseDetailsBean";
    public static final String ARG_VID = "vid";
    public static final String ARG_BITRATE = "bitrate";
    public static final String ARG_MUST_FROM_LOCAL = "isMustFromLocal";
    public static final String ARG_FILE_TYPE = "fileType";
    public static final String TAG = "PolyvPlayerFragement";
    public CourseDetailsBean courseDetails;
    public String vid;
    public static final int VIDEO_TYPE = 3;
    public int seekPosition = 0;
    public int fileType;

    public float playbackSpeed;
    public NetworkMonitor networkMonitor;

    public int selectedBitrate = PolyvBitRate.ziDong.getNum();

    public View.OnClickListener flowPlayClickListener;

    public boolean wasInPictureInPicture = false;

    public String coverImage;

    public boolean pendingResume = false;

    public PolyvADMatterVO advertisement;

    // current request this fragment to be closed
    public boolean exitRequested;
    public PlayMode screenMode;
    // current in picture-in-picture mode already?
    public boolean inPictureInPicture;

    public boolean isPaid = false;
    public int playNextCount = 0;


    public static final int MSG_PROGRESS_CHECK = 1003;

    public final Handler progressHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS_CHECK) {
                // A value of 5 * 60 * 1000 is 300000 ms, so playback is cut at five minutes, but
                // only while isPaid is true, because scheduleProgressCheck starts this loop only
                // then. setUserPause(true) matters here: onResume restarts a paused video unless
                // the user-pause flag is set.
                if (getCurrentPosition() >= 5 * 60 * 1000) {
                    pausePlayback();
                    binding.polyvPlayerMediaController.setUserPause(true);
                }
                // The message posts itself again every 1000 ms whether or not the limit was hit.
                // Only cancelProgressCheck, called from onPause and onCompletion, ends the loop.
                progressHandler.sendMessageDelayed(progressHandler.obtainMessage(MSG_PROGRESS_CHECK), 1000);
            }
        }
    };

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug(TAG, "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.debug(TAG, "polyv 横屏");
            // Landscape replaces the video view's params with match-parent in both directions
            // before the height is applied.
            binding.singleClassDetailsVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.polyvPlayerMediaController.changeToLandscape();
            applyPlayerHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            LogUtils.debug(TAG, "polyv 竖屏");
            binding.polyvPlayerMediaController.changeToPortrait();
            applyPlayerHeight(OrientationUtils.getPlayerHeight(activity));
        }
        // The marquee runs after rotation only if the video is playing.
        setMarqueeEnabled(binding.singleClassDetailsVideoPlayer.isPlayState());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_polyv_player_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        courseDetails = (CourseDetailsBean) getArguments().getSerializable(ARG_COURSE_DETAILS);

        vid = getArguments().getString(ARG_VID);
        selectedBitrate = getArguments().getInt(ARG_BITRATE, PolyvBitRate.ziDong.getNum());
        fileType = getArguments().getInt(ARG_FILE_TYPE, 0);

        // Course details must be present in the arguments here, because they are read without a
        // null check.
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
        // screenMode can be set by the host before initView. Only a missing value falls back to
        // portrait.
        if (screenMode == null) {
            screenMode = PlayMode.portrait;
        }

        // 根据横屏状态设定显示模式
        switch (screenMode) {
            case portrait:
                binding.polyvPlayerMediaController.changeToPortrait();
                break;
            case landScape:
                binding.polyvPlayerMediaController.changeToLandscape();
                break;
        }

        // Runs last so the preview or player starts after all listeners and views are wired.
        bindCourseDetails(courseDetails);
    }

    /**
     * 配置播放器，初始化之前设置
     */
    private void setupPlayerConfig() {
        binding.polyvPlayerMediaController.bindVideoLayout(binding.singleClassDetailsVideoViewLayout);
        // 播放器关联控制条
        binding.singleClassDetailsVideoPlayer.setMediaController(binding.polyvPlayerMediaController);
        // 加载显示器
        binding.singleClassDetailsVideoPlayer.setPlayerBufferingIndicator(binding.loadingLayout);
        binding.loadingLayout.bindVideoView(binding.singleClassDetailsVideoPlayer);

        //配置是否自动播放
        binding.singleClassDetailsVideoPlayer.setAutoPlay(false);
        //断点续播
        binding.singleClassDetailsVideoPlayer.setAutoContinue(true);
        // 开启广告
        binding.singleClassDetailsVideoPlayer.setOpenAd(true);
        // 开启片头
        binding.singleClassDetailsVideoPlayer.setOpenTeaser(true);
        // 本地播放是否开启片头
        binding.singleClassDetailsVideoPlayer.setOpenTeaserWhenLocalPlay(true);
        // 开启预加载
        binding.singleClassDetailsVideoPlayer.setOpenPreload(true, 2);
        // 开启跑马灯
        binding.singleClassDetailsVideoPlayer.setOpenMarquee(true);
        // 续播前是否需要播放广告
        binding.singleClassDetailsVideoPlayer.setShouldPlayAdBeforeContinue(true);
        // 开启手势
        binding.singleClassDetailsVideoPlayer.setNeedGestureDetector(true);

        // 视频seek方式
        binding.singleClassDetailsVideoPlayer.setSeekType(0);
        // 音频seek方式
        binding.singleClassDetailsVideoPlayer.setAudioSeekType(0);
        // 禁止截屏
        binding.singleClassDetailsVideoPlayer.disableScreenCAP(getActivity(), true);
        // 设置视频加载超时
        binding.singleClassDetailsVideoPlayer.setLoadTimeoutSecond(false, 60);
        // 设置缓冲超时
        binding.singleClassDetailsVideoPlayer.setBufferTimeoutSecond(false, 30);
    }

    /**
     * 设置视图绑定
     */
    private void bindPlayerViews() {
        //加载显示器
        binding.polyvAuxiliaryVideoView.setPlayerBufferingIndicator(binding.loadingLayout);
        // 广告视图
        binding.polyvPlayerAuxiliaryView.setPolyvVideoView(binding.singleClassDetailsVideoPlayer);
        // 辅助视频
        binding.singleClassDetailsVideoPlayer.setAuxiliaryVideoView(binding.polyvAuxiliaryVideoView);
    }

    /**
     * 显示个人跑马灯
     */
    private void showUserMarquee() {
        // A user id of 0 or below shows no marquee. Otherwise the id itself is the marquee text,
        // hidden while paused.
        int diffTimeSec = UserPrefs.getInstance().getUserId();
        if (diffTimeSec <= 0) {
            return;
        }
        PLVMarqueeModel marqueeModel = new PLVMarqueeModel()
                .setUserName(String.valueOf(diffTimeSec))
                .setFontSize(15)
                .setFontColor(ContextCompat.getColor(context, R.color.color_FFD9D9D9))
                .setAlwaysShowWhenRun(false)
                .setHiddenWhenPause(true);
        binding.polyvMarqueeView.setPLVMarqueeModel(marqueeModel);
    }


    /**
     * 设置播放出错显示
     */
    private void setupErrorViews() {
        binding.polyvPlayerPlayErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.RetryPlayListener() {
            @Override
            public void onRetry() {
                prepareVideo(vid, selectedBitrate, true, false);
            }
        });
        binding.polyvPlayerPlayErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.ShowRouteViewListener() {
            @Override
            public void onShow() {
                binding.polyvPlayerPlayRouteView.show(binding.singleClassDetailsVideoPlayer);
            }
        });
    }


    /**
     * 设置线路
     */
    private void setupRouteView() {
        binding.polyvPlayerPlayRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.ChangeRouteListener() {
            @Override
            public void onChange(int lineNum) {
                binding.polyvPlayerPlayErrorView.hide();
                binding.singleClassDetailsVideoPlayer.changeRoute(lineNum);
            }
        });
    }

    private void setupPlayerListeners() {
        binding.singleClassDetailsVideoPlayer.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The controller and progress view take the capped duration, so the seek bar ends
                // at the five-minute limit when isPaid is true.
                binding.polyvPlayerMediaController.updateDuration(getPlayableDuration());
                binding.polyvPlayerMediaController.setVideoTitle((ListUtil.isEmpty(courseDetails.getName()) ? "" : courseDetails.getName()));
                binding.polyvPlayerProgressView.setViewMaxValue(getPlayableDuration());
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Codes 701 and 702 are the standard media-player info codes for buffering start
                // and end. Returning true marks the info as handled.
                switch (what) {
                    // 缓冲开始
                    case 701:
                        binding.polyvPlayerTouchSpeedLayout.setBuffering(true);
                        break;
                    // 缓冲结束
                    case 702:
                        binding.polyvPlayerTouchSpeedLayout.setBuffering(false);
                        break;
                }
                return true;
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {

            // One event object is reused for every play, pause and completion post, with its
            // fields overwritten before each post. The status codes are 1 for play, 2 for pause
            // and 3 for completion. The error listener uses 8 with a new object.
            public PlayPositionEventBean positionEvent = new PlayPositionEventBean();

            @Override
            public void onCompletion() {
                // Completion stops the limit check, just as pause does.
                cancelProgressCheck();
                binding.polyvPlayerMediaController.updatePlayButton(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                setMarqueeEnabled(false);
                LogUtils.debug(TAG, "onCompletion : " + getCurrentPosition());
                positionEvent.status = 3;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
            }

            @Override
            public void onPause() {
                cancelProgressCheck();
                binding.polyvPlayerMediaController.updatePlayButton(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                if (binding.polyvMarqueeView != null) {
                    binding.polyvMarqueeView.pause();
                }
                LogUtils.debug(TAG, "onPause : " + getCurrentPosition());
                positionEvent.status = 2;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
            }

            @Override
            public void onPlay() {
                scheduleProgressCheck();
                binding.polyvPlayerMediaController.updatePlayButton(R.drawable.polyv_btn_pause_port, "start", 2, 2);
                setMarqueeEnabled(true);
                LogUtils.debug(TAG, "onPlay : " + getCurrentPosition());

                positionEvent.status = 1;
                positionEvent.currentPosition = getCurrentPosition();
                positionEvent.videoType = VIDEO_TYPE;
                BusManager.getBus().post(positionEvent);
                // Runs after the play event is posted, so the reported position can be the one
                // before a restart from 0.
                seekForTrial(true);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnAudioFocusChangeListener(new PolyvVideoView.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(IPolyvVideoView videoView, int focusChange) {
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

        binding.singleClassDetailsVideoPlayer.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int timeout, int percent) {
                ToastUtils.showShort(context, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Statuses below 60 are shown to the user as an error toast. Others are only
                // logged.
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

        binding.singleClassDetailsVideoPlayer.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                // Returning true means this fragment shows its own error view for the failure.
                binding.polyvPlayerPlayErrorView.show(playErrorReason, binding.singleClassDetailsVideoPlayer);
                // 退出播放状态
                PlayPositionEventBean eventBean = new PlayPositionEventBean();
                eventBean.status = 8;
                eventBean.currentPosition = getCurrentPosition();
                eventBean.videoType = VIDEO_TYPE;
                BusManager.getBus().post(eventBean);
                return true;
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "广告弹出监听回调");
                if (advertisementInfo == null) {
                    return;
                }
                advertisement = advertisementInfo;
                int width, height;
                // Location "2" gets a 50 by 50 ad with no full-screen change. Any other location
                // gets 100 by 100 and switches the activity to full screen.
                if ("2".equals(advertisementInfo.getLocation())) {
                    width = 50;
                    height = 50;
                } else {
                    width = 100;
                    height = 100;
                    notifyFullScreen(true);
                }
                binding.polyvPlayerAuxiliaryView.setSize(width, height);
                binding.polyvPlayerAuxiliaryView.showAdvertisement(advertisementInfo);
            }
        });

        // Skipping hides every ad view, plays the next auxiliary clip and resets playNextCount to
        // 0.
        binding.skipCountDown.setOnClickListener(v -> {
            hideAuxiliaryViews();
            binding.polyvAuxiliaryVideoView.playNext(true);
            playNextCount = 0;
        });

        // 广告倒计时视图监听并设置
        binding.singleClassDetailsVideoPlayer.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {

            @Override
            public void onCountDown(int second) {
                binding.skipCountDown.setVisibility(View.VISIBLE);
                binding.skipCountDownLine.setVisibility(View.VISIBLE);
                LogUtils.debug(TAG, "广告倒计时监听回调" + second + "秒");
                int color = ContextCompat.getColor(context, R.color.color_FD6F11);
                SpannableStringBuilder builder = new SpanUtils()
                        .append(Integer.toString(second)).setForegroundColor(color)
                        .append("S").setFontProportion(0.7f)
                        .create();
                binding.countDown.setText(builder);
                binding.countDownLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                LogUtils.debug(TAG, "广告倒计时结束回调");
                hideAuxiliaryViews();
                // The countdown end leaves full screen only for location "3" ads. The saved
                // advertisement decides this, so it must be set in onOut or onShow before the
                // countdown ends.
                if (advertisement != null && "3".equals(advertisement.getLocation())) {
                    notifyFullScreen(false);
                }
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onClick(PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "onClick视频广告");
                if (advertisementInfo == null) {
                    return;
                }
                PageNavigator.openUrl(context, advertisementInfo.getAddrUrl());
            }

            @Override
            public void onShow(PolyvADMatterVO advertisementInfo) {
                LogUtils.debug(TAG, "开始播放视频广告");
                if (advertisementInfo == null) {
                    return;
                }
                advertisement = advertisementInfo;
                notifyFullScreen(true);
            }
        });

        // 设置显示片头广告视图监听并设置
        binding.singleClassDetailsVideoPlayer.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {

            @Override
            public void onOut(@NonNull String content) {
                binding.polyvPlayerAuxiliaryView.showTeaser(content);
            }
        });

        // 设置显示片头广告倒计时视图监听并设置
        binding.singleClassDetailsVideoPlayer.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                binding.polyvPlayerAuxiliaryView.hide();
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {

            @Override
            public void onVideoSRTPrepared() {
                binding.polyvPlayerMediaController.initSubtitle(binding.singleClassDetailsVideoPlayer);
            }

        });

        binding.singleClassDetailsVideoPlayer.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("LeftUp %b %b brightness %d",
                        isFullScreen, initialPortrait, binding.singleClassDetailsVideoPlayer.getBrightness(activity)));
                // All gesture adjustments are ignored while the controller is locked.
                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }

                // Each left-side upward gesture adds 5 brightness, capped at 100. The downward
                // gesture subtracts 5 and stops at 0.
                int brightness = binding.singleClassDetailsVideoPlayer.getBrightness(activity) + 5;
                brightness = brightness > 100 ? 100 : brightness;
                binding.singleClassDetailsVideoPlayer.setBrightness(activity, brightness);
                binding.polyvPlayerLightView.setLight(brightness, initialPortrait);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("LeftDown %b %b brightness %d",
                        isFullScreen, initialPortrait, binding.singleClassDetailsVideoPlayer.getBrightness(activity)));
                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }
                int brightness = binding.singleClassDetailsVideoPlayer.getBrightness(activity) - 5;
                brightness = brightness < 0 ? 0 : brightness;
                binding.singleClassDetailsVideoPlayer.setBrightness(activity, brightness);
                binding.polyvPlayerLightView.setLight(brightness, initialPortrait);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("RightUp %b %b volume %d",
                        isFullScreen, initialPortrait, binding.singleClassDetailsVideoPlayer.getVolume()));

                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }
                // Each right-side gesture changes volume by 10 within 0 to 100. For example, 95
                // goes up to 100 and 5 goes down to 0.
                int volume = binding.singleClassDetailsVideoPlayer.getVolume() + 10;
                volume = volume > 100 ? 100 : volume;
                binding.singleClassDetailsVideoPlayer.setVolume(volume);
                binding.polyvPlayerVolumeView.setVolume(volume, initialPortrait);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                LogUtils.info(TAG, String.format("RightDown %b %b volume %d",
                        isFullScreen, initialPortrait, binding.singleClassDetailsVideoPlayer.getVolume()));
                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }
                int volume = binding.singleClassDetailsVideoPlayer.getVolume() - 10;
                volume = volume < 0 ? 0 : volume;
                binding.singleClassDetailsVideoPlayer.setVolume(volume);
                binding.polyvPlayerVolumeView.setVolume(volume, initialPortrait);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch) {
                LogUtils.info(TAG, String.format("SwipeLeft %b %b", isFullScreen, stopTrackingTouch));
                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }

                // Runs before the new target is computed, so a position already past the limit is
                // pulled back and paused first.
                seekForTrial(false);

                binding.polyvPlayerMediaController.prepareSeek();
                // A seekPosition of 0 means no swipe is in progress, so the first callback of a
                // gesture takes the current position as its base.
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }

                if (stopTrackingTouch) {
                    // Turns the -1 sentinel back into a real start position before seeking.
                    seekPosition = seekPosition < 0 ? 0 : seekPosition;
                    if (binding.polyvPlayerMediaController.canDragSeek(seekPosition)) {
                        binding.singleClassDetailsVideoPlayer.seekTo(seekPosition);
                        if (binding.singleClassDetailsVideoPlayer.isCompletedState()) {
                            binding.singleClassDetailsVideoPlayer.start();
                        }
                    }
                    // Resetting to 0 ends the gesture, so the next swipe reads a fresh current
                    // position.
                    seekPosition = 0;
                } else {
                    // Each unit of fingerMoveDistance moves the target by one second. For example,
                    // a distance of 3 from 60000 ms gives 57000 ms.
                    seekPosition = seekPosition - fingerMoveDistance * 1000;
                    if (seekPosition <= 0) {
                        // The position is parked at -1 rather than 0. A value of 0 would make the
                        // next callback reload the current position and undo the swipe. The -1
                        // becomes 0 again when the finger lifts.
                        seekPosition = -1;
                    }
                }

                binding.polyvPlayerProgressView.setProgress(seekPosition, getPlayableDuration(), stopTrackingTouch, false);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch) {
                LogUtils.info(TAG, String.format("SwipeRight %b %b", isFullScreen, stopTrackingTouch));
                if (binding.polyvPlayerMediaController.isLocked()) {
                    return;
                }

                seekForTrial(false);

                binding.polyvPlayerMediaController.prepareSeek();
                if (seekPosition == 0) {
                    seekPosition = getCurrentPosition();
                }

                if (stopTrackingTouch) {
                    // Limits the target to the playable duration, which is capped at five minutes
                    // when isPaid is true.
                    seekPosition = seekPosition > getPlayableDuration() ? getPlayableDuration() : seekPosition;
                    if (binding.polyvPlayerMediaController.canDragSeek(seekPosition)) {
                        if (!binding.singleClassDetailsVideoPlayer.isCompletedState()) {
                            binding.singleClassDetailsVideoPlayer.seekTo(seekPosition);
                        } else if (binding.singleClassDetailsVideoPlayer.isCompletedState() && seekPosition != getPlayableDuration()) {
                            binding.singleClassDetailsVideoPlayer.seekTo(seekPosition);
                            binding.singleClassDetailsVideoPlayer.start();
                        }
                    }
                    seekPosition = 0;
                } else {
                    // Forward swipes use the same one-second-per-unit scale as backward swipes,
                    // capped at the playable duration.
                    seekPosition = seekPosition + fingerMoveDistance * 1000;
                    if (seekPosition > getPlayableDuration()) {
                        seekPosition = getPlayableDuration();
                    }
                }

                binding.polyvPlayerProgressView.setProgress(seekPosition, getPlayableDuration(), stopTrackingTouch, true);
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isFullScreen, boolean initialPortrait) {
                if ((binding.singleClassDetailsVideoPlayer.isInPlaybackState() || binding.singleClassDetailsVideoPlayer.isExceptionCompleted()) && binding.polyvPlayerMediaController != null) {
                    if (binding.polyvPlayerMediaController.isShowing()) {
                        binding.polyvPlayerMediaController.hide();
                    } else {
                        binding.polyvPlayerMediaController.show();
                    }
                }
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                if ((binding.singleClassDetailsVideoPlayer.isInPlaybackState() || binding.singleClassDetailsVideoPlayer.isExceptionCompleted()) && binding.polyvPlayerMediaController != null) {
                    if (!binding.polyvPlayerMediaController.isLocked()) {
                        binding.polyvPlayerMediaController.togglePlay();
                    }
                }
            }
        });

        binding.singleClassDetailsVideoPlayer.setOnGestureLongTouchListener(new IPolyvOnGestureLongTouchListener() {
            @Override
            public void callback(boolean isPortrait, boolean longTouchStart, boolean longTouchEnd) {
                if (longTouchStart) {
                    playbackSpeed = binding.singleClassDetailsVideoPlayer.getSpeed();
                    if (playbackSpeed < 2 && binding.singleClassDetailsVideoPlayer.isPlaying() && !binding.polyvPlayerMediaController.isLocked()) {
                        binding.singleClassDetailsVideoPlayer.setSpeed(2);
                        binding.polyvPlayerTouchSpeedLayout.showSpeedTips();
                    }
                } else {
                    binding.singleClassDetailsVideoPlayer.setSpeed(playbackSpeed);
                    // The controller takes the speed times ten. For example, 1.5 becomes 15 and
                    // 1.0 becomes 10.
                    binding.polyvPlayerMediaController.updateSpeed((int) (playbackSpeed * 10));
                    binding.polyvPlayerTouchSpeedLayout.hideSpeedTips();
                }
            }
        });

        // Kept in a field so prepareVideo can attach it again each time the mobile-data prompt
        // appears. The user's consent is recorded before the video is prepared again, so the
        // network check in prepareVideo lets it through.
        flowPlayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkMonitor.allowMobile();
                binding.flowPlayLayout.setVisibility(View.GONE);
                prepareVideo(vid, selectedBitrate, true, true);
            }
        };
        binding.flowPlayButton.setOnClickListener(flowPlayClickListener);

        binding.cancelFlowPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues playback only if the video is already prepared. It does not prepare
                // the video again.
                binding.flowPlayLayout.setVisibility(View.GONE);
                binding.singleClassDetailsVideoPlayer.start();
            }
        });
        binding.polyvPlayerMediaController.setOnDragSeekListener(new PolyvPlayerMediaController.OnDragSeekListener() {
            @Override
            public void onDragSeekSuccess(int beforeSeekPosition, int afterSeekPosition) {
                seekForTrial(false);

                PolyvCommonLog.d(TAG, "drag seek success, position before seek = " + beforeSeekPosition + ", position after seek = " + afterSeekPosition);
            }

            @Override
            public void onDragSeekBan(int dragSeekStrategy) {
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
     * Enforces the five-minute limit when isPaid is true. From onPlay (playFromStart true), a
     * position already past 300000 ms restarts the video at 0. After a seek (false), the position
     * is pulled back to exactly 300000 and playback is paused as if by the user.
     */
    private void seekForTrial(boolean playFromStart) {
        if (isPaid) {
            if (getCurrentPosition() >= 5 * 60 * 1000) {
                if (playFromStart) {
                    binding.singleClassDetailsVideoPlayer.seekTo(0);
                } else {
                    binding.singleClassDetailsVideoPlayer.seekTo(5 * 60 * 1000);
                    if (binding.singleClassDetailsVideoPlayer.isPlayState()) {
                        pausePlayback();
                        binding.polyvPlayerMediaController.setUserPause(true);
                    }
                }
            }
        }
    }

    public void prepareVideo(@NonNull String vid, int bitrate, boolean startImmediately, boolean keepFillState) {
        // On mobile data without consent, playback is blocked unless a local copy exists. Bitrate
        // 0 checks for a local copy at any bitrate, and others check that exact bitrate. Audio
        // mode also accepts a local MP3.
        if (networkMonitor.isMobileNetwork() && !networkMonitor.isMobileAllowed()) {
            if (fileType == 0) {
                // 视频下载
                if ((bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()) || (bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())) {
                    binding.flowPlayButton.setOnClickListener(flowPlayClickListener);
                    binding.flowPlayLayout.setVisibility(View.VISIBLE);
                    binding.cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            } else {
                // 音频下载
                if (((bitrate != 0) && (PolyvVideoUtil.validateMP3Audio(vid, bitrate) == null) && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo())
                        || ((bitrate == 0) && (PolyvVideoUtil.validateMP3Audio(vid).size() == 0) && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())
                        ) {
                    binding.flowPlayButton.setOnClickListener(flowPlayClickListener);
                    binding.flowPlayLayout.setVisibility(View.VISIBLE);
                    binding.cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // The old player and all overlays are cleared before reconfiguring, so no state from a
        // previous vid carries over.
        binding.singleClassDetailsVideoPlayer.release();
        binding.polyvPlayerMediaController.hide();
        binding.polyvPlayerMediaController.resetView();
        binding.loadingLayout.setVisibility(View.GONE);
        hideAuxiliaryViews();
        binding.polyvPlayerProgressView.reset();
        binding.logoLayout.hide();

        // Only fileType 0 and 1 set a priority mode. Other values keep whatever mode was set
        // before.
        if (fileType == 0) {//视频模式
            binding.singleClassDetailsVideoPlayer.setPriorityMode("video");
        } else if (1 == fileType) {//音频模式
            binding.singleClassDetailsVideoPlayer.setPriorityMode("audio");
        }

        // The preview covers the player until playVideo reveals the video. That happens only for
        // fileType 0.
        binding.polyvPlayerFirstStartView.setVisibility(View.VISIBLE);
        binding.singleClassDetailsVideoPlayer.setVisibility(View.GONE);
        if (startImmediately) {
            playVideo(vid, bitrate, keepFillState);
        } else {
            binding.polyvPlayerFirstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    playVideo(vid, bitrate, true);
                }
            });
            binding.polyvPlayerFirstStartView.show(coverImage);
            binding.polyvPlayerFirstStartView.setTryPlayTextVisibility(isPaid ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * An empty vid shows a toast and nothing else. The video stays hidden behind the preview.
     */
    private void playVideo(@NonNull String vid, int bitrate, boolean autoStart) {
        if (ListUtil.isEmpty(vid)) {
            ToastUtils.showShort(context, getString(R.string.no_courseware_tips));
        } else {
            if (autoStart) {
                // Auto-play is only ever turned on here, never back off, so it stays on for later
                // setVid calls.
                binding.singleClassDetailsVideoPlayer.setAutoPlay(true);
            }
            if (fileType == 0) {//设置视频
                binding.polyvPlayerMediaController.setUserPause(false);
                binding.polyvPlayerFirstStartView.hide();
                binding.singleClassDetailsVideoPlayer.setVisibility(View.VISIBLE);
                // The automatic bitrate accepts a local file of any bitrate. A fixed bitrate
                // requires that exact local file.
                boolean hasLocationVideo = (bitrate != PolyvBitRate.ziDong.getNum() && PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()) ||
                        (bitrate == PolyvBitRate.ziDong.getNum() && PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo());
                binding.singleClassDetailsVideoPlayer.setVid(vid, hasLocationVideo);
                LogUtils.debug("Download", "setVidWithViewerId:" + vid + ",  bitrate=" + bitrate + ",  hasLocationVideo=" + hasLocationVideo);
                notifyFullScreen(true);
            }
        }
    }

    /**
     * Picture-in-picture exists only from API 26 (O). Earlier versions always report false.
     */
    private boolean isInPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }


    /**
     * Full-screen changes reach only SingleClassDetailsActivity. In any other host they are
     * ignored.
     */
    private void notifyFullScreen(boolean fullScreen) {
        if (activity instanceof SingleClassDetailsActivity) {
            ((SingleClassDetailsActivity) activity).setFullScreen(fullScreen);
        }
    }

    public void loadFromIntent(Intent i) {
        // An unknown playMode code falls back to portrait.
        PlayMode playMode = PlayMode.getPlayMode(i.getIntExtra("playMode", PlayMode.portrait.getCode()));
        LogUtils.debug(TAG, "横竖屏：" + i.getIntExtra("playMode", PlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        vid = i.getStringExtra("vid");
        selectedBitrate = i.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean startNow = i.getBooleanExtra("startNow", false);
        fileType = i.getIntExtra("fileType", 0);
        // 根据横屏状态设定显示模式
        switch (playMode) {
            case portrait:
                binding.polyvPlayerMediaController.changeToPortrait();
                break;
            case landScape:
                binding.polyvPlayerMediaController.changeToLandscape();
                break;
        }
        prepareVideo(vid, selectedBitrate, startNow, false);

    }

    /**
     * Returns true when back is consumed, either ignored while locked or used to leave landscape.
     * Returns false, with exitRequested set, only in unlocked portrait, so the host may close.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.polyvPlayerMediaController != null && binding.polyvPlayerMediaController.isLocked()) {
                // locked, simply ignore
            } else if ((binding.polyvPlayerMediaController != null) && binding.polyvPlayerMediaController.isLandscape()) { // not locked: change back to portrait mode
                binding.polyvPlayerMediaController.changeToPortrait();
            } else {          // portrait mode already: request to exit
                exitRequested = true;

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Only a touch-down that lands left of the view's left edge in the window hides it. A touch on
     * any other side does not.
     */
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
     * fileType decides in the controller whether audio or video rules apply to the data prompt.
     */
    private void setupNetworkMonitor(int filetype) {
        networkMonitor = new NetworkMonitor(getContext());
        binding.polyvPlayerMediaController.setNetworkMonitor(networkMonitor, binding.flowPlayLayout, binding.flowPlayButton, binding.cancelFlowPlayButton, filetype);
        networkMonitor.setOnNetworkChangedListener(new NetworkMonitor.OnNetworkChangedListener() {
            @Override
            public void onChanged(int currentStatus) {
                // Network changes never affect local playback.
                if (binding.singleClassDetailsVideoPlayer.isLocalPlay()) {
                    // 本地播放，无需考虑
                    return;
                }

                if (networkMonitor.isMobileNetwork()) {
                    // Switching to mobile data without consent pauses playback and shows the
                    // prompt with the continue button hidden.
                    if (!networkMonitor.isMobileAllowed() && binding.singleClassDetailsVideoPlayer.isPlaying()) {
                        binding.singleClassDetailsVideoPlayer.pause(true);
                        binding.flowPlayLayout.setVisibility(View.VISIBLE);
                        binding.cancelFlowPlayButton.setVisibility(View.GONE);
                    }
                } else if (networkMonitor.isNetworkAvailable()) {
                    // Playback resumes automatically on a non-mobile network only if the data
                    // prompt is still showing. A prepared player resumes, and otherwise the video
                    // is prepared again.
                    if (binding.flowPlayLayout.getVisibility() == View.VISIBLE) {
                        binding.flowPlayLayout.setVisibility(View.GONE);
                        if (binding.singleClassDetailsVideoPlayer.isInPlaybackState()) {
                            binding.singleClassDetailsVideoPlayer.start();
                        } else {
                            prepareVideo(vid, selectedBitrate, true, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause goes through pausePlayback, so the pause listener fires and posts the pause
        // position.
        if (binding.singleClassDetailsVideoPlayer.isPlayState()) {
            pausePlayback();
        }
        pauseAuxiliaryVideo();
    }



    @Override
    public void onStart() {
        super.onStart();
        wasInPictureInPicture = false;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded at stop, so a later exit from picture-in-picture can tell that the window was
        // closed rather than expanded.
        wasInPictureInPicture = isInPictureInPicture();
        binding.polyvPlayerMediaController.onActivityStop();
        setMarqueeEnabled(false);//停止跑马灯
        FloatWindowUtils.handlePictureInPicture(getContext(), SingleClassDetailsActivity.class.getName(), inPictureInPicture);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPictureInPicture = isInPictureInPictureMode;

        // Leaving picture-in-picture after a stop that happened while in it tears the player down
        // directly.
        if (wasInPictureInPicture && !isInPictureInPictureMode)
            onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player is resumed and a leftover ad hidden only when pendingResume is set and the
        // activity is not in picture-in-picture.
        if (!isInPictureInPicture()) {
            if (pendingResume) {
                binding.singleClassDetailsVideoPlayer.onActivityResume();
                if (binding.polyvPlayerAuxiliaryView.isShowing()) {
                    binding.polyvPlayerAuxiliaryView.hide();
                }
            }
        }

        binding.polyvPlayerMediaController.onActivityResume();
        // A video paused by the system restarts here, but one the user paused stays paused.
        if (!binding.polyvPlayerMediaController.getUserPause() && binding.singleClassDetailsVideoPlayer.isPauseState()) {
            binding.singleClassDetailsVideoPlayer.start();
        }
        startAuxiliaryVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.singleClassDetailsVideoPlayer.destroy();
        binding.polyvPlayerAuxiliaryView.hide();
        binding.polyvPlayerFirstStartView.hide();
        binding.polyvPlayerMediaController.release();
        // networkMonitor is created in initView, so this assumes initView ran.
        networkMonitor.destroy();
        flowPlayClickListener = null;
        screenMode = null;
        advertisement = null;
    }


    private void setMarqueeEnabled(boolean isStart) {
        LogUtils.debug(TAG, isStart ? "》》》》》》开启跑马灯" : "》》》》》》暂停跑马灯");
        if (isStart) {
            binding.polyvMarqueeView.start();
        } else {
            binding.polyvMarqueeView.stop();
        }
    }

    /**
     * The existing layout params objects are changed in place. No new params are assigned.
     */
    private void applyPlayerHeight(int height) {
        ViewGroup.LayoutParams params = binding.singleClassDetailsVideoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        params = binding.polyvPlayerFirstStartView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
    }

    private int getPlayableDuration() {
        // The duration shown to the user. When isPaid is true, a 20-minute video (1200000 ms)
        // reports 300000, while a 3-minute one keeps its real 180000.
        return isPaid ? Math.min(binding.singleClassDetailsVideoPlayer.getDuration(), 5 * 60 * 1000) : binding.singleClassDetailsVideoPlayer.getDuration();
    }

    private void pauseAuxiliaryVideo() {
        binding.polyvAuxiliaryVideoView.pause();
    }

    private void startAuxiliaryVideo() {
        binding.polyvAuxiliaryVideoView.start();
    }

    private void pausePlayback() {
        binding.singleClassDetailsVideoPlayer.pause(true);
    }

    private void scheduleProgressCheck() {
        if (isPaid) {
            // Pending checks are removed before posting a new one. Otherwise each onPlay would
            // start another one-second loop alongside the old one.
            progressHandler.removeMessages(MSG_PROGRESS_CHECK);
            progressHandler.sendEmptyMessage(MSG_PROGRESS_CHECK);
        }
    }

    private void cancelProgressCheck() {
        if (isPaid) {
            progressHandler.removeMessages(MSG_PROGRESS_CHECK);
        }
    }

    private void hideAuxiliaryViews() {
        binding.polyvAuxiliaryVideoView.hide();
        binding.polyvPlayerAuxiliaryView.hide();
        binding.countDownLayout.setVisibility(View.GONE);
        binding.skipCountDown.setVisibility(View.GONE);
        binding.skipCountDownLine.setVisibility(View.GONE);
    }

    public int getCurrentPosition() {
        return binding.singleClassDetailsVideoPlayer.getCurrentPosition();
    }

    public void resumePlayback() {
        // Status 0 means the course has not started (see bindCourseDetails), so nothing plays. An
        // empty vid also does nothing.
        if (courseDetails.getStatus() != 0 && !ListUtil.isEmpty(vid)) {
            if (binding.singleClassDetailsVideoPlayer.isInPlaybackState()) {
                binding.singleClassDetailsVideoPlayer.start();
                binding.polyvPlayerAuxiliaryView.hide();
                binding.polyvPlayerMediaController.setUserPause(false);
            } else {
                prepareVideo(vid, selectedBitrate, true, true);
            }

        }
    }

    public void bindCourseDetails(CourseDetailsBean courseDetails) {
        // A null course shows an empty preview with no cover image.
        if (courseDetails == null) {
            binding.polyvPlayerFirstStartView.showEmpty("");
        } else {
            isPaid = AccountUtils.checkPayStatus(courseDetails.getPay_status());
            this.vid = courseDetails.getPolyv_vid();
            this.coverImage = courseDetails.getImage();
            // isPaid, vid and the cover are refreshed before this branch, so prepareVideo uses the
            // new values. The preview waits for a tap instead of starting at once.
            if (courseDetails.getStatus() == 0) {
                binding.polyvPlayerFirstStartView.showNotStarted(coverImage, courseDetails.getStatus_str(), MessageFormat.format("{0}开课", courseDetails.getStart_time()));
            } else if (ListUtil.isEmpty(vid)) {
                binding.polyvPlayerFirstStartView.showEmpty(coverImage);
            } else {
                prepareVideo(vid, selectedBitrate, false, false);
            }
        }
    }

    /**
     * With no video info loaded, only the current bitrate is listed, and a value outside 0 to 3
     * gives an empty list. With video info, dfNum levels add up: 1 gives one entry, 2 gives two
     * and 3 gives three. The automatic option is never listed here, and any other dfNum gives an
     * empty list.
     */
    public ArrayList<PolyvBitRate> getBitRates() {
        ArrayList<PolyvBitRate> bitrateList = new ArrayList<PolyvBitRate>(4);
        PolyvVideoVO videoVO = binding.singleClassDetailsVideoPlayer.getVideo();
        if (videoVO == null) {
            switch (binding.singleClassDetailsVideoPlayer.getBitRate()) {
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
     * Builds the arguments read by initView under the ARG_ keys. The bitrate and fileType fall
     * back to automatic and 0 there if absent.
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
