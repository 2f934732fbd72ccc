/*
 * Hosts the course video player. onCreateView restores the course data from saved state or
 * arguments, creates a VideoPlayPresenter, wires the player's callbacks and sets up a marquee
 * showing the user id, then asks the presenter for data. Seek, position and play events all run
 * CheckPreview, which stops users without a membership at the trial length. setData decides from
 * the membership whether the course counts as bought. Play starts attendance tracking, while
 * pause, completion and view destruction stop it.
 */
package com.norvatec.college.ui.play.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.play.IAttendListener;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayData;
import com.easefun.polyv.livecommon.module.modules.marquee.IPLVMarqueeView;
import com.easefun.polyv.livecommon.module.modules.marquee.model.PLVMarqueeModel;
import com.norvatec.college.ui.play.video.player.PolyvNetworkDetection;
import com.norvatec.college.ui.play.video.player.PolyvPlayerMediaController;
import com.norvatec.college.utils.AppCompat;

public class PolyvPlayEndFragment extends VideoPlayFragment implements
        VideoPlayView {

    private Unbinder unbinder;

    @BindView(R.id.polyv_video_view)
    PolyvVideoView mVideoView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController mMediaController;
    @BindView(R.id.polyv_marquee_view)
    IPLVMarqueeView mMarqueeView;
    @BindView(R.id.no_buy_tips_view)
    View mNoBuyTipsView;
    @BindView(R.id.course_loading_view)
    View mCourseLoadingView;

    private PolyvNetworkDetection networkDetection;
    private View.OnClickListener flowButtonOnClickListener;
    private LinearLayout flowPlayLayout;
    private TextView flowPlayButton;
    private TextView cancelFlowPlayButton;

    /**
     * Starts false, so the trial limit is enforced from the first play until setData reports a
     * non-null membership.
     */
    private boolean mUserBought = false;
    // 未购买用户可试看的时长（毫秒）
    private static final int NO_BUY_MAX_LENGTH =  5 * 60 * 1000;
    /**
     * 新建播放器实例
     * @param data 课程数据
     */
    public static PolyvPlayEndFragment newInstance(PPTPlayData data) {
        // Stores the data under the "COURSE_DATA" key, the same key onCreateView reads back from
        // saved state or arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_DATA", data);
        PolyvPlayEndFragment fragment = new PolyvPlayEndFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private VideoPlayPresenter mPPTPlayPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_polyv_play, container, false);
        unbinder = ButterKnife.bind(this, view);

        ICoursePlayVideoView.VideoPlayData data = null;
        // Saved state takes priority over the fragment arguments whenever it holds the key.
        if (savedInstanceState != null && savedInstanceState.containsKey("COURSE_DATA")) {
            data = (ICoursePlayVideoView.VideoPlayData) new Extras(savedInstanceState).get("COURSE_DATA");
        }

        if (data == null) {
            data = (ICoursePlayVideoView.VideoPlayData) getExtras().get("COURSE_DATA");
        }
        // Stays visible until the player's onPrepared callback hides it.
        mCourseLoadingView.setVisibility(View.VISIBLE);
        mPPTPlayPresenter = new VideoPlayPresenter(this, data);
        bindPresenter(mPPTPlayPresenter);

        mMediaController.initConfig(container);
        // Assumes the data carries a course; a missing course throws here before the player is set
        // up.
        mMediaController.courseName = data.course.getName();

        mVideoView.setVid(data.course.getPolyvVid());
        mVideoView.setMediaController(mMediaController);
        mVideoView.changeBitRate(0);
        mVideoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
                mMediaController.preparedSRT(mVideoView);
            }
        });
        mVideoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mCourseLoadingView.setVisibility(View.GONE);
                mMediaController.preparedView();
                // The marquee starts only once the video is prepared, so it is not shown over the
                // loading view.
                if (mMarqueeView != null) {
                    mMarqueeView.start();
                }
            }
        });

        // Seek completion, position callbacks and play all run CheckPreview, so seeking past the
        // trial end is pulled back as well.
        mVideoView.setOnSeekCompleteListener(new IPolyvOnSeekCompleteListener2() {
            @Override
            public void onSeekComplete() {
                CheckPreview();
            }
        });
        mVideoView.setOnGetCurrentPositionListener(new IPolyvOnGetCurrentPositionListener() {
            @Override
            public void onGet(String path, int time) {
                CheckPreview();
            }
        });
        mVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {
                CheckPreview();
                // Attendance tracking starts on each play and is stopped on completion, pause and
                // onDestroyView.
                IAttendListener.start(getActivity(), 2);
            }

            @Override
            public void onCompletion() {
                IAttendListener.stop(getActivity());
            }

            @Override
            public void onPause() {
                IAttendListener.stop(getActivity());
            }
        });

        //初始化网络请求检测
        initNetworkDetection(0);

        // The marquee text is the account uid converted to a string.
        String userNick = String.valueOf(AccountHelper.getInstance().getUid());
        PLVMarqueeModel model = new PLVMarqueeModel();
        model.setUserName(userNick)//跑马灯内容
                .setFontAlpha(192)//跑马灯字体的透明度（0-255之间）
                .setFontSize(20)//跑马灯字体的大小（sp单位）
                .setFontColor(Color.parseColor("#d9d9d9"))//跑马灯字体颜色
                .setFilter(false)//是否给跑马灯字体加上滤镜效果
                .setFilterAlpha(255)//滤镜的透明度
                .setFilterColor(Color.BLACK)//滤镜颜色
                .setFilterBlurX(2)//滤镜模糊效果，x方向的模糊
                .setFilterBlurY(2)//滤镜模糊效果，y方向的模糊
                .setFilterStrength(4)//滤镜模糊效果的强弱
                .setSetting(1)//描边效果，：0-无描边，1-只有内描边，2-只有外描边，3-内外描边
                .setInterval(3)//动画运行的间隔（秒）
                .setTweenTime(1)//动画时间（秒），可以实现淡入跟淡出的效果
                .setLifeTime(2)//动画显示的生命周期（秒）
                .setSpeed(200)//动画速度
                .setAlwaysShowWhenRun(false)//跑动的时候无论如何都显示
                .setHiddenWhenPause(true);//暂停的时候不显示

        mMarqueeView.setPLVMarqueeModel(model);
        mPPTPlayPresenter.initData();
        return view;
    }

    /**
     * Does nothing once bought. Otherwise, a position of 310000 exceeds 300000, so the player
     * seeks to 300000, pauses and shows the tips view; a position of exactly 300000 passes,
     * because the test is strict.
     */
    private void CheckPreview()
    {
        if(!mUserBought){
            int playPosition = mVideoView.getCurrentPosition();
            if(playPosition > NO_BUY_MAX_LENGTH){
                mVideoView.seekTo(NO_BUY_MAX_LENGTH);
                mVideoView.pause();
                mNoBuyTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initNetworkDetection(int videoType) {
        networkDetection = new PolyvNetworkDetection(getContext());
        mMediaController.setPolyvNetworkDetetion(networkDetection, flowPlayLayout, flowPlayButton,
                cancelFlowPlayButton, videoType);
    }

    @Override
    public void setData(ICoursePlayVideoView.VideoPlayData videoPlayData) {
        Course course = videoPlayData.course;
        CourseMember courseMember = videoPlayData.courseMember;
        CourseLive courseLive = videoPlayData.courseLive;

        CourseMember currentCoursemember = courseMember;

        // Negative while the course start time is still in the future; getStartTime must be
        // non-null here.
        long pastTime = System.currentTimeMillis() - course.getStartTime().getTime();
        mUserBought = !CourseMember.isNull(courseMember);

        if (CourseMember.isNull(courseMember)) {//没购买
            if (course.getStatus() == 2) {
                long playPosition = videoPlayData.playPosition;
                if(course.getRecordDuration() < NO_BUY_MAX_LENGTH){
                    playPosition = course.getRecordDuration();
                }

                if (courseLive != null && courseLive.getPlayUrl() != null) {
                }
            }
        } else {//已购买
            // With a membership, the tips view is hidden when status is 2, or when role 1 is
            // before the start time, or when role 99 is before the start time with record status
            // 3, and only if a live record exists; getRole must be non-null.
            if (course.getStatus() == 2 ||
                    (currentCoursemember.getRole().intValue() == 1 && pastTime < 0) ||
                    (currentCoursemember.getRole().intValue() == 99 && pastTime < 0
                            && course.getRecordStatus() == 3)) {

                if (courseLive != null) {

                    mNoBuyTipsView.setVisibility(View.GONE);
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
    public void onResume(boolean firstResume) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IAttendListener.stop(getActivity());
        mVideoView.destroy();
        mMediaController.disable();
        networkDetection.destroy();
        unbinder.unbind();
    }

}
