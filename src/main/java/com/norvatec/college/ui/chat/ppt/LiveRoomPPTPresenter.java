/*
 * Loads what the live PPT classroom screen shows for one course, turns the live session's
 * courseware actions into a time-ordered cue list, and starts a WeChat payment for the course. One
 * constructor takes a preloaded course, live session and courseware list; the other takes only a
 * course id. loadData reuses preloaded parts and fetches the rest: course and membership first,
 * then live details for some record statuses. The result goes through toLrc and then to the view,
 * and it replaces mPPTPlayData, which pay and the getters read.
 */
package com.norvatec.college.ui.chat.ppt;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.bean.Lrc;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.WechatBiz;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.CourseLiveRepository;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.data.source.CourseQuestionRepository;
import com.norvatec.college.data.source.CourseRepository;
import com.norvatec.college.data.source.CourseWareRepository;
import com.norvatec.college.data.source.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.ui.chat.PPTPlayData;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxException;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播课堂的presenter
 */

public class LiveRoomPPTPresenter extends BasePresenter {
    /**
     * Receives the loading, error, data and payment callbacks.
     */
    private ILiveRoomPPTView mLiveRoomView;

    private WechatPayRepository mWechatPayRepository;
    private CourseMemberRepository mCourseMemberRepository;
    private CourseRepository mCourseRepository;
    private CourseLiveRepository mCourseLiveRepository;
    private CourseWareRepository mCourseWareRepository;
    private CourseQuestionRepository mCourseQuestionRepository;

    private IWXAPI mWxapi;
    private User mUser;
    /**
     * Used as the key for every repository query in loadData.
     */
    private long courseId;

    /**
     * Before loadData, holds the parts supplied to the constructor, which loadData uses instead of
     * fetching; after a successful load it is replaced by the loaded data.
     */
    private PPTPlayData mPPTPlayData;

    /**
     * Course member and questions are left unset, so loadData always fetches them.
     */
    LiveRoomPPTPresenter(ILiveRoomPPTView view, IWXAPI wxapi, Course course, CourseLive courseLive, List<CourseWare> courseWares) {
        this.courseId = course.getId();

        mPPTPlayData = new PPTPlayData();
        mPPTPlayData.course = course;
        mPPTPlayData.courseLive = courseLive;
        mPPTPlayData.courseWares = courseWares;

        mWxapi = wxapi;
        init(view);
    }

    /**
     * courseId is unboxed into the long field, so it must not be null.
     */
    LiveRoomPPTPresenter(ILiveRoomPPTView view, IWXAPI wxapi, Long courseId) {
        this.courseId = courseId;
        mPPTPlayData = new PPTPlayData();
        mWxapi = wxapi;
        init(view);
    }

    /**
     * The account is read once here; loadData and pay both call mUser.getId(), so an account has
     * to be present when the presenter is built.
     */
    private void init(ILiveRoomPPTView view) {
        mLiveRoomView = view;

        mWechatPayRepository = WechatPayRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mCourseRepository = CourseRepository.create();
        mCourseLiveRepository = CourseLiveRepository.create();
        mCourseWareRepository = CourseWareRepository.create();
        mCourseQuestionRepository = CourseQuestionRepository.create();

        mUser = AccountHelper.getInstance().getAccount();
    }

    /**
     * Returns the cached value as a one-item Flowable, or else the fallback subscribed on the io
     * scheduler. The caller still builds the fallback first, but it is only subscribed to when the
     * value is null.
     */
    private <T> Flowable<T> ifNullFlowable(T value, Flowable<T> defaultValue) {
        if (value != null) {
            return Flowable.just(value);
        } else {
            return defaultValue
                    .subscribeOn(Schedulers.io());
        }
    }

