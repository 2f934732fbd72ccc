/*
 * Shows a scheduled PPT course and drives its timeline from wall-clock time since the scheduled
 * start. Before the start it shows a countdown screen and posts a delayed task that begins
 * playback at the start time. After the start it works out where the recorded timeline should be
 * and seeks there. The presenter owns one PPTPlayData object, which this fragment reads, updates
 * on pause and writes into saved state. Time ticks from the PPT voice player go through
 * toPPTByTime, which uses the presenter's lrc entries to pick a pager page or an embedded video,
 * and the video player's finish hands control back to the slides.
 */
package com.norvatec.college.ui.courses.pptplay;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.bean.Lrc;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.chat.PPTPlayData;
import com.norvatec.college.ui.courses.exam.CourseExamActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.utils.voice.SuVoiceMediaPlayer;
import com.norvatec.college.widget.controller.LivingPlayerController;

import java.util.Date;
import java.util.List;

public class PPTPlayNoStartFragment extends PPTPlayFragment implements PPTPlayView {
    @BindView(R.id.ppt_player_layout)
    ConstraintLayout mPPTPlayerLayout;
    @BindView(R.id.ppt_player_pager)
    ViewPager mPPTViewPager;
    @BindView(R.id.course_start_time_tv)
    TextView mCourseStartTimeTv;
    @BindView(R.id.course_no_start_and_no_ppt_view)
    ConstraintLayout mCourseNoStartAndNoPptView;
    @BindView(R.id.video_player_view)
    PlayerView mVideoPlayerView;
    @BindView(R.id.video_player_layout)
    ConstraintLayout mVideoLayout;
    private Unbinder unbinder;

    /**
     * Built in onCreateView and shared with the pager's play callback and the timers; it holds the
     * single PPTPlayData instance.
     */
    private PPTPlayPresenter mPPTPlayPresenter;
    private PPTViewPageAdapter mPPTAdapter;
    /**
     * Plays the PPT audio; its ticks move the slides, and videoPlay/exitVideo mark the hand-over
     * to and from the video player.
     */
    private SuVoiceMediaPlayer mPPTMediaPlayer;
    /**
     * Plays video wares inside mVideoLayout and is prepared again for each video entry.
     */
    private SuMediaPlayer mVideoMediaPlayer;

    private LivingPlayerController mLivingPlayerController;

