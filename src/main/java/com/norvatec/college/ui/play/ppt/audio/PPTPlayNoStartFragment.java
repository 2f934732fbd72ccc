/*
 * Drives a timed slide lesson from one screen, both before and after the course's start time.
 * Before the start it shows a countdown view, with the first slide image when there is one, and
 * posts livingTimer to begin live audio at the start time. After the start, setData asks the
 * presenter which cue entry matches the elapsed time. It then starts the live stream at a matching
 * offset, either showing slides or pausing the stream for an embedded video. The controller's time
 * callbacks feed toPPTByTime, which turns pages or switches to videos. Lifecycle methods store
 * play state, pause both players and cancel the pending timer.
 */
package com.norvatec.college.ui.play.ppt.audio;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.norvatec.college.ui.courses.exam.CourseExamActivity;
import com.norvatec.college.ui.play.IAttendListener;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.image.ImageHelper;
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

    @BindView(R.id.course_no_start_with_ppt_view)
    ConstraintLayout mCourseWithPPTNoStartView;
    @BindView(R.id.course_with_ppt_to_start_time_tv)
    TextView mCourseWithPPTStartTimeTv;
    @BindView(R.id.first_ppt_image_view)
    ImageView mCourseWithPPTStartFirstPPTImageView;

    @BindView(R.id.course_start_time_tv)
    TextView mCourseStartTimeTv;
    @BindView(R.id.course_no_start_and_no_ppt_view)
    ConstraintLayout mCourseNoStartAndNoPptView;
    @BindView(R.id.video_player_view)
    PlayerView mVideoPlayerView;

    @BindView(R.id.video_player_layout)
    ConstraintLayout mVideoLayout;

    private PPTViewPageAdapter mPPTAdapter;
    private LivingPlayerController mLivingPlayerController;

    private SuVoiceMediaPlayer mPPTMediaPlayer;
    private SuMediaPlayer mVideoMediaPlayer;

    private PPTPlayPresenter mPPTPlayPresenter;

    /**
     * Courseware id of the last cue acted on. toPPTByTime only switches view when a cue's id
     * differs from it, so repeated ticks inside the same ware don't restart a video or reset the
     * page.
     */
    private long lastId = 0L;

    /**
     * Delays livingTimer until the start time. onResume removes the pending run before posting it
     * again, and onPause and onDestroy remove it so it cannot fire on a paused or destroyed view.
     */
    private Handler handler = new Handler();
    // 课程开始时切换到直播播放
    private Runnable livingTimer = () -> {
        LogUtils.e("开始播放");
        mCourseNoStartAndNoPptView.setVisibility(View.GONE);
        mCourseWithPPTNoStartView.setVisibility(View.GONE);
        mPPTViewPager.setVisibility(View.VISIBLE);
        mLivingPlayerController.setVisibility(View.VISIBLE);
        // Starts at position 0 because this runs at the moment the course begins.
        CourseLive courseLive = mPPTPlayPresenter.getPlayData().courseLive;
        String url = App.getCacheOrPlayUrl(mPPTPlayPresenter.getPlayData().course.getId(),
                courseLive.getPlayUrl());
        mLivingPlayerController.start(mPPTMediaPlayer, url, 0, true);
    };

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppt_play_no_start, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Saved state is read first, so data written by onSaveInstanceState (with isPlaying and
        // playPosition) wins over the original arguments.
        PPTPlayData courseData = null;
        if (savedInstanceState != null && savedInstanceState.containsKey("COURSE_DATA")) {
            Extras extras = new Extras(savedInstanceState);
            courseData = (PPTPlayData) extras.get("COURSE_DATA");
        }
        if (courseData == null) {
            courseData = (PPTPlayData) getExtras().get("COURSE_DATA");
        }
        mPPTPlayPresenter = new PPTPlayPresenter(this, courseData);
        bindPresenter(mPPTPlayPresenter);
        mPPTAdapter = new PPTViewPageAdapter();
        // Tapping a slide's video pauses the live audio through videoPlay, shows the video layer
        // and plays the clip from its beginning.
        mPPTAdapter.setOnVideoPlayListener(courseWare -> {
            // 暂停直播 播放回看视频
            mPPTMediaPlayer.videoPlay();
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoMediaPlayer.prepare(courseWare.getVideoUrl());
            mVideoMediaPlayer.seekTo(0);
            mVideoMediaPlayer.start();
        });
        mPPTViewPager.setAdapter(mPPTAdapter);
        // Keeps up to five pages on each side of the current one built, so jumping to a slide
        // doesn't rebuild it.
        mPPTViewPager.setOffscreenPageLimit(5);

        // If the fragment instance outlives its view, a player from an earlier onCreateView is
        // released before a new one replaces it.
        if (mPPTMediaPlayer != null) {
            mPPTMediaPlayer.release();
        }
        mPPTMediaPlayer = new SuVoiceMediaPlayer(getContext());
        mLivingPlayerController = view.findViewById(R.id.living_player_controller);
        // 播放状态监听
        mLivingPlayerController.setOnFullScreenListener(this::onFullScreen);
        mLivingPlayerController.setOnStateListener(this::setOnState);
        mLivingPlayerController.setOnQuestionStartListener(() -> {
            PPTPlayData playData = mPPTPlayPresenter.getPlayData();
            CourseExamActivity.start(getContext(), playData.course.getName(), playData.courseQuestions);
        });

        mLivingPlayerController.setOnTimeChangeListener(this::toPPTByTime);
        // When an embedded video ends, exitVideo hides it and resumes the live audio.
        mVideoMediaPlayer = new SuMediaPlayer(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                // 退出视频
                PPTPlayNoStartFragment.this.exitVideo();
            }
        };
        // Controls are turned off because playback is driven by the timeline, not by the user.
        mVideoPlayerView.setPlayer(mVideoMediaPlayer.getExoPlayer());
        mVideoPlayerView.setUseController(false);
        // 设置视频 时间监听
        mVideoMediaPlayer.setOnTimeChangeListener(aLong -> {
            // UI同步进度条
            Date startTime = mPPTPlayPresenter.getPlayData().course.getStartTime();
            long millis = System.currentTimeMillis() - startTime.getTime();
            mLivingPlayerController.setProgressValue(millis);
        });

        // initData calls setData straight away, so it must come after both players and all
        // listeners exist.
        mPPTPlayPresenter.initData();
        return view;
    }

    /**
     * 旋转屏幕
     */
    private void onFullScreen(boolean fullScreen) {
        getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Receives a playback position from the controller. The progress bar is set from the wall
     * clock, and the position is used only for the cue lookup. A video cue hides the slides, plays
     * its clip and pauses live audio. A slide cue only moves the pager.
     */
    private void toPPTByTime(long position) {
        Date startTime = mPPTPlayPresenter.getPlayData().course.getStartTime();
        long millis = System.currentTimeMillis() - startTime.getTime();
        mLivingPlayerController.setProgressValue(millis);

        LogUtils.d(DateUtils.millis2MMss(position));
        Lrc lrc = mPPTPlayPresenter.getLrcByTime(position);
        if (lrc == null) {
            return;
        }
        if(lastId != lrc.getCourseWareId()) {
            LogUtils.d("lrc:" + lrc.getCourseWareId());
            lastId = lrc.getCourseWareId();
            if (lrc.getWareType() == 1) {
                // 视频类型
                LogUtils.d(""+lrc.getCourseWareId());
                mPPTPlayerLayout.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.VISIBLE);
                mVideoMediaPlayer.prepare(lrc.getUrl());
                mVideoMediaPlayer.start();
                mPPTMediaPlayer.videoPlay();
            } else {
                // PPT类型
                int slideIndex = lrc.getPosition();
                // Ignores cue indexes outside the adapter's pages, for example a cue pointing at
                // slide 12 when only 10 slides are loaded.
                if(slideIndex >= 0 && slideIndex < mPPTAdapter.getCount()) {
                    mPPTViewPager.setCurrentItem(slideIndex);
                }
            }
        }
    }

    @Override
    public void onResume(boolean isFirst) {
        if (isFirst) {
        } else {
            if (mPPTPlayPresenter.getPlayData().isPlaying) {
                //开始播放
                mPPTPlayPresenter.initData();
            } else if (mLivingPlayerController.getVisibility() != View.VISIBLE) {
                long delay = mPPTPlayPresenter.getPlayData().course.getStartTime().getTime() - System.currentTimeMillis();
                handler.removeCallbacks(livingTimer);
                handler.postDelayed(livingTimer, Math.max(0, delay));
            }
        }
    }

    @Override
    public void setData(PPTPlayData courseData) {
        Course course = courseData.course;
        CourseLive courseLive = courseData.courseLive;
        List<CourseWare> courseWares = courseData.courseWares;
        long diff = System.currentTimeMillis() - course.getStartTime().getTime();
        // Example: if the start is 10:00 and now is 09:58, diff is -120000, so the countdown shows
        // and livingTimer is posted 120000 ms later.
        if (diff < 0) {
            CourseWare firstCourseWare = CollectionUtils.getFirstOrNull(courseWares);

            if (firstCourseWare != null && firstCourseWare.getImageUrl() != null) {
                mCourseWithPPTNoStartView.setVisibility(View.VISIBLE);
                mCourseNoStartAndNoPptView.setVisibility(View.GONE);
                mCourseWithPPTStartTimeTv.setText(CommonUtils.getPPTStartTime(course.getStartTime()));
                ImageHelper.load(firstCourseWare.getImageUrl()).fitCenter().noPlaceholder().into(mCourseWithPPTStartFirstPPTImageView);
            } else {
                // 未开始
                mCourseNoStartAndNoPptView.setVisibility(View.VISIBLE);
                mCourseWithPPTNoStartView.setVisibility(View.GONE);
                mCourseStartTimeTv.setText(CommonUtils.getPPTStartTime(course.getStartTime()));
            }


            mPPTViewPager.setVisibility(View.GONE);
            mLivingPlayerController.setVisibility(View.GONE);

            // Slides are loaded now so the pager already has them when livingTimer makes it
            // visible.
            if (courseWares != null) {
                mPPTAdapter.setDataCollection(courseWares);
            }

            handler.postDelayed(livingTimer, Math.abs(diff));
        } else {
            // 开始了
            mCourseWithPPTNoStartView.setVisibility(View.GONE);
            mCourseNoStartAndNoPptView.setVisibility(View.GONE);
            mPPTViewPager.setVisibility(View.VISIBLE);
            mLivingPlayerController.setVisibility(View.VISIBLE);

            // Visitors without membership get the live stream from offset 0 with no slide or video
            // syncing.
            boolean noMember = CourseMember.isNull(courseData.courseMember);
            if (noMember) {
                String url = "";
                if (courseLive != null) {
                    url = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                }
                // 游客直接播放直播
                mLivingPlayerController.start(mPPTMediaPlayer, url, 0, false);
            } else {
                mPPTAdapter.setDataCollection(courseWares);
                // Playback is possible only while the elapsed time is under the recorded length
                // plus all embedded video time. For example, 3600000 + 600000 allows 70 minutes;
                // after that the controller is put in the finished state.
                if (diff < course.getRecordDuration() + mPPTPlayPresenter.getVideoSum()) {
                    Lrc lrc = mPPTPlayPresenter.getLivingLrc(diff);
                    if(lrc != null) {
                        LogUtils.d("start lrc:" + lrc.getCourseWareId());

                        String url = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                        if (lrc.getWareType() == 1) {
                            mPPTPlayerLayout.setVisibility(View.GONE);
                            mVideoLayout.setVisibility(View.VISIBLE);

                            // Example: diff 100000, a cue time converting to 60000 and a videoSum
                            // of 20000 give offset 80000, rollback 20000 and livePosition 60000.
                            // The clip resumes 20 s in, and the live audio is parked at 60000,
                            // ready for when the clip ends.
                            long offset = DateUtils.MMss2millis(lrc.getTime()) + lrc.getVideoSum();
                            long rollback = diff - offset;
                            long livePosition = diff - lrc.getVideoSum() - rollback;

                            LogUtils.d("start:" + DateUtils.millis2MMss( livePosition));
                            mLivingPlayerController.start(mPPTMediaPlayer, url, livePosition, false);
                            mPPTMediaPlayer.videoPlay();
                            mVideoMediaPlayer.prepare(lrc.getUrl());
                            mVideoMediaPlayer.seekTo(rollback);
                            mVideoMediaPlayer.start();
                        } else {
                            // The live audio pauses during videos, so the video time played before
                            // this cue is subtracted from the elapsed time to get the audio
                            // position.
                            long livePosition = diff - lrc.getVideoSum();
                            mLivingPlayerController.start(mPPTMediaPlayer, url, livePosition, true);
                            toPPTByTime(livePosition);
                        }
                    } else {
                        LogUtils.e("没找到歌词信息，估计没设置PPT");
                    }
                } else {
                    mLivingPlayerController.setState(SuVoiceMediaPlayer.STATE_FINISH);
                }
            }
        }
        // The question button shows only when the course has questions.
        mLivingPlayerController.setQuestionVisibility(CollectionUtils.isEmpty(courseData.courseQuestions) ? View.GONE : View.VISIBLE);

        // Swiping and per-slide play buttons are off because the page follows the timeline.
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
        unbinder.unbind();
        // Only the video player is released here; onDestroy releases both players and clears the
        // timer.
        mVideoMediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPPTMediaPlayer.release();
        mVideoMediaPlayer.release();
        handler.removeCallbacks(livingTimer);
    }


    /**
     * Undoes video mode: pauses the clip, shows the slides again and lets the live player leave
     * its video pause.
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
        mPPTAdapter.notifyDataSetChanged();

        // Keeps the controller's full-screen state in step with the real orientation, including
        // after onFullScreen requests a rotation.
        mLivingPlayerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onPause() {
        super.onPause();
        PPTPlayData playData = mPPTPlayPresenter.getPlayData();
        // onResume uses isPlaying to decide whether to rebuild playback, and onSaveInstanceState
        // stores both values.
        playData.isPlaying = mPPTMediaPlayer.isPlaying();
        playData.playPosition = mPPTMediaPlayer.getCurrentPosition();
        handler.removeCallbacks(livingTimer);
        mPPTMediaPlayer.pause();
        mVideoMediaPlayer.pause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this back under the same key.
        outState.putSerializable("COURSE_DATA", mPPTPlayPresenter.getPlayData());
    }

    /**
     * Attendance tracking starts when playback starts and stops on finish or pause; other states
     * leave it unchanged.
     */
    private void setOnState(Integer integer) {
        switch (integer) {
            case SuVoiceMediaPlayer.STATE_PLAYING:
                IAttendListener.start(getActivity(), 1);
                break;
            case SuVoiceMediaPlayer.STATE_FINISH:
            case SuVoiceMediaPlayer.STATE_PAUSE:
                IAttendListener.stop(getActivity());
        }
    }
}