    public void loadData() {

        mLiveRoomView.showLoading("加载中。。。");

        Flowable<Course> courseFlowable = ifNullFlowable(mPPTPlayData.course, mCourseRepository.get(courseId));
        Flowable<CourseMember> courseMemberFlowable = ifNullFlowable(mPPTPlayData.courseMember, mCourseMemberRepository.isCourseMember(courseId, mUser.getId()));

        Flowable<CourseLive> courseLiveFlowable = ifNullFlowable(mPPTPlayData.courseLive, mCourseLiveRepository.getCourseLive(courseId));
        Flowable<List<CourseWare>> courseWaresFlowable = ifNullFlowable(mPPTPlayData.courseWares, mCourseWareRepository.queryCourseWare(courseId));
        // Questions have no cached copy and are always fetched.
        Flowable<List<CourseQuestion>> courseQuestionsFlowable = mCourseQuestionRepository.query((int) courseId).subscribeOn(Schedulers.io());

        // Waits for both course and membership, then starts a fresh PPTPlayData; preloaded values
        // reach it only through the flowables.
        addSubscription(Flowable.zip(
                courseFlowable,
                courseMemberFlowable,
                (course, courseMember) -> {
                    PPTPlayData data = new PPTPlayData();
                    data.course = course;
                    data.courseMember = courseMember;
                    return data;
                }
        ).flatMap(data -> {
                    // live details are only loaded for record status 3 or 2
                    if (!LangUtils.isEquals(data.course.getRecordStatus(), 3) &&
                            !LangUtils.isEquals(data.course.getRecordStatus(), 2)) {
                        // For other statuses, the live session, coursewares and questions stay
                        // null, so toLrc yields an empty cue list.
                        return Flowable.just(data);
                    } else {
                        // Runs the three fetches together; if any of them fails, the whole chain
                        // goes to the error handler below.
                        return Flowable.zip(
                                courseLiveFlowable, courseWaresFlowable, courseQuestionsFlowable,
                                (courseLive, courseWares, courseQuestions) -> {
                                    data.courseLive = courseLive;
                                    data.courseWares = courseWares;
                                    data.courseQuestions = courseQuestions;
                                    return data;
                                });
                    }
                }
        ).map(
                toLrc()
        ).compose(
                new AsynThread<>()
        ).subscribe(
                mPPTPlayData -> {

                    mLiveRoomView.hideLoading();
                    // The lambda parameter shadows the field, hence the explicit this; after this,
                    // the getters and pay see the newly loaded data.
                    this.mPPTPlayData = mPPTPlayData;
                    // Attaches the current account to the membership only when CourseMember.isNull
                    // says one exists.
                    if (!CourseMember.isNull(this.mPPTPlayData.courseMember)) {
                        this.mPPTPlayData.courseMember.setSquirrelMember(AccountHelper.getInstance().getAccount());
                    }
                    mLiveRoomView.setData(this.mPPTPlayData);

                }, e -> {

                    mLiveRoomView.hideLoading();
                    // Errors are passed through RxException before being shown.
                    mLiveRoomView.showError(RxException.create(e).getMessage());
                }
        ));
    }

