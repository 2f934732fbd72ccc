/*
 * Plays a course recording through one SuMediaPlayer, which a LiveEndController drives and a
 * PlayerView renders. onCreateView restores the VideoPlayData from saved state, or else from the
 * arguments. In the arguments case it seeds the play position from the value AccountConfig stored
 * for this course id. The presenter then calls setData, which chooses the URL, playable length and
 * start position from membership, role, course status and time since start. onPause snapshots
 * playing state and position into the shared play data, onResume replays it, and onDestroyView
 * persists the position and releases the player. Player state changes start or stop attendance
 * through IAttendListener.
 */
package com.norvatec.college.ui.play.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.play.IAttendListener;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayData;
import com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.widget.controller.LiveEndController;

public class VideoPlayEndFragment extends VideoPlayFragment implements VideoPlayView {

    /**
     * Upper bound on the length handed to the controller for users without a membership. setData
     * takes the smaller of this and the record duration, so a 600000 recording is cut to 300000
     * while a 120000 one stays 120000.
     */
    private static final int NO_BUY_MAX_LENGTH = 300 * 1000;

    /**
     * Puts the play data under KEY_COURSE_DATA as the fragment arguments, where onCreateView reads
     * it when there is no saved state.
     */
    public static VideoPlayEndFragment newInstance(PPTPlayData playData) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_COURSE_DATA, playData);
        VideoPlayEndFragment fragment = new VideoPlayEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Owns the single VideoPlayData instance that onPause updates and that onSaveInstanceState and
     * onDestroyView read back.
     */
    private VideoPlayPresenter mPPTPlayPresenter;
    private Unbinder unbinder;

    @BindView(R.id.video_player_view)
    PlayerView mVideoPlayerView;

    /**
     * Created in onCreateView and shared by the controller and the PlayerView; released in
     * onDestroyView.
     */
    private SuMediaPlayer mPPTMediaPlayer;

    @BindView(R.id.video_player_controller)
    LiveEndController mPPTPlayerController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_play, container, false);
        // Must run before any use of mVideoPlayerView or mPPTPlayerController, which stay null
        // until bound.
        unbinder = ButterKnife.bind(this, root);

        VideoPlayData playData = null;
        // Saved state wins, so the position and isPlaying captured in onPause survive recreation
        // instead of being reset from the arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_COURSE_DATA)) {
            Extras extras = new Extras(savedInstanceState);
            playData = extras.get(KEY_COURSE_DATA);
        }

        if (playData == null) {
            playData = getExtras().get(KEY_COURSE_DATA);
            // Fresh start: the position saved by onDestroyView under the same per-course key
            // replaces the argument value, defaulting to 0; playData.course must be non-null here.
            long position = AccountConfig.getLongExtra("course_last_play_position_" + playData.course.getId(), 0);
            playData.playPosition = position;
        }

        mPPTPlayPresenter = new VideoPlayPresenter(this, playData);
        bindPresenter(mPPTPlayPresenter);
        mPPTMediaPlayer = new SuMediaPlayer(getContext());
        // The controller and the view share one player: the controller drives playback and the
        // view renders its ExoPlayer.
        mPPTPlayerController.setPlayer(mPPTMediaPlayer, false);
        mVideoPlayerView.setPlayer(mPPTMediaPlayer.getExoPlayer());
        mPPTPlayerController.setOnStateListener(this::setOnState);
        // initData calls setData straight back, so the player and the controller must be wired
        // before this line.
        mPPTPlayPresenter.initData();
        return root;
    }

    /**
     * Playing starts attendance with argument 2 (the not-started fragment passes 1); pause and
     * finish stop it; other states are ignored.
     */
    private void setOnState(int state) {
        switch (state) {
            case SuMediaPlayer.STATE_PLAYING:
                IAttendListener.start(getActivity(), 2);
                break;
            case SuMediaPlayer.STATE_PAUSE:
            case SuMediaPlayer.STATE_FINISH:
                IAttendListener.stop(getActivity());
                break;
        }
    }

    private void setTimeChange(long length) {
        mPPTPlayerController.setProgressValue(length);
    }


    @Override
    public void onResume(boolean isFirst) {
        // The first resume is skipped because onCreateView already ran initData; later resumes
        // restart playback only if onPause recorded that it was playing.
        if (isFirst) {
            return;
        }

        VideoPlayData playData = mPPTPlayPresenter.getPlayData();

        if (playData.isPlaying) {
            mPPTPlayPresenter.initData();
        }
    }

    @Override
    public void setData(VideoPlayData data) {
        Course course = data.course;
        CourseMember courseMember = data.courseMember;
        CourseLive courseLive = data.courseLive;
        // Milliseconds elapsed since the course start time; a negative value means the start is
        // still in the future.
        long currentTime = System.currentTimeMillis() - course.getStartTime().getTime();
        if (CourseMember.isNull(courseMember)) {
            // Without a membership, only status 2 courses with a non-null play URL start anything;
            // in every other case the controller is left idle.
            if (course.getStatus() == 2) {
                int position = (int) data.playPosition;
                // non-members only get a capped preview of the recording
                int length = course.getRecordDuration() < NO_BUY_MAX_LENGTH ?
                        course.getRecordDuration() : NO_BUY_MAX_LENGTH;

                if (courseLive != null && courseLive.getPlayUrl() != null) {
                    mPPTPlayerController.startReview(courseLive.getPlayUrl(), length, position, data.isPlaying);
                    setTimeChange(position);
                    // The question entry is always hidden for users without a membership.
                    mPPTPlayerController.setQuestionVisibility(View.GONE);
                }
            }
        } else {
            // Members get the full recording when status is 2, or when a teacher views before the
            // start, or when an admin views before the start with record status 3. These match the
            // cases in which VideoPlayFragment picks this class.
            if (course.getStatus() == 2 ||
                    (courseMember.getRole() == CourseMember.ROLE_TEACHER
                            && currentTime < 0) ||
                    (courseMember.getRole() == CourseMember.ROLE_ADMIN
                            && currentTime < 0 && course.getRecordStatus() == 3)) {

                if (courseLive != null) {
                    int position = (int) data.playPosition;
                    // Unlike the non-member path, the URL goes through App.getCacheOrPlayUrl with
                    // the course id, and the length is the full record duration.
                    String playUrl = App.getCacheOrPlayUrl(course.getId(), courseLive.getPlayUrl());
                    mPPTPlayerController.startReview(playUrl, course.getRecordDuration(), position, data.isPlaying);
                    setTimeChange(position);
                    // The question entry is shown only when the play data carries a non-empty
                    // question list.
                    mPPTPlayerController.setQuestionVisibility(CollectionUtils.isEmpty(data.courseQuestions) ?
                            View.GONE : View.VISIBLE);
                }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The player is not a bound field, so it is still usable after unbind. Its position is
        // read before release and saved under the key that onCreateView reads.
        long position = mPPTMediaPlayer.getCurrentPosition();
        AccountConfig.saveLongExtra("course_last_play_position_" + mPPTPlayPresenter.getPlayData().course.getId(),
                position);
        mPPTMediaPlayer.release();
        IAttendListener.stop(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("onConfigurationChanged");
        // Full-screen mode follows the new orientation: landscape turns it on and any other
        // orientation turns it off.
        mPPTPlayerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayData data = mPPTPlayPresenter.getPlayData();
        // Read before pause(), otherwise isPlaying would always be stored as false and onResume
        // would never restart playback.
        data.isPlaying = mPPTMediaPlayer.isPlaying();
        data.playPosition = mPPTMediaPlayer.getCurrentPosition();
        mPPTMediaPlayer.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same mutable play data, so a recreated fragment resumes with the position and
        // playing flag from onPause.
        outState.putSerializable(KEY_COURSE_DATA, mPPTPlayPresenter.getPlayData());
    }
}
