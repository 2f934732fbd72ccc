/*
 * Loads the course, membership, live-record and question data for the video play screen, and
 * starts a WeChat payment for the course, reporting each result to an ICoursePlayVideoView. The
 * constructor seeds a VideoPlayData with whatever course, live and member objects the caller
 * already has. loadData reuses each non-null one instead of querying its repository, zips course
 * with membership, and fetches live and question data only when the record status is 2 or 3. The
 * result replaces the shared videoPlayData, which pay() and the getters read afterwards.
 */
package com.norvatec.college.ui.play.video;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.WechatBiz;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.repository.CourseLiveRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseQuestionRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxException;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayVideoPresenter extends BasePresenter {

    private ICoursePlayVideoView mLiveRoomView;

    private CourseRepository mCourseRepository;
    private CourseMemberRepository mCourseMemberRepository;
    private CourseLiveRepository mCourseLiveRepository;
    private CourseQuestionRepository mCourseQuestionRepository;
    private User mUser;

    /**
     * 微信支付
     */
    private WechatPayRepository mWechatPayRepository;
    private IWXAPI mWxapi;

    private ICoursePlayVideoView.VideoPlayData videoPlayData;

    /**
     * Taken from the course at construction and used as the key for every repository query in
     * loadData, so a course must be supplied even when it is later reloaded.
     */
    private long courseId;

    public CoursePlayVideoPresenter(ICoursePlayVideoView liveRoomView, IWXAPI wxapi, Course course, CourseLive courseLive, CourseMember courseMember) {
        // Dereferences course immediately, so passing a null course throws here rather than
        // falling back to a repository load.
        this.courseId = course.getId();
        videoPlayData = new ICoursePlayVideoView.VideoPlayData();
        videoPlayData.course = course;
        videoPlayData.courseLive = courseLive;
        videoPlayData.courseMember = courseMember;
        mWxapi = wxapi;
        init(liveRoomView);
    }

    /**
     * 初始化
     * @param liveRoomView liveRoomView
     */
    private void init(ICoursePlayVideoView liveRoomView) {
        mLiveRoomView = liveRoomView;
        mWechatPayRepository = WechatPayRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mCourseRepository = CourseRepository.create();
        mCourseLiveRepository = CourseLiveRepository.create();
        mCourseQuestionRepository = CourseQuestionRepository.create();

        // Captured once at construction; loadData and pay both call mUser.getId(), so they throw
        // if no account is signed in at that moment.
        mUser = AccountHelper.getInstance().getAccount();
    }

    /**
     * The caller has already built the fallback Flowable by calling the repository method, but it
     * is only subscribed, on the io scheduler, when the known value t is null; otherwise t is
     * emitted at once.
     */
    private <T> Flowable<T> ifNullFlowable(T t, Flowable<T> flowable) {
        if (t != null) {
            return Flowable.just(t);
        } else {
            return flowable.subscribeOn(Schedulers.io());
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        mLiveRoomView.showLoading("加载中。。。");

        Flowable<Course> courseFlowable = ifNullFlowable(videoPlayData.course, mCourseRepository.get(courseId));
        Flowable<CourseMember> courseMemberFlowable = ifNullFlowable(videoPlayData.courseMember, mCourseMemberRepository.isCourseMember(courseId, mUser.getId()));

        Flowable<CourseLive> courseLiveFlowable = ifNullFlowable(videoPlayData.courseLive, mCourseLiveRepository.getCourseLive(courseId));
        // Questions are never taken from the constructor data and are always queried, with
        // courseId narrowed to int, so ids above Integer.MAX_VALUE would wrap.
        Flowable<List<CourseQuestion>> courseQuestionListFlowable = mCourseQuestionRepository.query((int) courseId).subscribeOn(Schedulers.io());

        // zip pairs the first course with the first membership into a fresh VideoPlayData, so
        // isPlaying and playPosition return to their defaults (false and 0) after each load.
        addSubscription(Flowable.zip(
                courseFlowable, courseMemberFlowable, (course, courseMember) -> {
                    ICoursePlayVideoView.VideoPlayData data = new ICoursePlayVideoView.VideoPlayData();
                    data.course = course;
                    data.courseMember = courseMember;
                    return data;
                }).flatMap(pptPlayData -> {
            // Only record status 3 or 2 pulls in the live record and question list; any other
            // status leaves courseLive and courseQuestions null in the result.
            if (LangUtils.isEquals(pptPlayData.course.getRecordStatus(), 3) || (LangUtils.isEquals(pptPlayData.course.getRecordStatus(), 2))) {
                return Flowable.zip(courseLiveFlowable, courseQuestionListFlowable, (courseLive, list) -> {
                    pptPlayData.courseLive = courseLive;
                    pptPlayData.courseQuestions = list;
                    return pptPlayData;
                });
            }
            return Flowable.just(pptPlayData);
        }).compose(new AsynThread<>()).subscribe(pageData -> {
            mLiveRoomView.hideLoading();
            // Replacing the shared data here is what makes getCourse, getCourseMember and
            // getCourseQuestion return the loaded values instead of the constructor ones.
            videoPlayData = pageData;
            // A present membership is tagged with the current account via setSquirrelMember before
            // the view receives it.
            if(!CourseMember.isNull(pageData.courseMember)){
                videoPlayData.courseMember.setSquirrelMember(AccountHelper.getInstance().getAccount());
            }

            mLiveRoomView.setData(videoPlayData);
        }, (e -> {
            mLiveRoomView.hideLoading();
            mLiveRoomView.showError(RxException.create(e).getMessage());
        })));
    }

    /**
     * Builds the order from videoPlayData.course, so that course must be non-null; the view gets
     * onPaySuccess as soon as the repository's toPay Flowable emits, handled on the main thread.
     */
    public void pay() {
        mLiveRoomView.showLoading("正在提交中...");
        Course course = videoPlayData.course;
        WechatPay wechatPay = createWechatPay(mUser.getId(), course.getId(), course.getPrice(), course.getName());
        addSubscription(mWechatPayRepository.toPay(wechatPay, mWxapi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyPay -> {
                    mLiveRoomView.hideLoading();
                    mLiveRoomView.onPaySuccess();
                }, (e) -> {
                    mLiveRoomView.hideLoading();
                    mLiveRoomView.showError(e.getMessage());
                }));
    }

    /**
     * Money comes from the course price and the description from the course name, while the
     * terminal, user type, type and the single biz entry are fixed values for every course order.
     */
    private WechatPay createWechatPay(Long uid, Long courseId, Double money, String desc) {
        WechatPay wechatPay = new WechatPay();
        wechatPay.setTerminal("client-squirrel");
        wechatPay.setMoney(money);
        wechatPay.setUserType(2);
        wechatPay.setDesc(desc);
        wechatPay.setType(1);

        wechatPay.setSquirrelCourseId(courseId);
        wechatPay.setSquirrelMemberId(uid);

        List<WechatBiz> wechatBizs = new ArrayList<>();
        WechatBiz wechatBiz = new WechatBiz();
        wechatBiz.setBizType("squirrelCourse");
        wechatBizs.add(wechatBiz);
        wechatPay.setWechatBizs(wechatBizs);
        return wechatPay;
    }

    public Course getCourse() {
        return videoPlayData.course;
    }

    public List<CourseQuestion> getCourseQuestion() {
        return videoPlayData.courseQuestions;
    }

    public CourseMember getCourseMember() {
        return videoPlayData.courseMember;
    }
}
