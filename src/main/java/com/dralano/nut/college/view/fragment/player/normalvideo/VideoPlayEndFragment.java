/*
 * A fragment that plays a recorded course video. initData builds the VideoPlayer, binds it to
 * liveEndController and the videoController overlay, and hands the course to the presenter;
 * showCourse then picks a status page, a trial clip, the full recording or an empty preview. The
 * course bean from presenter.getCourse() is the shared state: onPause records isPlaying and the
 * position into it, onResume reads it back, and onSaveInstanceState stores it so that initData can
 * restore it. Play positions also persist in AccountConfig under a per-course key, written on each
 * player state change and read back in showCourse. Back in landscape returns to portrait, and
 * configuration changes update the full-screen icon.
 */
package com.dralano.nut.college.view.fragment.player.normalvideo;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dralano.lib_common.base.BaseFragment;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.bean.event.PlayPositionEventBean;
import com.dralano.nut.college.databinding.FragmentVideoPlayBinding;
import com.dralano.nut.college.view.fragment.player.AccountConfig;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPreviewView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import core.framework.business.main.helper.LoadingHelper;
import core.framework.business.main.helper.pay.PayStatusUtils;
import core.framework.business.main.mvp.presenter.VideoPlayPresenter;
import core.framework.business.main.screen.display.util.ScreenUtils;
import core.framework.business.main.ui.player.video.contract.VideoPlayView;
import core.framework.business.main.ui.player.video.core.BundleWrapper;
import core.framework.business.main.ui.player.video.core.ScreenStateHelper;
import core.framework.business.main.ui.player.video.core.VideoPlayer;
import core.framework.common.config.AppConfig;
import app.file.LogUtils;
import com.dralano.lib_common.utils.StringUtils;

public class VideoPlayEndFragment extends BaseFragment<FragmentVideoPlayBinding, VideoPlayView, VideoPlayPresenter> implements VideoPlayView {
    public VideoPlayPresenter presenter;
    /**
     * Bundle key shared by createArguments, onSaveInstanceState and initData.
     */
    public static final String EXTRA_COURSE_DATA = "COURSE_DATA";
    public VideoPlayer player;
    public CourseDetailsBean courseDetails = null;

