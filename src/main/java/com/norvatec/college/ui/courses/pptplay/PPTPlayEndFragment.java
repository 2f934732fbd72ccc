/*
 * Plays back a finished lesson as a slide pager kept in step with a voice recording, plus an
 * embedded video player that takes over the screen when a slide carries video. onCreateView
 * restores the PPTPlayData and wires the presenter, the adapter, both players and the controller
 * callbacks, then calls initData; setData later receives the data and starts review playback. Time
 * updates from the voice player flow through setTimeChange, which moves the progress bar, finds
 * the Lrc entry for that time, turns the page and may switch to video. The shared autoScroll flag
 * goes off when the user pages by hand during playback, and the back-to-PPT button turns it on
 * again. onPause stores the playing flag and position in the presenter's data, and
 * onSaveInstanceState parcels that data, so a recreated view resumes from there.
 */
package com.norvatec.college.ui.courses.pptplay;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.App;
import com.norvatec.college.R;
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
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.utils.voice.SuVoiceMediaPlayer;
import com.norvatec.college.widget.SeekBar;
import com.norvatec.college.widget.controller.LiveEndController;
import com.norvatec.college.widget.controller.VideoPlayerController;

import java.util.List;

public class PPTPlayEndFragment extends PPTPlayFragment implements PPTPlayView, ViewPager.OnPageChangeListener {

    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes; caps the playable length for viewers without a
     * course membership.
     */
    private static final int NO_BUY_MAX_LENGTH = 5 * 60 * 1000;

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

    // 自动滚动
    private boolean autoScroll = true;

    private PPTViewPageAdapter mPPTAdapter;

    /**
     * Voice player that drives the slide timeline; its time callbacks feed setTimeChange.
     */
    private SuVoiceMediaPlayer mPPTMediaPlayer;
    /**
     * Player for videos embedded in slides, shown inside mVideoLayout in place of the slide
     * layout.
     */
    private SuMediaPlayer mVideoMediaPlayer;

    private Unbinder unbinder;

    private PPTPlayPresenter mPPTPlayPresenter;

