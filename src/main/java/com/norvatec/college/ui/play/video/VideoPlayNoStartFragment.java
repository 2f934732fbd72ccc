/*
 * Shows a countdown until the course start time, then switches to live playback in the same
 * fragment. A Handler timer posted for the remaining delay makes the switch. After the start,
 * members join at the offset elapsed since the start and non-members start from 0 without
 * autoplay. Play data is restored from saved state or the arguments, and the presenter calls
 * setData back. Full-screen requests change the activity orientation, and player state changes
 * drive attendance through IAttendListener.
 */
package com.norvatec.college.ui.play.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.exam.CourseExamActivity;
import com.norvatec.college.ui.play.IAttendListener;
import com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.widget.controller.LivingPlayerController;

public class VideoPlayNoStartFragment extends VideoPlayFragment implements VideoPlayView {

    private Unbinder unbinder;
    private VideoPlayPresenter mVideoPlayPresenter;
    @BindView(R.id.course_start_time_tv)
    TextView mCourseStartTimeTv;
    @BindView(R.id.course_no_start_and_no_ppt_view)
    ConstraintLayout mCourseNoStartAndNoPptView;
    @BindView(R.id.video_player_view)
    PlayerView mVideoPlayerView;
    private SuMediaPlayer mVideoMediaPlayer;
    private LivingPlayerController mLivingPlayerController;
    /**
     * Created with the looper of the thread that constructs the fragment; livingTimer runs on it.
     */
    private Handler handler = new Handler();

    // switches from the countdown view to live playback once the start time is reached
    private Runnable livingTimer = () -> {
        mCourseNoStartAndNoPptView.setVisibility(View.GONE);
        mLivingPlayerController.setVisibility(View.VISIBLE);
        mVideoPlayerView.setVisibility(View.VISIBLE);
        CourseLive courseLive = mVideoPlayPresenter.getPlayData().courseLive;
        String playUrl = App.getCacheOrPlayUrl(mVideoPlayPresenter.getPlayData().course.getId(), courseLive.getPlayUrl());
        mLivingPlayerController.start(mVideoMediaPlayer, playUrl, 0, true);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_play_no_start, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Unlike the recording fragment, no persisted per-course position is loaded; position
        // comes only from the saved state or the arguments.
        VideoPlayData playData = null;

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_COURSE_DATA)) {
            Extras extras = new Extras(savedInstanceState);
            playData = extras.get(KEY_COURSE_DATA);
        }

        if (playData == null) {
            playData = getExtras().get(KEY_COURSE_DATA);
        }

        mVideoPlayPresenter = new VideoPlayPresenter(this, playData);
        bindPresenter(mVideoPlayPresenter);
        mVideoMediaPlayer = new SuMediaPlayer(getContext());
        // The controller is looked up directly rather than bound, so the view binding never clears
        // it.
        mLivingPlayerController = root.findViewById(R.id.living_player_controller);
        mLivingPlayerController.setOnFullScreenListener(this::onFullScreen);
        mLivingPlayerController.setOnStateListener(this::setOnState);
        // Opens the exam screen with the course name and the question list taken from the current
        // play data.
        mLivingPlayerController.setOnQuestionStartListener(() -> {
            VideoPlayData videoPlayData = mVideoPlayPresenter.getPlayData();
            CourseExamActivity.start(getContext(), videoPlayData.course.getName(), videoPlayData.courseQuestions);
        });
        mVideoPlayerView.setPlayer(mVideoMediaPlayer.getExoPlayer());
        // Calls setData synchronously, so the controller listeners and the player must be set
        // first.
        mVideoPlayPresenter.initData();
        return root;
    }

    private void onFullScreen(boolean isFullScreen) {
        // Requests landscape for full screen and portrait otherwise; the controller's own
        // full-screen state follows later in onConfigurationChanged.
        int orient = isFullScreen ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        getActivity().setRequestedOrientation(orient);
    }

    @Override
    public void onResume(boolean isFirst) {
        if (isFirst) {
            return;
        }

        VideoPlayData data = mVideoPlayPresenter.getPlayData();

        // A visible countdown also triggers a re-init, because onPause removed the pending
        // livingTimer. Re-running setData reposts it with a fresh delay, or starts playback if the
        // start time has passed meanwhile.
        if (data.isPlaying || mCourseNoStartAndNoPptView.getVisibility() == View.VISIBLE) {
            mVideoPlayPresenter.initData();
        }
    }

    @Override
    public void setData(VideoPlayData data) {
        Course course = data.course;
        CourseLive courseLive = data.courseLive;
        long currentTime = System.currentTimeMillis() - course.getStartTime().getTime();
        // Example: a start 90000 ms away gives currentTime -90000, so the countdown shows and
        // livingTimer fires after 90000 ms.
        if (currentTime < 0) {
            mCourseNoStartAndNoPptView.setVisibility(View.VISIBLE);
            mCourseStartTimeTv.setText(CommonUtils.getPPTStartTime(course.getStartTime()));
            mLivingPlayerController.setVisibility(View.GONE);
            handler.postDelayed(livingTimer, Math.abs(currentTime));
        } else {
            mCourseNoStartAndNoPptView.setVisibility(View.GONE);
            mLivingPlayerController.setVisibility(View.VISIBLE);
            mVideoPlayerView.setVisibility(View.VISIBLE);
            // Non-members always start the stream at 0 without autoplay, however much time has
            // passed since the start.
            if (CourseMember.isNull(data.courseMember)) {
                String playUrl = Optional.of(App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl())).or("");
                mLivingPlayerController.start(mVideoMediaPlayer, playUrl, 0, false);
            } else if (currentTime < course.getRecordDuration()) {
                String playUrl = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                mLivingPlayerController.start(mVideoMediaPlayer, playUrl, currentTime, true);
            } else {
                mLivingPlayerController.setState(SuMediaPlayer.STATE_FINISH);
            }
        }


        // Runs in every branch, including the countdown, so the question entry is ready before
        // playback starts.
        mLivingPlayerController.setQuestionVisibility(CollectionUtils.isEmpty(data.courseQuestions) ?
                View.GONE : View.VISIBLE);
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
        mVideoMediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        // Removing the callback keeps livingTimer from touching views or the released player after
        // destruction.
        super.onDestroy();
        mVideoMediaPlayer.release();
        handler.removeCallbacks(livingTimer);
        IAttendListener.stop(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mLivingPlayerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayData data = mVideoPlayPresenter.getPlayData();
        // Captured before pausing so isPlaying reflects the real state. The countdown timer is
        // also cancelled here, and onResume reposts it.
        data.isPlaying = mVideoMediaPlayer.isPlaying();
        data.playPosition = mVideoMediaPlayer.getCurrentPosition();
        handler.removeCallbacks(livingTimer);
        mVideoMediaPlayer.pause();
        mVideoMediaPlayer.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_COURSE_DATA, mVideoPlayPresenter.getPlayData());
    }

    /**
     * Playing starts attendance with argument 1, unlike the recording fragment's 2; pause and
     * finish stop it.
     */
    private void setOnState(int state) {
        switch (state) {
            case SuMediaPlayer.STATE_PLAYING:
                IAttendListener.start(getActivity(), 1);
                break;
            case SuMediaPlayer.STATE_PAUSE:
            case SuMediaPlayer.STATE_FINISH:
                IAttendListener.stop(getActivity());
                break;
        }
    }
}
