/*
 * Plays back a finished course. Audio runs through a SuVoiceMediaPlayer driven by a
 * LiveEndController, and a ViewPager of slides follows the Lrc entry for the current audio time. A
 * second SuMediaPlayer takes over the screen for video slides. onCreateView restores PPTPlayData,
 * binds a PPTPlayPresenter, wires both players and all controller callbacks, and calls initData
 * last; setData then starts review playback. The shared PPTPlayData carries the playing flag and
 * position between onPause, onResume and saved state, and onDestroy persists the position per
 * course in AccountConfig.
 */
package com.norvatec.college.ui.play.ppt.audio;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.config.AccountConfig;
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
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.utils.voice.SuVoiceMediaPlayer;
import com.norvatec.college.widget.controller.LiveEndController;
import com.norvatec.college.widget.controller.VideoPlayerController;

import java.util.List;

public class PPTPlayEndFragment extends PPTPlayFragment implements PPTPlayView, ViewPager.OnPageChangeListener {

    /**
     * Replay cap of 300 000 for viewers with no membership; setData uses a recording's own
     * duration when it is shorter.
     */
    private static final int NO_BUY_MAX_LENGTH = 300 * 1000;
    @BindView(R.id.ppt_player_layout)
    ConstraintLayout mPPTPlayerLayout;
    @BindView(R.id.ppt_player_pager)
    ViewPager mPPTViewPager;
    @BindView(R.id.backToPPT)
    TextView mBackToPPT;
    @BindView(R.id.course_start_time_tv)
    TextView mCourseStartTimeTv;
    @BindView(R.id.course_no_start_and_no_ppt_view)
    ConstraintLayout mCourseNoStartAndNoPptView;
    @BindView(R.id.ppt_player_controller)
    LiveEndController mPPTPlayerController;
    @BindView(R.id.video_player_view)
    PlayerView mVideoPlayerView;
    @BindView(R.id.video_player_controller)
    VideoPlayerController mVideoPlayerController;
    @BindView(R.id.video_player_layout)
    ConstraintLayout mVideoLayout;

    private Unbinder unbinder;
    private PPTViewPageAdapter mPPTAdapter;
    private SuVoiceMediaPlayer mPPTMediaPlayer;
    /**
     * Audio time at which the last video slide was triggered, compared against later time updates
     * in setTimeChange.
     */
    private long lastVideoTime = 0L;
    /**
     * When true, time updates move the pager to the current Lrc slide; a drag or a controller page
     * step sets it false until back-to-PPT is pressed.
     */
    private boolean autoScroll = true;
    private PPTPlayPresenter mPPTPlayPresenter;
    private SuMediaPlayer mVideoMediaPlayer;

    public static PPTPlayEndFragment newInstance(PPTPlayData playData) {
        Bundle args = new Bundle();
        args.putSerializable(PPTPlayFragment.KEY_COURSE_DATA, playData);
        PPTPlayEndFragment fragment = new PPTPlayEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ppt_play, container, false);
        unbinder = ButterKnife.bind(this, v);
        PPTPlayData playData = null;
        // Saved state wins so a recreated fragment resumes from the position and flag captured in
        // onPause.
        if (savedInstanceState != null && savedInstanceState.containsKey(PPTPlayFragment.KEY_COURSE_DATA)) {
            Extras extras = new Extras(savedInstanceState);
            playData = (PPTPlayData) extras.get(PPTPlayFragment.KEY_COURSE_DATA);
        }
        // Fresh start: take the arguments and replace playPosition with the value stored per
        // course id in onDestroy, defaulting to 0.
        if (playData == null) {
            playData = (PPTPlayData) getExtras().get(PPTPlayFragment.KEY_COURSE_DATA);
            long position = AccountConfig.getLongExtra("course_last_play_position_" + playData.course.getId(), 0L);
            playData.playPosition = position;
        }
        bindPresenter(mPPTPlayPresenter = new PPTPlayPresenter(this, playData));
        mPPTAdapter = new PPTViewPageAdapter();
        mPPTAdapter.setOnVideoPlayListener(courseWare -> playVideo(courseWare.getVideoUrl()));
        mPPTViewPager.setEnabled(true);
        mPPTViewPager.setAdapter(mPPTAdapter);
        // Keeps up to five pages on each side of the current slide attached.
        mPPTViewPager.setOffscreenPageLimit(5);
        mPPTViewPager.addOnPageChangeListener(this);
        // Releases a player left from an earlier view of this same fragment instance before
        // creating a new one.
        if (mPPTMediaPlayer != null) {
            mPPTMediaPlayer.release();
        }
        mPPTMediaPlayer = new SuVoiceMediaPlayer(getContext());
        mPPTPlayerController.setOnPPTChangeListener(this::onPPTChange);
        mPPTPlayerController.setOnStateListener(this::setOnState);
        mPPTPlayerController.setOnTimeChangeListener(this::setTimeChange);
        mPPTPlayerController.setOnQuestionStartListener(() -> {
            PPTPlayData data = mPPTPlayPresenter.getPlayData();
            CourseExamActivity.start(getContext(), data.course.getName(), data.courseQuestions);
        });

