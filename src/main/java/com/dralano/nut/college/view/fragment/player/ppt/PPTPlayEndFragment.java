/*
 * Plays a course replay as slides that follow a timeline, and hands over to a full-screen recorded
 * clip when the timeline reaches a video segment. The presenter loads the course and calls back
 * showCourseDetails, which picks a not-started, trial (capped at five minutes) or full-replay
 * setup and configures the slide controller. The controller's time, state and page-turn listeners
 * drive onPlayTimeChanged, reportPlayState and turnPage, which share followPlayback, isVideoMode
 * and lastVideoPosition. The play position is stored per course under a key built from the course
 * id; it is read on load and reset to 0 on finish. Lifecycle callbacks pause, resume and release
 * both players.
 */
package com.dralano.nut.college.view.fragment.player.ppt;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dralano.lib_common.base.BaseFragment;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.bean.SquirrelCoursewareBean;
import com.dralano.nut.college.bean.event.PlayPositionEventBean;
import com.dralano.nut.college.bean.player.Lrc;
import com.dralano.nut.college.databinding.FragmentPptPlayBinding;
import com.dralano.nut.college.view.fragment.player.AccountConfig;
import com.dralano.nut.college.view.fragment.player.common.LiveEndController;
import com.dralano.nut.college.view.fragment.player.common.PPTViewPageAdapter;
import com.dralano.nut.college.view.fragment.player.common.VideoPlayerController;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPreviewView;

import java.text.MessageFormat;
import java.util.List;

import app.main.common.log.Logger;
import com.dralano.lib_common.utils.StringUtils;
import internal.modules.app.main.mvp.presenter.PPTPlayEndPresenter;
import internal.modules.app.main.helper.LoadingHelper;
import internal.modules.app.main.helper.pay.PayStatusUtils;
import internal.modules.app.main.ui.player.ppt.support.VideoPlayer;
import internal.modules.app.main.ui.player.ppt.support.PPTPlayer;
import internal.modules.app.main.ui.player.ppt.support.BundleReader;
import internal.modules.app.main.ui.player.ppt.support.ScreenAwakeHelper;
import internal.modules.app.main.ui.player.ppt.contract.PPTPlayView;
import internal.modules.app.main.widget.screen.util.SystemUiHelper;

/**
 * Handles its own pager scroll events and the back-to-current-page button click, so it registers
 * itself as both listeners in onCreateView.
 */
public class PPTPlayEndFragment extends BaseFragment<FragmentPptPlayBinding, PPTPlayView, PPTPlayEndPresenter> implements PPTPlayView, ViewPager.OnPageChangeListener, View.OnClickListener {
    //播放部分
    public PolyvPlayerPreviewView previewView;  //未开始播放时显示的预览视图
    public ViewPager pptPager;   //ppt
    public TextView backToPptButton;   //返回当前播放的ppt页
    public TextView courseStartTimeText;   //开课时间
    public ConstraintLayout noStartView;  //没有开播且没有ppt时显示的view
    public LiveEndController pptController;   //ppt播放控制器
    public PlayerView videoPlayerView;  //录播视频播放
    public VideoPlayerController videoController;         //播放器控制器
    public PPTViewPageAdapter pptAdapter;        //PPT适配器
    public PPTPlayer pptPlayer;               //ppt播放器
    public VideoPlayer videoPlayer;               //录播视频播放
    //布局部分
    public ConstraintLayout pptPlayerLayout;        //ppt播放器布局
    public ConstraintLayout videoPlayerLayout;       //视频播放布局
    //数据部分
    public PPTPlayEndPresenter presenter;                        //Presenter类
    /**
     * Same key for the arguments bundle and the saved instance state, so onCreateView can read
     * either one the same way.
     */
    public static final String COURSE_DATA_KEY = "COURSE_DATA";  //课程数据
    public String liveUrl;          //录播地址
    public CourseDetailsBean courseDetails;               //课程详情数据
    /**
     * Read in onResume to choose which player to resume; set by startPlayback and cleared by
     * switchToPptMode.
     */
    public boolean isVideoMode = false;     //是否正在播放录播视频，否则播放ppt
    /*上次触发播放录播视频时的ppt播放时间，用于判断是否需要重置当前录播视频位置*/
    public long lastVideoPosition = 0;
    /*是否跟随播放更新ppt页，手动滚动ppt或翻页后为false，点击返回按钮后恢复为true*/
    public boolean followPlayback = true;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
     * data arrives through createArguments instead.
     */
    public PPTPlayEndFragment() {
    }