    /**
     * Stores the data under COURSE_DATA, which onCreateView reads only when saved state has no
     * copy.
     */
    public static PPTPlayNoStartFragment newInstance(PPTPlayData courseData) {
        Bundle args = new Bundle();
        args.putParcelable("COURSE_DATA", courseData);
        PPTPlayNoStartFragment fragment = new PPTPlayNoStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ppt_play_no_start, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Saved state takes priority over the arguments, so a recreated fragment keeps the
        // isPlaying and playPosition values written in onPause.
        PPTPlayData courseData = (savedInstanceState != null && savedInstanceState.containsKey("COURSE_DATA")) ? (PPTPlayData) new Extras(savedInstanceState).get("COURSE_DATA") : null;
        if (courseData == null) {
            courseData = (PPTPlayData) getExtras().get("COURSE_DATA");
        }
        mPPTPlayPresenter = new PPTPlayPresenter(this, courseData);
        bindPresenter(mPPTPlayPresenter);
        mPPTAdapter = new PPTViewPageAdapter();
        // Manual play of a video slide puts the PPT player into video mode and plays that ware's
        // video from 0. setData turns the adapter's play buttons off, so this runs only while they
        // are enabled.
        mPPTAdapter.setOnVideoPlayListener(courseWare -> {
            mPPTMediaPlayer.videoPlay();
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoMediaPlayer.prepare(courseWare.getVideoUrl());
            mVideoMediaPlayer.seekTo(0);
            mVideoMediaPlayer.start();
        });
        mPPTViewPager.setAdapter(mPPTAdapter);
        // Keeps up to five pages bound on each side, so jumps driven by the timeline find images
        // already loading.
        mPPTViewPager.setOffscreenPageLimit(5);
        mPPTMediaPlayer = new SuVoiceMediaPlayer(getContext());
        mLivingPlayerController = root.findViewById(R.id.living_player_controller);
        mLivingPlayerController.setOnFullScreenListener(this::onFullScreen);
        mLivingPlayerController.setOnQuestionStartListener(() -> {
            PPTPlayData playData = mPPTPlayPresenter.getPlayData();
            CourseExamActivity.start(getContext(), playData.course.getName(), playData.courseQuestions);
        });
        // Each PPT audio tick either moves the slide or switches to a video.
        mPPTMediaPlayer.setOnTimeChangeListener(this::toPPTByTime);
        // The subclass makes the end of any video run exitVideo, which restores the slide layout
        // and tells the PPT player.
        mVideoMediaPlayer = new SuMediaPlayer(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                PPTPlayNoStartFragment.this.exitVideo();
            }
        };
        mVideoPlayerView.setPlayer(mVideoMediaPlayer.getExoPlayer());
        // Native controls stay hidden; progress is shown only through the living controller.
        mVideoPlayerView.setUseController(false);
        mVideoMediaPlayer.setOnTimeChangeListener(nowLength -> {
            Course course = mPPTPlayPresenter.getPlayData().course;
            // Progress is wall-clock time since the start, not the video's own position, so the
            // bar keeps following the schedule during a video. For example, a start at 10:00:00
            // seen at 10:02:30 gives 150000.
            mLivingPlayerController.setProgressValue(System.currentTimeMillis() - course.getStartTime().getTime());
        });
        // Must come last, because setData uses both players, the adapter and the controller
        // created above.
        mPPTPlayPresenter.initData();
        return root;
    }

    /**
     * Only requests the orientation; onConfigurationChanged then applies the full-screen state to
     * the controller.
     */
    private void onFullScreen(boolean isFullScreen) {
        getActivity().setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Created with the fragment on the main thread and used only to post and cancel livingTimer.
     */
    private Handler handler = new Handler();
    /**
     * Last course-ware id seen; it only decides when to log a change of ware.
     */
    private long lastId = 0;

    /**
     * 按照已经播放时间设置对应ppt
     */
    private void toPPTByTime(long nowLength) {
        Course course = mPPTPlayPresenter.getPlayData().course;
        // Same wall-clock progress as the video listener, so the bar moves whichever player is
        // ticking.
        mLivingPlayerController.setProgressValue(System.currentTimeMillis() - course.getStartTime().getTime());
        LogUtils.d(DateUtils.millis2MMss(nowLength));
        // The presenter filters the repeated ticks around a video's start and end. It returns null
        // only when there are no entries.
        Lrc lrcByTime = mPPTPlayPresenter.getLrcByTime(nowLength);
        if (lrcByTime == null) {
            return;
        }
        if (lastId != lrcByTime.getCourseWareId()) {
            LogUtils.d("lrc:" + lrcByTime.getCourseWareId());
            lastId = lrcByTime.getCourseWareId();
        }
        // An entry of ware type 1 is played as video: the slides are hidden, its url is played and
        // the PPT player is put into video mode.
        if (lrcByTime.getWareType() == 1) {
            LogUtils.d("" + lrcByTime.getCourseWareId());
            mPPTPlayerLayout.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoMediaPlayer.prepare(lrcByTime.getUrl());
            mVideoMediaPlayer.start();
            mPPTMediaPlayer.videoPlay();
        } else {
            int index = lrcByTime.getPosition();
            // The entry's position is checked against the page count; when it is out of range the
            // current page stays.
            if (index >= 0 && index < mPPTAdapter.getCount()) {
                mPPTViewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Runs at the scheduled start. It swaps the countdown screen for the pager and controller and
     * starts the PPT audio at 0 from the cached or remote live URL.
     */
    private Runnable livingTimer = () -> {
        mCourseNoStartAndNoPptView.setVisibility(View.GONE);
        mPPTViewPager.setVisibility(View.VISIBLE);
        mLivingPlayerController.setVisibility(View.VISIBLE);
        CourseLive courseLive = mPPTPlayPresenter.getPlayData().courseLive;
        String playUrl = App.getCacheOrPlayUrl(mPPTPlayPresenter.getPlayData().course.getId(), courseLive.getPlayUrl());
        mLivingPlayerController.start(mPPTMediaPlayer, playUrl, 0, true);
    };

    /**
     * The custom resume hook does nothing while the fragment is hidden.
     */
    @Override
    public void onResume(boolean isHidden) {
        if (isHidden) {
            return;
        }
        // If audio was playing at pause, setData runs again so the position is recomputed from the
        // clock instead of resuming from playPosition. If the course is still waiting, the timer
        // cancelled in onPause is reposted.
        PPTPlayData playData = mPPTPlayPresenter.getPlayData();
        if (playData.isPlaying) {
            mPPTPlayPresenter.initData();
        } else if (CourseMember.isNull(playData.courseMember) && mCourseNoStartAndNoPptView.getVisibility() == View.VISIBLE) {
            // Removing the timer first keeps only one post pending. The delay is clamped at 0, so
            // a start that has already passed fires at once.
            handler.removeCallbacks(livingTimer);
            handler.postDelayed(livingTimer, Math.max(0, playData.course.getStartTime().getTime() - System.currentTimeMillis()));
        }
    }

    /**
     * leftTime is the milliseconds elapsed since the scheduled start and is negative before it;
     * every branch below depends on it.
     */
    @Override
    public void setData(PPTPlayData playData) {
        Course course = playData.course;
        CourseLive courseLive = playData.courseLive;
        List<CourseWare> courseWares = playData.courseWares;
        long leftTime = System.currentTimeMillis() - course.getStartTime().getTime();
        // Before the start, for example a start 90 s away gives leftTime -90000, so livingTimer is
        // posted with a 90000 ms delay. Slides load and the timer is posted only when courseMember
        // is null.
        if (leftTime < 0) {
            mCourseNoStartAndNoPptView.setVisibility(View.VISIBLE);
            mCourseStartTimeTv.setText(CommonUtils.getPPTStartTime(course.getStartTime()));
            mPPTViewPager.setVisibility(View.GONE);
            mLivingPlayerController.setVisibility(View.GONE);
            if (CourseMember.isNull(playData.courseMember)) {
                mPPTAdapter.setDataCollection(courseWares);
                handler.postDelayed(livingTimer, Math.abs(leftTime));
            }
        } else {

            mCourseNoStartAndNoPptView.setVisibility(View.GONE);
            mPPTViewPager.setVisibility(View.VISIBLE);
            mLivingPlayerController.setVisibility(View.VISIBLE);
            // 没有参加课程
            if (CourseMember.isNull(playData.courseMember)) {
                // courseLive is checked here; without one an empty URL is passed.
                String playUrl = courseLive != null ? App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl()) : "";
                mLivingPlayerController.start(mPPTMediaPlayer, playUrl, 0, false);
            } else {
                // A course member gets the slides and a seek computed from the clock.
                mPPTAdapter.setDataCollection(courseWares);

                // 录播未结束, 推进时间处理
                long recordDuration = course.getRecordDuration();
                // The full run is the record duration plus the combined video length from
                // getVideoSum. Once leftTime reaches it, the controller shows the finished state.
                recordDuration += mPPTPlayPresenter.getVideoSum();
                if (leftTime < recordDuration) {
                    // getLivingLrc picks the entry for leftTime and also sets the presenter's
                    // filtering state for later ticks.
                    Lrc livingLrc = mPPTPlayPresenter.getLivingLrc(leftTime);
                    if (livingLrc != null) {
                        LogUtils.d("start lrc:" + livingLrc.getCourseWareId());
                        String playUrl = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                        if (livingLrc.getWareType() == 1) {
                            mPPTPlayerLayout.setVisibility(View.GONE);
                            mVideoLayout.setVisibility(View.VISIBLE);
                            // 当前视频已播放的时间
                            long videoStart = leftTime - (livingLrc.getVideoSum() + DateUtils.MMss2millis(livingLrc.getTime()));
                            // 计算拖到的时间(已播放时间 - 之前视频总长度 - 当前视频已播放时间）
                            long seekLength = leftTime - livingLrc.getVideoSum() - videoStart;
                            // For example, leftTime 130000, videoSum 20000 and an entry time of
                            // 90000 ms give videoStart 20000 into the video and seekLength 90000.
                            // seekLength always equals the entry's own time, so the PPT audio is
                            // held where the video begins.
                            LogUtils.d("start:" + DateUtils.millis2MMss(seekLength));
                            mLivingPlayerController.start(mPPTMediaPlayer, playUrl, seekLength, false);
                            // The PPT audio is started at its seek point first and then put into
                            // video mode, and only after that is the video prepared, seeked and
                            // started.
                            mPPTMediaPlayer.videoPlay();
                            mVideoMediaPlayer.prepare(livingLrc.getUrl());
                            mVideoMediaPlayer.seekTo(videoStart);
                            mVideoMediaPlayer.start();
                        } else {
                            // Time spent in earlier videos is subtracted to place the clock on the
                            // PPT audio timeline. For example, leftTime 200000 with videoSum 65000
                            // gives 130000, which is also used to pick the slide straight away.
                            long nowPptTime = leftTime - livingLrc.getVideoSum();
                            mLivingPlayerController.start(mPPTMediaPlayer, playUrl, nowPptTime, true);
                            toPPTByTime(nowPptTime);
                        }
                    } else {
                        // getLivingLrc returns null only when there are no entries, so nothing is
                        // started.
                        LogUtils.e("没找到歌词信息，估计没设置PPT");
                    }
                } else {
                    // 录播结束, 显示 已结束状态
                    mLivingPlayerController.setState(SuVoiceMediaPlayer.STATE_FINISH);
                }
            }
        }
        // The question button appears only when the course has questions.
        mLivingPlayerController.setQuestionVisibility(!CollectionUtils.isEmpty(playData.courseQuestions) ? View.VISIBLE : View.GONE);
        // The slides follow the timeline, so the pager is disabled and play buttons are turned
        // off. The adapter reads that flag when binding, which is why every page is rebound.
        mPPTViewPager.setEnabled(false);
        mPPTAdapter.showPlayBtn(false);
        mPPTAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields before the players are released.
        unbinder.unbind();
        mPPTMediaPlayer.release();
        mVideoMediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPPTMediaPlayer.release();
        mVideoMediaPlayer.release();
        // Cancels a pending start so it cannot run against a destroyed view.
        handler.removeCallbacks(livingTimer);
    }

    /**
     * Called when a video finishes: it pauses the video, shows the slides again and takes the PPT
     * player out of video mode.
     */
    private void exitVideo() {
        mVideoMediaPlayer.pause();
        mVideoLayout.setVisibility(View.GONE);
        mPPTPlayerLayout.setVisibility(View.VISIBLE);
        mPPTMediaPlayer.exitVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Pages are rebound for the new orientation before the controller is switched to full
        // screen or back.
        mPPTAdapter.notifyDataSetChanged();
        mLivingPlayerController.setFullScreen(fullScreen);
    }

    @Override
    public void onPause() {
        super.onPause();
        PPTPlayData playData = mPPTPlayPresenter.getPlayData();
        // Writes into the shared data object, so onResume and the saved state see whether audio
        // was running and where.
        playData.isPlaying = mPPTMediaPlayer.isPlaying();
        playData.playPosition = mPPTMediaPlayer.getCurrentPosition();
        // Stops the countdown from firing in the background; onResume reposts it with the
        // remaining delay.
        handler.removeCallbacks(livingTimer);
        mPPTMediaPlayer.pause();
        mVideoMediaPlayer.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same object that onCreateView prefers over the arguments on recreation.
        outState.putParcelable("COURSE_DATA", mPPTPlayPresenter.getPlayData());
    }
}