        if (mVideoMediaPlayer != null) {
            mVideoMediaPlayer.release();
        }
        // On clip end, exitVideo restores the slide layout and takes the audio player out of video
        // mode.
        mVideoMediaPlayer = new SuMediaPlayer(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                exitVideo();
            }
        };
        // The view's built-in controls are off; VideoPlayerController drives playback, and its
        // exit button also calls exitVideo.
        mVideoPlayerView.setPlayer(mVideoMediaPlayer.getExoPlayer());
        mVideoPlayerView.setUseController(false);
        mVideoPlayerController.setPlayer(mVideoMediaPlayer);

        mVideoPlayerController.setOnExitListener(this::exitVideo);
        mPPTPlayerController.setPlayer(mPPTMediaPlayer);

        // Runs after every player, adapter and listener is set, so any callback into setData finds
        // them ready.
        mPPTPlayPresenter.initData();

        return v;
    }

    /**
     * Maps audio states to attendance tracking: playing starts it with type 2, pause and finish
     * stop it, and finish also hides back-to-PPT. Other states are ignored.
     */
    private void setOnState(Integer integer) {
        switch (integer) {
            case SuVoiceMediaPlayer.STATE_PLAYING:
                // 直播状态
                IAttendListener.start(getActivity(), 2);
                break;
            case SuVoiceMediaPlayer.STATE_PAUSE:
                IAttendListener.stop(getActivity());
                break;
            case SuVoiceMediaPlayer.STATE_FINISH:
                mBackToPPT.setVisibility(View.GONE);
                IAttendListener.stop(getActivity());
                break;
        }
    }

    /**
     * Per audio time update: finds the Lrc for the time, pages to its slide when auto-scroll is on
     * and the index is within the adapter, and for a video slide while audio plays records the
     * time and switches to video.
     */
    private void setTimeChange(long time) {
        Lrc lrc = mPPTPlayPresenter.getLrcByTime(time);
        if (lrc == null) {
            return;
        }
        if (autoScroll) {
            int position = lrc.getPosition();
            if (position >= 0 && position < mPPTAdapter.getCount()) {
                mPPTViewPager.setCurrentItem(position);
            }
        }
        // 类型 1 为视频课件
        if (lrc.getWareType() == 1 && mPPTMediaPlayer.isPlaying()) {
            lastVideoTime = time;
            mPPTPlayPresenter.setLastVideoPosition(lrc.getPosition());
            playVideo(lrc.getUrl());
        } else {
            // The last video position is cleared to -1 only once time is more than 1000 from the
            // trigger: trigger at 60000, an update at 60800 keeps it, 61500 clears it.
            if (Math.abs(time - lastVideoTime) > 1000) {
                mPPTPlayPresenter.setLastVideoPosition(-1L);
            }
        }
    }

    /**
     * Also reached from the adapter's play button. Puts audio into video mode, swaps layouts,
     * resolves the URL by course id through App.getCacheOrPlayUrl and plays from 0.
     */
    private void playVideo(String videoUrl) {
        mPPTMediaPlayer.videoPlay();
        mPPTPlayerLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.VISIBLE);
        videoUrl = App.getCacheOrPlayUrl(mPPTPlayPresenter.getPlayData().course.getId(), videoUrl);
        mVideoMediaPlayer.prepare(videoUrl);
        mVideoMediaPlayer.seekTo(0L);
        mVideoMediaPlayer.start();
    }

    @Override
    public void onResume(boolean isFirstResume) {
        if (isFirstResume) {
            return;
        }
        if (mPPTPlayPresenter.getPlayData().isPlaying) {
            mPPTPlayPresenter.initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a user drag counts; setCurrentItem from auto-scroll never reports the dragging
        // state.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            preventAutoPlay();
        }
    }

    /**
     * Steps back one slide for negative direct, otherwise forward, clamped to the adapter bounds;
     * at item 0 with direct -1 the pager stays at 0. Then turns off auto-scroll.
     */
    private void onPPTChange(int direct) {
        if (direct < 0) {
            int index = mPPTViewPager.getCurrentItem() - 1;
            if (index < 0) {
                index = 0;
            }
            mPPTViewPager.setCurrentItem(index);
        } else {
            int index = mPPTViewPager.getCurrentItem() + 1;
            if (index >= mPPTAdapter.getCount()) {
                index = mPPTAdapter.getCount() - 1;
            }
            mPPTViewPager.setCurrentItem(index);
        }
        preventAutoPlay();
    }

    @OnClick({R.id.backToPPT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backToPPT:
                view.setVisibility(View.GONE);
                autoScroll = true;
                // Jumps straight to the slide for the current audio position instead of waiting
                // for the next time update.
                Lrc lrc = mPPTPlayPresenter.getLrcByTime(mPPTMediaPlayer.getCurrentPosition());
                if (lrc != null) {
                    mPPTViewPager.setCurrentItem(lrc.getPosition());
                }
                break;
        }
    }

    /**
     * Non-members get replay only for status 2, capped by NO_BUY_MAX_LENGTH: a 120000 recording
     * plays whole with longRecord false, a 600000 one is cut to 300000 with longRecord true, and
     * questions stay hidden. Members get the full recording from the cached or remote URL, with
     * questions shown when any exist.
     */
    @Override
    public void setData(PPTPlayData playData) {
        Course course = playData.course;
        CourseMember courseMember = playData.courseMember;
        CourseLive courseLive = playData.courseLive;
        List<CourseWare> courseWares = playData.courseWares;
        // Positive once the scheduled start has passed; negative while it is still in the future.
        long startTime = System.currentTimeMillis() - course.getStartTime().getTime();
        mVideoPlayerController.showExitBtn(true);
        mPPTAdapter.showPlayBtn(true);
        mPPTAdapter.setDataCollection(courseWares);
        mPPTAdapter.notifyDataSetChanged();
        // 直播结束，用户未购买 回放上限5分钟
        if (CourseMember.isNull(courseMember)) {
            if (course.getStatus() == 2) {
                int value = (int) playData.playPosition;
                boolean longRecord = true;
                int duration = NO_BUY_MAX_LENGTH;
                if (course.getRecordDuration() < NO_BUY_MAX_LENGTH) {
                    longRecord = false;
                    duration = course.getRecordDuration();
                }
                // With no live record or play URL, no review is started.
                if (courseLive == null || courseLive.getPlayUrl() == null) {
                    return;
                }
                mPPTPlayerController.startReview(courseLive.getPlayUrl(), duration, longRecord, value, playData.isPlaying);
                mPPTPlayerController.setProgressValue(value);
                mPPTPlayerController.setQuestionVisibility(View.GONE);
            }
        } else {
            // 直播已结束
            if (course.getStatus() == 2
                    || courseMember.getRole() == CourseMember.ROLE_TEACHER && startTime < 0 ||
                    courseMember.getRole() == CourseMember.ROLE_ADMIN && startTime < 0
                            && course.getRecordStatus() == 3) {
                if (courseLive == null) {
                    return;
                }
                int value = (int) playData.playPosition;
                String url = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                mPPTPlayerController.startReview(url, (long) course.getRecordDuration(), false, value, playData.isPlaying);
                mPPTPlayerController.setProgressValue(value);
                mPPTPlayerController.setQuestionVisibility(CollectionUtils.isEmpty(playData.courseQuestions) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    /**
     * Undoes playVideo: pauses video, shows the slides again and takes the audio player out of
     * video mode.
     */
    private void exitVideo() {
        mVideoMediaPlayer.pause();
        mVideoLayout.setVisibility(View.GONE);
        mPPTPlayerLayout.setVisibility(View.VISIBLE);
        mPPTMediaPlayer.exitVideo();
    }

    /**
     * Rebinds slides for the new orientation and puts the controller in full screen only for
     * landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPPTAdapter.notifyDataSetChanged();
        mPPTPlayerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Back-to-PPT appears only while audio is playing; auto-scroll is turned off either way.
     */
    private void preventAutoPlay() {
        autoScroll = false;
        if (!mPPTMediaPlayer.isPlaying()) {
            return;
        }
        mBackToPPT.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the playing flag and position in the shared play data before pausing both players;
     * onResume and onSaveInstanceState read them.
     */
    @Override
    public void onPause() {
        super.onPause();
        PPTPlayData playData = mPPTPlayPresenter.getPlayData();
        playData.isPlaying = mPPTMediaPlayer.isPlaying();
        playData.playPosition = mPPTMediaPlayer.getCurrentPosition();
        mPPTMediaPlayer.pause();
        mVideoMediaPlayer.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PPTPlayFragment.KEY_COURSE_DATA, mPPTPlayPresenter.getPlayData());
    }

    /**
     * Saves the audio position under the per-course key read in onCreateView, then releases both
     * players and stops attendance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        long position = mPPTMediaPlayer.getCurrentPosition();
        AccountConfig.saveLongExtra("course_last_play_position_" + mPPTPlayPresenter.getPlayData().course.getId(), position);
        mPPTMediaPlayer.release();
        mVideoMediaPlayer.release();
        IAttendListener.stop(getActivity());
    }
}