    /**
     * Builds the bundle that getCourseArguments reads back in onCreateView when there is no saved
     * state.
     */
    @NonNull
    public static Bundle createArguments(@NonNull CourseDetailsBean courseDetailsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_DATA_KEY, courseDetailsBean);
        return bundle;
    }

    @Override
    public PPTPlayEndPresenter createPresenter() {
        // Kept in a field because the fragment calls the presenter directly for page indexes,
        // lyric lookup and the shared course bean.
        presenter = new PPTPlayEndPresenter(this);
        return presenter;
    }

    @Override
    public void showCourseDetails(CourseDetailsBean course) {
        //查询是否有历史播放进度，如有则更新播放进度
        course.isPlaying = false;
        // Only a positive stored value replaces the bean's own playPosition, so 0, which
        // reportPlayState writes on finish, keeps whatever the bean already had.
        long lastPlayPosition = (long) AccountConfig.getLong("course_last_play_position_" + course.getId(), 0L);
        if (lastPlayPosition > 0) {
            course.playPosition = lastPlayPosition;
        }
        this.courseDetails = course;
        presenter.setCourseDetails(course);
        //根据课件和录播数据渲染界面
        List<SquirrelCoursewareBean> squirrelCoursewares = course.getSquirrel_courseware();
        SquirrelCourseLiveBean squirrelCourseLiveBean = course.getSquirrel_course_live();

        // Not started: only the preview is shown, and the early return skips the adapter setup
        // below.
        if (course.getStatus() == 0) {
            //还未开课
            previewView.showNotStarted(course.getImage(), course.getStatus_str(), MessageFormat.format("{0}开课", course.getStart_time()));
            return;
        } else if (PayStatusUtils.isTrial(course.getPay_status())) {
            //试看模式，最长可播放5分钟
            int playPosition = ((int) course.playPosition);
            boolean canNotSkip = false;
            int canPlayMaxDuration = 300000;
            if (course.getRecord_duration() < canPlayMaxDuration) {
                canPlayMaxDuration = course.getRecord_duration();
            } else {
                canNotSkip = true;
            }
            if (playPosition >= canPlayMaxDuration) {
                //记录的播放进度超过可播放时长时从头播放
                playPosition = 0;
            }

            // Trial mode passes the raw record URL to the player, while full replay below goes
            // through MyApplication.getPlayUrl.
            if (squirrelCourseLiveBean == null || squirrelCourseLiveBean.getRecord_url() == null) {
                //没有播放流
                previewView.showNoStream();
                return;
            }
            setupPlayerUi(squirrelCoursewares, playPosition, true, squirrelCourseLiveBean.getRecord_url(), canPlayMaxDuration, canNotSkip, course.getName());
        } else if (course.getStatus() == 2) {
            //播放完整录播
            if (squirrelCourseLiveBean == null) {
                //没有播放流
                previewView.showNoStream();
                return;
            }
            String recordUrl = squirrelCourseLiveBean.getRecord_url();
            setupPlayerUi(squirrelCoursewares, ((int) course.playPosition), false, MyApplication.getPlayUrl(course.getId(), recordUrl, recordUrl), course.getRecord_duration(), false, course.getName());
        }
        // Reached for trial, full replay and any status other than 0. The courseware list only
        // gates this block; the adapter itself gets course.lrcs as its timeline.
        if (squirrelCoursewares == null || squirrelCourseLiveBean == null || squirrelCourseLiveBean.getRecord_url() == null) {
            //为空，则不显示ppt和滚动条view
        } else {
            String hlsUrl = squirrelCourseLiveBean.getRecord_url();  /*录播地址 */

            // Kept for startPlayback when a slide is tapped.
            liveUrl = hlsUrl;
            videoController.setBackButtonVisible(true);    //显示返回按钮
            pptAdapter.setHasVideo(true);
            pptAdapter.setCourseId(course.getId());  //适配器，课程ID
            pptAdapter.setUrl(hlsUrl);   //适配器，录播地址
            pptAdapter.setLrcs(course.lrcs);    //适配器，课件时间轴
            pptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the controller at the given position and cap, then hides the slide layout behind the
     * preview image. The slide layout appears and playback toggles on only when the preview
     * reports its end.
     */
    private void setupPlayerUi(List<SquirrelCoursewareBean> squirrelCoursewares, int playPosition, boolean showTryPlay, final String videoPath, int canPlayMaxDuration, boolean canNotSkip, String courseName) {
        pptController.playVideoFrom(videoPath,
                canPlayMaxDuration,
                canNotSkip,
                playPosition,
                courseDetails.isPlaying);

        pptController.setProgressValue(playPosition);    //更新播放进度
        pptController.setQuestionVisibility(View.GONE);    //隐藏问题按钮
        pptController.setTopTitle(courseName);  //设置ppt顶部标题
        pptPlayerLayout.setVisibility(View.GONE);  //先隐藏ppt layout，显示预览

        previewView.showPreview(courseDetails.getImage()); //预览图
        previewView.setTryPlayTextVisibility(showTryPlay ? View.VISIBLE : View.GONE);  //试看提示
        previewView.setCallback(new PolyvPlayerPreviewView.PreviewCallback() {
            @Override
            public void onPreviewEnd() {
                // With an empty path the user gets a toast, and the slide layout stays hidden.
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUtils.showShort(context, getString(R.string.no_courseware_tips));
                } else {
                    pptController.togglePlayPause();               //开始播放
                    pptPlayerLayout.setVisibility(View.VISIBLE);  //显示ppt layout
                    previewView.hide();  //隐藏预览view
                }
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide(this);
    }

    /**
     * Narrows the long position to int, like the casts in showCourseDetails.
     */
    public int getPlayPosition() {
        return (int) pptPlayer.getCurrentPosition();
    }

    @NonNull
    public BundleReader getCourseArguments() {
        return new BundleReader(getArguments());
    }

    /**
     * Binds the views, restores the course, builds the adapter, wires the controller listeners and
     * the players, then calls loadCourseDetails last. By then the adapter, controllers and players
     * that showCourseDetails configures already exist.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppt_play, container, false);
        previewView = view.findViewById(R.id.polyv_player_first_start_view);
        pptPlayerLayout = view.findViewById(R.id.ppt_player_layout);
        pptPager = view.findViewById(R.id.ppt_player_pager);
        backToPptButton = view.findViewById(R.id.backToPPT);
        courseStartTimeText = view.findViewById(R.id.course_start_time_tv);
        noStartView = view.findViewById(R.id.course_no_start_and_no_ppt_view);
        pptController = view.findViewById(R.id.ppt_player_controller);
        videoPlayerView = view.findViewById(R.id.video_player_view);
        videoController = view.findViewById(R.id.video_player_controller);
        videoPlayerLayout = view.findViewById(R.id.video_player_layout);

        backToPptButton.setOnClickListener(this);
        //初始化各种数据
        if (savedInstanceState != null && savedInstanceState.containsKey(COURSE_DATA_KEY)) {
            courseDetails = (CourseDetailsBean) new BundleReader(savedInstanceState).getSerializable(COURSE_DATA_KEY);
        }
        if (courseDetails == null) {
            courseDetails = (CourseDetailsBean) getCourseArguments().getSerializable(COURSE_DATA_KEY);
        }
        pptAdapter = new PPTViewPageAdapter();
        pptAdapter.setItemClickListener(new PPTViewPageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SquirrelCoursewareBean squirrelCoursewareBean) {
                //点击课件图片时播放对应的录播视频
                startPlayback(liveUrl);
            }
        });
        pptPager.setEnabled(true);
        pptPager.setAdapter(pptAdapter);
        // Keeps up to five pages on each side of the current page alive while paging.
        pptPager.setOffscreenPageLimit(5);
        pptPager.addOnPageChangeListener(this);

        pptPlayer = new PPTPlayer(getContext());
        pptController.setOnPPTChangeListener(direction -> {
            turnPage(direction);   //翻页
        });
        pptController.setOnStateListener((state) -> {
            reportPlayState(state);   //上报当前播放状态
        });
        pptController.setOnTimeChangeListener(value -> {
            onPlayTimeChanged(((long) value));   //播放进度变化
        });
        // When a recorded clip ends, the slides take over again through the same path as the
        // controller's exit button.
        videoPlayer = new VideoPlayer(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                switchToPptMode();
            }
        };
        videoPlayerView.setPlayer(videoPlayer.getPlayer());
        // Built-in PlayerView controls are turned off; videoController drives the player instead.
        videoPlayerView.setUseController(false);
        videoController.setPlayer(videoPlayer);
        videoController.setOnExitListener(() -> {
            switchToPptMode();
        });
        SystemUiHelper.setup(getActivity());
        pptController.setPlayer(pptPlayer);
        presenter.loadCourseDetails(courseDetails);
        return view;
    }

    //切换到录播视频播放
    private void startPlayback(String defaultLiveUrl) {
        isVideoMode = true;
        pptPlayer.suspend();
        pptPlayerLayout.setVisibility(View.GONE);
        videoPlayerLayout.setVisibility(View.VISIBLE);
        String videoId = MyApplication.getPlayUrl(presenter.getCourseDetails().getId(), defaultLiveUrl, liveUrl);
        videoPlayer.setUrl(videoId);
        videoPlayer.seekTo(0);
        videoPlayer.start();
    }

    //从录播视频切回ppt
    private void switchToPptMode() {
        isVideoMode = false;
        videoPlayer.pause();
        videoPlayerLayout.setVisibility(View.GONE);
        pptPlayerLayout.setVisibility(View.VISIBLE);
        pptPlayer.resume();
    }

    /**
     * Does nothing when no timeline entry matches, so the video index is not reset either. While
     * following, the pager moves to the page for this time only if the index is inside the
     * adapter's range.
     */
    private void onPlayTimeChanged(long timeInMills) {   //更新播放进度
        Lrc lrc = this.presenter.findLrc(timeInMills);
        if (lrc == null) {
            return;
        }
        int pagerPosition;
        if (followPlayback) {
            pagerPosition = this.presenter.getPageIndex(timeInMills);  //当前播放对应的ppt页
            if (pagerPosition >= 0 && pagerPosition < pptAdapter.getCount()) {
                pptPager.setCurrentItem(pagerPosition);    //改变ppt当前页
            }
        }

        // A video-type entry hit while slides are playing starts its clip and records the trigger
        // time. The page index is computed again here because the block above is skipped when not
        // following.
        if (lrc.getWareType() == 1 && pptPlayer.isPlaying()) {
            lastVideoPosition = timeInMills;    //记录触发播放录播视频的时间
            pagerPosition = presenter.getPageIndex(timeInMills);
            this.presenter.setVideoIndex(pagerPosition);
            startPlayback(lrc.getUrl());
            videoPlayer.setDuration(lrc.getVideoLength()); //更新视频时长
        } else {
            // Example: with a trigger at 60000, a tick at 60500 keeps the video index, and a tick
            // at 61200 clears it to -1.
            if (Math.abs(timeInMills - lastVideoPosition) > 1000) {  //距上次触发录播超过1秒时重置
                presenter.setVideoIndex(-1);
            }
        }
    }

    //保存播放进度并上报当前状态
    private void reportPlayState(Integer state) {
        long currentPlayPosition = pptPlayer.getCurrentPosition();
        AccountConfig.putLong("course_last_play_position_" + presenter.getCourseDetails().getId(), currentPlayPosition);
        PlayPositionEventBean ppt = new PlayPositionEventBean();
        switch (state) {
            case 1:
                Logger.debug(TAG, "ppt PLAYING : " + currentPlayPosition);
                ppt.status = 1;
                ppt.currentPosition = currentPlayPosition;
                ppt.videoType = 1;
                BusManager.getBus().post(ppt);
                // The screen stays on only while playing; pause and finish release it.
                ScreenAwakeHelper.acquire(getActivity(), 2);// 播放时保持屏幕常亮
                break;
            case 2:
                Logger.debug(TAG, "ppt PAUSE : " + currentPlayPosition);
                ppt.status = 2;
                ppt.currentPosition = currentPlayPosition;
                ppt.videoType = 1;
                BusManager.getBus().post(ppt);
                ScreenAwakeHelper.release(getActivity());
                break;
            case 3:
                Logger.debug(TAG, "ppt FINISH : " + currentPlayPosition);
                ppt.status = 3;
                ppt.currentPosition = currentPlayPosition;
                ppt.videoType = 1;
                BusManager.getBus().post(ppt);
                backToPptButton.setVisibility(View.GONE);
                ScreenAwakeHelper.release(getActivity());
                // On finish the player rewinds and the stored position becomes 0, which
                // showCourseDetails ignores, so the next load starts from the bean's own position.
                pptPlayer.seekTo(0);
                AccountConfig.putLong("course_last_play_position_" + presenter.getCourseDetails().getId(), 0L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Only a user drag breaks following; pages moved with setCurrentItem settle without reporting
     * a drag.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
            showBackToPptButton();  //手动滚动ppt时显示返回按钮
        }
    }

    /**
     * Steps back one page, clamped at 0, or forward one, clamped at the last page. A forward step
     * is refused past the page of the furthest position played. Example: if the max position maps
     * to page 3 and the current page is 3, the target 4 is refused and the button is not shown.
     */
    private void turnPage(int direction) {
        if (direction < 0) {
            int preIndex = pptPager.getCurrentItem() - 1;
            if (preIndex < 0) {
                preIndex = 0;
            }
            pptPager.setCurrentItem(preIndex);
        } else {
            int limit = pptPager.getCurrentItem() + 1;
            if (limit >= pptAdapter.getCount()) {
                limit = pptAdapter.getCount() - 1;
            }
            //不能翻到尚未播放到的页
            if (limit > presenter.getPageIndex(pptPlayer.getMaxPosition())) {
                return;
            }
            pptPager.setCurrentItem(limit);
        }
        showBackToPptButton();
    }

    //停止跟随播放，播放中时显示返回按钮
    private void showBackToPptButton() {
        followPlayback = false;
        if (!pptPlayer.isPlaying()) {  //暂停时不显示
            return;
        }
        backToPptButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the page for the current play time and resumes following, which onPlayTimeChanged
     * then keeps in sync.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backToPPT) {
            //回到当前播放的ppt页并恢复跟随
            v.setVisibility(View.GONE);
            followPlayback = true;
            pptPager.setCurrentItem(presenter.getPageIndex(pptPlayer.getCurrentPosition()));
        }
    }

    /**
     * Tells the controller about full screen and refreshes the system UI. It then resizes both
     * player layouts in place: full screen in landscape, the helper's portrait height otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pptController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        SystemUiHelper.update(getActivity());
        Logger.debug(TAG, "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug(TAG, "ppt 横屏");
            // 横屏时ppt和视频布局铺满屏幕
            ViewGroup.LayoutParams params = pptPlayerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params = videoPlayerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            Logger.debug(TAG, "ppt 竖屏");
            ViewGroup.LayoutParams params = pptPlayerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = SystemUiHelper.getPortraitHeight();
            params = videoPlayerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = SystemUiHelper.getPortraitHeight();
        }
    }

    public void handleTouchEvent(MotionEvent event) {


    }

    /**
     * In landscape, back switches the activity to portrait and returns true to consume the key;
     * otherwise it returns false and the key is not handled here.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏状态下，按返回键时，切换为竖屏显示
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * Writes into the presenter's bean, which onResume and onSaveInstanceState read.
     */
    public void setPlaying(boolean isPlaying) {
        presenter.getCourseDetails().isPlaying = isPlaying;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(COURSE_DATA_KEY, presenter.getCourseDetails());
    }

    /**
     * In video mode the clip resumes; otherwise the slides restart only if they were playing when
     * onPause took its snapshot.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVideoMode) {
            videoPlayer.resume();
        } else {
            if (presenter.getCourseDetails().isPlaying) {
                pptPlayer.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CourseDetailsBean courseDetails = presenter.getCourseDetails();
        // Captured before pause, since reading isPlaying after pausing would always record false.
        courseDetails.isPlaying = pptPlayer.isPlaying();
        courseDetails.playPosition = pptPlayer.getCurrentPosition();
        pptPlayer.pause();
        videoPlayer.pause();
    }

    /**
     * Releases both players and the screen-awake hold while the fields still point at them, then
     * drops the view, player and presenter references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previewView.hide();
        pptPlayer.release();
        videoPlayer.release();
        ScreenAwakeHelper.release(getActivity());

        previewView = null;
        pptPlayerLayout = null;

        if (pptPager != null) {
            pptPager.clearOnPageChangeListeners();
            pptPager.removeAllViews();
            pptPager = null;
        }
        backToPptButton = null;
        courseStartTimeText = null;
        noStartView = null;
        if (pptController != null) {
            pptController.removeAllViews();
            pptController = null;
        }
        if (videoPlayerView != null) {
            videoPlayerView.removeAllViews();
            videoPlayerView = null;
        }
        if (videoController != null) {
            videoController.removeAllViews();
            videoController = null;
        }
        videoPlayerLayout = null;
        pptAdapter = null;
        pptPlayer = null;
        videoPlayer = null;
        presenter = null;
        courseDetails = null;
    }
}