    public static Bundle createArguments(CourseDetailsBean data) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_COURSE_DATA, data);
        return args;
    }

    @Override
    public void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide(this);
    }

    public int getCurrentPosition() {
        // Narrows the player's position to int.
        return (int) player.getCurrentPosition();
    }

    public void handleTouchEvent(MotionEvent event) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back is consumed and only rotates the screen to portrait; returning false
        // leaves the key to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the controller's full-screen icon in line with the new orientation, whether the
        // rotation came from the button or from the back key.
        binding.liveEndController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        ScreenUtils.refresh(getActivity());
        LogUtils.d(TAG, "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.d(TAG, "video 横屏");
        } else {
            LogUtils.d(TAG, "video 竖屏");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.previewView.hide();
        // The player is released here, and presenter is then nulled, which is why
        // onSaveInstanceState checks it for null.
        player.release();
        presenter = null;
        courseDetails = null;
        ScreenStateHelper.reset(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        CourseDetailsBean data = presenter.getCourse();
        // isPlaying and the position are read before pause; otherwise isPlaying would always be
        // stored as false, and onResume would never restart playback.
        data.isPlaying = player.isPlaying();
        data.playPosition = player.getCurrentPosition();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if playback was running when the fragment paused.
        if (presenter.getCourse().isPlaying) {
            player.play();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            outState.putSerializable(EXTRA_COURSE_DATA, presenter.getCourse());
        }
    }

    private void onPlayStateChanged(Integer state) {
        long videoCurrentPosition = player.getCurrentPosition();
        // The position is persisted on every state callback under a key built from the course id,
        // so showCourse can resume from it later.
        AccountConfig.writeRawLong("course_last_play_position_" + presenter.getCourse().getId(), videoCurrentPosition);
        PlayPositionEventBean playPositionEventBean = new PlayPositionEventBean();
        // State 1 is logged as playing, 2 as pause and 3 as finish. Each posts a
        // PlayPositionEventBean on the bus with that status, the current position and videoType 1.
        switch (state) {
            case 1:
                LogUtils.d(TAG, "video PLAYING : " + videoCurrentPosition);
                playPositionEventBean.status = 1;
                playPositionEventBean.currentPosition = videoCurrentPosition;
                playPositionEventBean.videoType = 1;
                BusManager.getBus().post(playPositionEventBean);
                ScreenStateHelper.apply(getActivity(), 2);
                break;
            case 2:
                LogUtils.d(TAG, "video PAUSE : " + videoCurrentPosition);
                playPositionEventBean.status = 2;
                playPositionEventBean.currentPosition = videoCurrentPosition;
                playPositionEventBean.videoType = 1;
                BusManager.getBus().post(playPositionEventBean);
                ScreenStateHelper.reset(getActivity());
                break;
            case 3:
                LogUtils.d(TAG, "video FINISH : " + videoCurrentPosition);
                playPositionEventBean.status = 3;
                playPositionEventBean.currentPosition = videoCurrentPosition;
                playPositionEventBean.videoType = 1;
                BusManager.getBus().post(playPositionEventBean);
                ScreenStateHelper.reset(getActivity());
                // On finish, the player rewinds and the stored position is overwritten with 0.
                // Because showCourse applies a stored position only when it is above 0, the next
                // load starts from the beginning.
                player.seekTo(0L);
                AccountConfig.writeRawLong("course_last_play_position_" + presenter.getCourse().getId(), 0L);
                break;
            default:
                break;
        }
    }

    /**
     * 读取课程数据并初始化播放器
     *
     * @param savedState 保存的状态
     */
    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        // Saved state wins over arguments; the arguments are read only when nothing was restored.
        if (savedState != null && savedState.containsKey(EXTRA_COURSE_DATA)) {
            BundleWrapper bundle = new BundleWrapper(savedState);
            courseDetails = (CourseDetailsBean) bundle.get(EXTRA_COURSE_DATA);
        }
        if (courseDetails == null) {
            BundleWrapper bundle = new BundleWrapper(getArguments());
            courseDetails = (CourseDetailsBean) bundle.get(EXTRA_COURSE_DATA);
        }
        // loadCourse runs last, after the player and its state listener exist.
        player = new VideoPlayer(getContext());
        binding.liveEndController.bindPlayer(player, false);
        binding.videoController.setPlayer(player.getVideoPlayer());
        binding.liveEndController.setOnStateListener((state) -> {
            this.onPlayStateChanged(state);
        });
        presenter.loadCourse(courseDetails);
    }

    @Override
    public VideoPlayPresenter createPresenter() {
        // Keeps a reference, so the fragment can call getCourse directly.
        presenter = new VideoPlayPresenter();
        return presenter;
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度
     */
    private void setProgress(long progress) {
        binding.liveEndController.setProgressValue(progress);
    }

    public void setPlaying(boolean isPlaying) {
        // Writes into the presenter's course bean, the same one that onPause and onResume use.
        presenter.getCourse().isPlaying = isPlaying;
    }

    @Override
    public void showCourse(CourseDetailsBean data) {
        // A null course shows the empty preview and stops.
        if (data == null) {
            binding.previewView.showEmpty();
            return;
        }
        // A stored position replaces playPosition only when above 0; 0 is also the default
        // returned when nothing was stored.
        long playProgress = AccountConfig.readRawLong("course_last_play_position_" + data.getId(), 0L);
        if (playProgress > 0) {
            data.playPosition = playProgress;
        }
        // Resets isPlaying, so a later onResume starts playback only if onPause has since recorded
        // it as playing.
        data.isPlaying = false;
        courseDetails = data;
        SquirrelCourseLiveBean live = data.getSquirrel_course_live();
        // Status 0 resets the controller and shows the cover with the status text and start time.
        // Trial is checked before status 2, so a trial course never reaches the full-recording
        // branch, and other statuses on non-trial courses do nothing.
        if (data.getStatus() == 0) {
            binding.liveEndController.reset();
            binding.previewView.showStatus(data.getImage(), data.getStatus_str(), MessageFormat.format("{0}开课", data.getStart_time()));
        } else if (PayStatusUtils.isTrial(data.getPay_status())) {
            int playPosition = (int) data.playPosition;
            int duration;
            // 试看时长最多 300000 毫秒
            if (data.getRecord_duration() < 300000) {
                duration = data.getRecord_duration();
            } else {
                duration = 300000;
            }
            // A saved position at or past the trial end restarts from 0; for example, 320000 with
            // a 300000 cap becomes 0.
            if (playPosition >= duration) {
                playPosition = 0;
            }
            // An empty record URL shows the empty preview instead of playing.
            if (live != null && !live.getRecord_url().isEmpty()) {
                playVideo(live, playPosition, true, live.getRecord_url(), duration, data.getName());
            } else {
                binding.previewView.showEmpty();
            }
        } else if (data.getStatus() == 2) {
            if (live == null) {
                binding.previewView.showEmpty();
            } else {
                // Full playback resolves the URL through MyApplication.getPlayUrl with the course
                // id and record URL, and uses the whole recording duration.
                playVideo(live, (int) data.playPosition, false, MyApplication.getPlayUrl(data.getId(), live.getRecord_url(), live.getRecord_url()), data.getRecord_duration(), data.getName());
            }
        }
    }

    /**
     * 播放视频
     *
     * @param live          直播
     * @param playPosition  播放位置
     * @param tryPlay       试看
     * @param url           url
     * @param duration      持续时间
     * @param name          课程名称
     */
    private void playVideo(SquirrelCourseLiveBean live, int playPosition,
                           boolean tryPlay, String url, int duration, String name) {
        // Passes courseDetails.isPlaying, which showCourse has just set to false.
        binding.liveEndController.playVideo(url, duration, playPosition, courseDetails.isPlaying);
        binding.liveEndController.setTopTitle(name);
        setProgress(playPosition);
        binding.liveEndController.setQuestionVisibility(View.GONE);
        // The video layout stays hidden behind the preview until the play callback reveals it.
        binding.videoLayout.setVisibility(View.GONE);
        binding.previewView.setCoverImage(courseDetails.getImage());
        binding.previewView.setTryPlayTextVisibility(tryPlay ? View.VISIBLE : View.GONE);
        binding.previewView.setCallback(new PolyvPlayerPreviewView.PreviewCallback() {
            @Override
            public void onPlayClick() {
                String pptFile = AppConfig.getInstance().getPptFile() + "";
                // An empty url shows a toast; otherwise playback starts, the video layout appears
                // and the preview hides.
                if (StringUtils.isEmpty(url)) {
                    ToastUtils.showShort(VideoPlayEndFragment.this.context, getString(R.string.no_courseware_tips));
                } else {
                    player.play();
                    binding.videoLayout.setVisibility(View.VISIBLE);
                    binding.previewView.hide();
                }
            }
        });
    }

    /**
     * Grabs one frame from path at the given second. It returns null if any step throws, since the
     * exception is only printed, and a created retriever is released in finally.
     */
    public static Bitmap extractFrame(String path, int seconds) throws IOException {
        Bitmap srcBmp = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(path, headers);
            } else {
                retriever.setDataSource(path);
            }
            // getFrameAtTime takes microseconds, hence seconds times 1000000: 3 s becomes 3000000.
            srcBmp = retriever.getFrameAtTime(seconds * 1000000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
        return srcBmp;
    }
}