    /**
     * Needs mPPTPlayData.course, either supplied to the constructor or loaded by loadData.
     */
    public void pay() {
        mLiveRoomView.showLoading("正在提交中...");
        Course course = mPPTPlayData.course;
        // The amount and description come from the course's price and name.
        WechatPay wp = createWechatPay(mUser.getId(), course.getId(), course.getPrice(), course.getName());

        // The payment call runs on the io scheduler, and its callbacks run on the Android main
        // thread.
        addSubscription(
                mWechatPayRepository.toPay(wp, mWxapi)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    mLiveRoomView.hideLoading();
                                    mLiveRoomView.onPaySuccess();

                                },
                                e -> {
                                    mLiveRoomView.hideLoading();
                                    mLiveRoomView.showError(e.getMessage());
                                }
                        )
        );
    }

    /**
     * Builds the payment request with fixed terminal, user type and type values and a single
     * WechatBiz entry carrying only a biz type.
     */
    private WechatPay createWechatPay(Long memberId, Long courseId, Double price, String name) {
        WechatPay wechatPay = new WechatPay();
        wechatPay.setTerminal("client-squirrel");
        wechatPay.setMoney(price);
        wechatPay.setUserType(2);
        wechatPay.setDesc(name);
        wechatPay.setType(1);
        wechatPay.setSquirrelCourseId(courseId);
        wechatPay.setSquirrelMemberId(memberId);

        List<WechatBiz> wechatBizs = new ArrayList<>();
        WechatBiz wechatBiz = new WechatBiz();
        wechatBiz.setBizType("squirrelCourse");
        wechatBizs.add(wechatBiz);
        wechatPay.setWechatBizs(wechatBizs);
        return wechatPay;
    }

    /**
     * Builds one cue per time listed in the live session's courseware action JSON and sorts the
     * cues by time. It also gives each cue the total video length of the cues before it.
     */
    private Function<PPTPlayData, PPTPlayData> toLrc() {


        return data -> {

            CourseLive courseLive = data.courseLive;
            List<CourseWare> courseWares = data.courseWares;
            List<Lrc> lrcs = new ArrayList<>();
            // Without coursewares or a live session, no cues are built.
            if (!CollectionUtils.isEmpty(courseWares) && courseLive != null) {
                Map<Long, CourseWare> courseWareIdMap = new HashMap<>();
                Map<Long, CourseWare> videoWareIdMap = new HashMap<>();
                for (int i = 0; i < courseWares.size(); i++) {
                    CourseWare ware = courseWares.get(i);
                    // A ware's position is its index in the list, used below as the sort
                    // tie-breaker.
                    ware.setPosition(i);
                    courseWareIdMap.put(ware.getId(), ware);

                    // type 1 is a video courseware
                    if (ware.getType() == CourseWare.TYPE_VIDEO) {
                        // Video wares are also indexed by videoWareId, because an action key may
                        // name that id instead of the ware id.
                        videoWareIdMap.put(ware.getVideoWareId(), ware);
                    }
                }
                String squirrelCoursewareAction = courseLive.getSquirrelCoursewareAction();

                if (!TextUtils.isEmpty(squirrelCoursewareAction)) {

                    // Expects an object mapping an id string to an array of time strings; for
                    // example, {"12":[t1,t2]} gives two cues for ware 12.
                    Map<String, String[]> squirrelCoursewareActionMap = JSONHelper.fromJson(squirrelCoursewareAction, new TypeReference<Map<String, String[]>>() {
                    });

                    for (Map.Entry<String, String[]> entry : squirrelCoursewareActionMap.entrySet()) {
                        // A non-numeric key throws NumberFormatException, which fails the map step
                        // and reaches loadData's error handler.
                        Long courseWareId = Long.valueOf(entry.getKey());
                        for (String time : entry.getValue()) {

                            // Ware ids are checked first, so an id found in both maps gives an
                            // image cue; an id found in neither is skipped.
                            CourseWare ware = courseWareIdMap.get(courseWareId);
                            if (ware != null) {
                                Lrc lrc = new Lrc();
                                lrc.setPosition(ware.getPosition());
                                lrc.setTime(time);
                                lrc.setCourseWareId(ware.getId());
                                lrc.setUrl(ware.getImageUrl());
                                // Ware type 0 marks an image cue; no video length is set on it
                                // here.
                                lrc.setWareType(0);
                                lrcs.add(lrc);
                            } else if (videoWareIdMap.containsKey(courseWareId)) {
                                Lrc lrc = new Lrc();
                                CourseWare videoWare = videoWareIdMap.get(courseWareId);
                                lrc.setPosition(videoWare.getPosition());
                                lrc.setTime(time);
                                // Requires a non-null video length; intValue drops any fraction.
                                lrc.setVideoLength(videoWare.getVideoLength().intValue());

                                // Video cues carry the videoWareId, the same id as the action key.
                                lrc.setCourseWareId(videoWare.getVideoWareId());
                                lrc.setUrl(videoWare.getVideoUrl());
                                lrc.setWareType(1);

                                lrcs.add(lrc);
                            }
                        }
                    }
                    // Sorts by time with StringUtil.timeCompareTo; cues at the same time keep
                    // courseware order by position.
                    Collections.sort(lrcs, (lhs, rhs) -> {
                        int result = StringUtil.timeCompareTo(lhs.getTime(), rhs.getTime());
                        if (result == 0) {
                            return LangUtils.compareTo(lhs.getPosition(), rhs.getPosition());
                        }
                        return result;
                    });

                    // Running total: for three cues with video lengths 30, 20 and 10, videoSum
                    // becomes 0, 30 and 50.
                    long videoSum = 0;
                    for (Lrc lrc : lrcs) {
                        lrc.setVideoSum(videoSum);
                        videoSum += lrc.getVideoLength();
                    }
                }
            }
            // Set even when no cues were built, so the list handed to the view is empty but not
            // null.
            data.lrcs = lrcs;

            return data;
        };
    }

    /**
     * Returns whatever the last load stored; with the id-only constructor this is null until
     * loadData succeeds.
     */
    public Course getCourse() {
        return mPPTPlayData.course;
    }

    public List<CourseQuestion> getCourseQuestion() {
        return mPPTPlayData.courseQuestions;
    }

    public CourseMember getCourseMember() {
        return mPPTPlayData.courseMember;
    }
}