    /**
     * Puts the data under KEY_COURSE_DATA as a parcelable argument, which onCreateView reads when
     * there is no saved state.
     */
    public static PPTPlayEndFragment newInstance(PPTPlayData data) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_COURSE_DATA, data);
        PPTPlayEndFragment fragment = new PPTPlayEndFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ppt_play, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Saved state is checked first so the position and playing flag captured in onPause
        // survive recreation; the arguments are only the fallback.
        PPTPlayData playData = null;
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_COURSE_DATA)) {
            playData = (PPTPlayData) new Extras(savedInstanceState).get(PPTPlayFragment.KEY_COURSE_DATA);
        }
        if (playData == null) {
            playData = (PPTPlayData) getExtras().get(KEY_COURSE_DATA);
        }

        mPPTPlayPresenter = new PPTPlayPresenter(PPTPlayEndFragment.this, playData);
        bindPresenter(mPPTPlayPresenter);


        mPPTAdapter = new PPTViewPageAdapter();
        // Tapping a slide's play button opens that ware's video, the same path used when the
        // timeline reaches a video entry.
        mPPTAdapter.setOnVideoPlayListener(ware -> playVideo(ware.getVideoUrl()));
        mPPTViewPager.setEnabled(true);
        mPPTViewPager.setAdapter(mPPTAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby slides are not
        // rebuilt when the timeline jumps.
        mPPTViewPager.setOffscreenPageLimit(5);
        mPPTViewPager.addOnPageChangeListener(this);

        // onCreateView can run again for the same fragment after onDestroyView, which releases
        // only the video player, so an earlier voice player is released before it is replaced.
        if (mPPTMediaPlayer != null) {
            mPPTMediaPlayer.release();
        }
        mPPTMediaPlayer = new SuVoiceMediaPlayer(getContext()) {

            // At the end of playback the voice rewinds to 0, the back button is hidden and the
            // pager returns to the slide for time 0.
            @Override
            public void onFinish() {
                super.onFinish();
                mPPTMediaPlayer.seekTo(0);
                mBackToPPT.setVisibility(View.GONE);
                setTimeChange(0);
            }
        };

        mPPTPlayerController.setPlayer(mPPTMediaPlayer);
        mPPTPlayerController.setOnPPTChangeListener(this::onPPTChange);
        mPPTMediaPlayer.setOnTimeChangeListener(this::setTimeChange);

        // Opens the exam with the course name and questions from the presenter's current data, not
        // from the data captured at creation.
        mPPTPlayerController.setOnQuestionStartListener(() -> {
            PPTPlayData currentPlayData = mPPTPlayPresenter.getPlayData();
            CourseExamActivity.start(getContext(), currentPlayData.course.getName(), currentPlayData.courseQuestions);
        });

        // The seek bar labels its position as minutes and seconds, and a finished seek moves the
        // voice and resyncs the slide.
        mPPTPlayerController.setOnSeekChangeListener(new SeekBar.OnSeekChangeListener() {

            @Override
            public String getText(SeekBar seekBar, long progress) {
                return DateUtils.millis2MMss(progress);
            }

            @Override
            public void onSeekTo(SeekBar seekBar, long progress) {
                mPPTMediaPlayer.seekTo((int) progress);
                setTimeChange(progress);
            }
        });

        // When the embedded video ends, the screen returns to the slides.
        mVideoMediaPlayer = new SuMediaPlayer(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                PPTPlayEndFragment.this.exitVideo();
            }
        };

        mVideoPlayerView.setPlayer(mVideoMediaPlayer.getExoPlayer());
        // The player view's own controller is off because VideoPlayerController drives this
        // player.
        mVideoPlayerView.setUseController(false);
        mVideoPlayerController.setPlayer(mVideoMediaPlayer);
        mVideoPlayerController.setOnExitListener(this::exitVideo);

        // Called last, once every view and player is wired, because the loaded data is applied
        // through setData, which uses them all.
        mPPTPlayPresenter.initData();

        return rootView;
    }

    /**
     * Updates the progress bar for every tick, then turns the page only if the Lrc position is a
     * valid index; with 5 slides, position 3 is shown and position 7 is ignored.
     */
    private void setTimeChange(long progress) {
        mPPTPlayerController.setProgressValue(progress);

        Lrc lrc = mPPTPlayPresenter.getLrcByTime(progress);
        if (lrc == null) {
            return;
        }

        // Slides follow the audio while autoScroll is on, and also whenever the voice is paused,
        // so a seek while paused still moves the slide.
        if (autoScroll || !mPPTMediaPlayer.isPlaying()) {
            int position = lrc.getPosition();
            if (position >= 0 && position < mPPTAdapter.getCount()) {
                mPPTViewPager.setCurrentItem(position);
            }
        }

        // 视频
        if (lrc.getWareType() == 1 && mPPTMediaPlayer.isPlaying()) {
            // This only happens while the voice is playing, so seeking onto a video entry while
            // paused does not start the video.
            String url = lrc.getUrl();
            playVideo(url);
        }
    }

    /**
     * Tells the voice player it is entering video mode, swaps the slide layout for the video
     * layout, resolves the URL through the course's cache lookup and always starts the video from
     * 0; exitVideo undoes the swap.
     */
    private void playVideo(String url) {
        mPPTMediaPlayer.videoPlay();

        mPPTPlayerLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.VISIBLE);

        PPTPlayData playData = mPPTPlayPresenter.getPlayData();
        url = App.getCacheOrPlayUrl(playData.course.getId(), url);
        mVideoMediaPlayer.prepare(url);
        mVideoMediaPlayer.seekTo(0L);
        mVideoMediaPlayer.start();
    }

    /**
     * Only the not-visible case acts: if the stored data says playback was running, the data is
     * loaded again through initData.
     */
    @Override
    public void onResume(boolean visibility) {
        if (visibility) {
        } else {
            if (mPPTPlayPresenter.getPlayData().isPlaying) {
                mPPTPlayPresenter.initData();
            }
        }
    }

    /**
     * Chooses between member review with the full recording and non-member preview capped at
     * NO_BUY_MAX_LENGTH; early returns leave the pager without slides.
     */
    @Override
    public void setData(PPTPlayData playData) {
        Course course = playData.course;
        CourseMember courseMember = playData.courseMember;
        CourseLive courseLive = playData.courseLive;
        List<CourseWare> wares = playData.courseWares;

        // Negative while the course start lies in the future; a start 10 minutes ahead gives
        // -600000.
        long diff = System.currentTimeMillis() - course.getStartTime().getTime();

        // 显示退出
        mVideoPlayerController.showExitBtn(true);
        // 显示播放按钮
        mPPTAdapter.showPlayBtn(true);

        // A member may review when the status is 2, as a teacher before the start, or as an admin
        // before the start with record status 3; if none of these match, only the slide list at
        // the end is loaded.
        if (!CourseMember.isNull(courseMember)) {
            // 正常进入
            if (course.getStatus() == 2 ||
                    (courseMember.getRole() == CourseMember.ROLE_TEACHER && diff < 0) ||
                    (courseMember.getRole() == CourseMember.ROLE_ADMIN && diff < 0 && course.getRecordStatus() == 3)) {
                if (courseLive == null) {
                    return;
                }
                // Resumes from the position stored in onPause or restored from saved state, as
                // whole milliseconds.
                int playTime = (int) playData.playPosition;
                // Members get the play URL resolved through the course cache lookup; the
                // non-member branch passes the raw URL.
                String url = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                mPPTPlayerController.startReview(
                        url,
                        course.getRecordDuration(),
                        playTime,
                        playData.isPlaying
                );
                mPPTAdapter.setDataCollection(wares);
                mPPTAdapter.notifyDataSetChanged();
                setTimeChange(playTime);
                // The question button only shows when the data carries questions.
                mPPTPlayerController.setQuestionVisibility(CollectionUtils.isEmpty(playData.courseQuestions) ? View.GONE : View.VISIBLE);
            }
        } else {
            // Non-members can preview only courses whose status is 2.
            if (course.getStatus() != 2) {
                return;
            }

            int playTime = (int) playData.playPosition;

            // The result is the smaller of the two lengths: a 20-minute recording gives 300000 ms,
            // and a 3-minute one keeps its 180000 ms.
            long playableLength = course.getRecordDuration();
            if (playableLength < NO_BUY_MAX_LENGTH) {
                playableLength = course.getRecordDuration();
            } else {
                playableLength = NO_BUY_MAX_LENGTH;
            }
            if (courseLive == null || courseLive.getPlayUrl() == null) {
                return;
            }
            // In this branch the slides are loaded and synced before review starts, the reverse of
            // the member branch.
            mPPTAdapter.setDataCollection(wares);
            mPPTAdapter.notifyDataSetChanged();
            setTimeChange(playTime);
            mPPTPlayerController.startReview(courseLive.getPlayUrl(), (int) playableLength, playTime, playData.isPlaying);
            mPPTPlayerController.setQuestionVisibility(View.GONE);
        }

        // Reached after either branch unless it returned early, so a member who fails the review
        // condition still sees the slides.
        mPPTAdapter.setDataCollection(wares);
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
        // Clears the bound view fields; the video player is released here and rebuilt in the next
        // onCreateView.
        unbinder.unbind();
        mVideoMediaPlayer.release();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A hand drag of the pager detaches the slides from the audio while it plays.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            preventAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Final release of both players when the fragment itself is destroyed.
        mPPTMediaPlayer.release();
        mVideoMediaPlayer.release();
    }

    /**
     * Negative steps back and anything else steps forward, clamped to the pager range; with 4
     * slides on the last one, forward stays on index 3.
     */
    private void onPPTChange(int playOrPause) {
        if (playOrPause < 0) {
            int currentItem = mPPTViewPager.getCurrentItem() - 1;
            if (currentItem < 0) {
                currentItem = 0;
            }
            mPPTViewPager.setCurrentItem(currentItem);
        } else {
            int currentItem = mPPTViewPager.getCurrentItem() + 1;
            if (currentItem >= mPPTAdapter.getCount()) {
                currentItem = mPPTAdapter.getCount() - 1;
            }
            mPPTViewPager.setCurrentItem(currentItem);
        }

        preventAutoPlay();
    }

    /**
     * Turns auto-follow on again and jumps to the slide for the voice's current position.
     */
    @OnClick(R.id.backToPPT)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.backToPPT) {
            v.setVisibility(View.GONE);
            autoScroll = true;
            Lrc lrc = mPPTPlayPresenter.getLrcByTime(mPPTMediaPlayer.getCurrentPosition());
            if (lrc != null) {
                mPPTViewPager.setCurrentItem(lrc.getPosition());
            }
        }
    }

    /**
     * Pauses the video, swaps the slide layout back in and tells the voice player that video mode
     * ended.
     */
    private void exitVideo() {
        mVideoMediaPlayer.pause();
        mVideoLayout.setVisibility(View.GONE);
        mPPTPlayerLayout.setVisibility(View.VISIBLE);
        mPPTMediaPlayer.exitVideo();
    }

    /**
     * The pages are redrawn for the new size, and landscape puts the controller into full-screen
     * mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mPPTAdapter.notifyDataSetChanged();
        mPPTPlayerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Only takes effect while playing; when paused the slides already follow the timeline, so no
     * back button is needed.
     */
    private void preventAutoPlay() {
        if (!mPPTMediaPlayer.isPlaying()) {
            return;
        }

        autoScroll = false;
        mBackToPPT.setVisibility(View.VISIBLE);
    }

    /**
     * The state is read before pausing; read afterwards, isPlaying would always be stored as
     * false.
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
        // Saves the same data object that onPause just updated, which onCreateView prefers over
        // the arguments.
        outState.putParcelable(KEY_COURSE_DATA, mPPTPlayPresenter.getPlayData());
    }


}
