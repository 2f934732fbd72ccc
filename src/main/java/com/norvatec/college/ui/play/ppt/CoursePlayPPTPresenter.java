/*
 * Loads the data needed to play a slide-based course and starts a WeChat payment for it, reporting
 * progress and results to an ICoursePlayPPTView. The constructor seeds a PPTPlayData with the
 * course, live, courseware and member objects the caller already has. loadData fetches only what
 * is missing, then turns the live record's courseware action JSON into a time-sorted list of Lrc
 * entries. The loaded PPTPlayData replaces the seeded one and goes to the view, and pay and the
 * getters read whichever PPTPlayData is current.
 */
package com.norvatec.college.ui.play.ppt;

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
import com.norvatec.college.data.source.repository.CourseLiveRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseQuestionRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.CourseWareRepository;
import com.norvatec.college.data.source.repository.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayData;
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
import java.util.Set;

public class CoursePlayPPTPresenter extends BasePresenter {
    private ICoursePlayPPTView mLiveRoomView;
    private WechatPayRepository mWechatPayRepository;
    private CourseMemberRepository mCourseMemberRepository;
    private CourseLiveRepository mCourseLiveRepository;
    private CourseRepository mCourseRepository;
    private CourseWareRepository mCourseWareRepository;
    private CourseQuestionRepository mCourseQuestionRepository;
    /**
     * Captured once in init; loadData and pay both call getId on it, so an account must be present
     * when the presenter is built.
     */
    private User mUser;
    /**
     * Holds the seeded objects until loadData succeeds, then the loaded result.
     */
    private PPTPlayData mPPTPlayData;
    private long courseId;
    private IWXAPI mWxapi;

    public CoursePlayPPTPresenter(ICoursePlayPPTView liveRoomView, IWXAPI wxapi, Course course, CourseLive courseLive, List<CourseWare> wares, CourseMember member) {
        // course must be non-null here, so mPPTPlayData.course is always set and loadData never
        // subscribes to the course repository stream.
        this.courseId = course.getId();
        mPPTPlayData = new PPTPlayData();
        mPPTPlayData.course = course;
        mPPTPlayData.courseLive = courseLive;
        mPPTPlayData.courseWares = wares;
        mPPTPlayData.courseMember = member;
        this.mWxapi = wxapi;

        init(liveRoomView);
    }

    private void init(ICoursePlayPPTView liveRoomView) {
        mLiveRoomView = liveRoomView;
        mWechatPayRepository = WechatPayRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mCourseRepository = CourseRepository.create();
        mCourseLiveRepository = CourseLiveRepository.create();
        mCourseWareRepository = CourseWareRepository.create();
        mCourseQuestionRepository = CourseQuestionRepository.create();
        mUser = AccountHelper.getInstance().getAccount();
    }

    /**
     * Emits the known value when there is one, otherwise subscribes to the repository stream on
     * the io scheduler; the null check matters because RxJava 2 rejects null in just.
     */
    private <T> Flowable<T> ifNullFlowable(T field, Flowable<T> target) {
        if (field != null) {
            return Flowable.just(field);
        } else {
            return target.subscribeOn(Schedulers.io());
        }
    }

    public void loadData() {
        mLiveRoomView.showLoading("加载中。。。");

        Flowable<Course> courseFlowable = ifNullFlowable(mPPTPlayData.course, mCourseRepository.get(courseId));
        // mUser.getId() is evaluated even when the member is already known, because the repository
        // call is built before ifNullFlowable decides.
        Flowable<CourseMember> courseMemberFlowable = ifNullFlowable(mPPTPlayData.courseMember, mCourseMemberRepository.isCourseMember(this.courseId, this.mUser.getId()));
        Flowable<CourseLive> courseLiveFlowable = ifNullFlowable(mPPTPlayData.courseLive, mCourseLiveRepository.getCourseLive(courseId));
        Flowable<List<CourseWare>> courseWaresFlowable = ifNullFlowable(mPPTPlayData.courseWares, mCourseWareRepository.queryCourseWare(courseId));
        Flowable<List<CourseQuestion>> courseQuestionsFlowable = mCourseQuestionRepository.query((int) courseId).subscribeOn(Schedulers.io());
        addSubscription(
                Flowable.zip(courseFlowable, courseMemberFlowable, (course, courseMember) -> {
                    PPTPlayData pptPlayData = new PPTPlayData();
                    pptPlayData.course = course;
                    pptPlayData.courseMember = courseMember;
                    return pptPlayData;
                }).flatMap(pptPlayData -> {
                    // Only record status 3 or 2 loads the live record, courseware and questions;
                    // any other status passes through without this chain setting them, and toLrc
                    // then yields an empty list.
                    if (LangUtils.isEquals(pptPlayData.course.getRecordStatus(), 3)||LangUtils.isEquals(pptPlayData.course.getRecordStatus(), 2)) {
                        return Flowable.zip(
                                courseLiveFlowable, courseWaresFlowable, courseQuestionsFlowable,
                                (courseLive, courseWares, courseQuestions) -> {
                                    pptPlayData.courseLive = courseLive;
                                    pptPlayData.courseWares = courseWares;
                                    pptPlayData.courseQuestions = courseQuestions;
                                    return pptPlayData;
                                }
                        );
                    } else {
                        return Flowable.just(pptPlayData);
                    }
                }).map(toLrc()).compose(new AsynThread<>()).subscribe(
                        pptPlayData -> {
                            mLiveRoomView.hideLoading();
                            // Replaces the seeded data wholesale, so later getters and pay see the
                            // loaded objects.
                            this.mPPTPlayData = pptPlayData;
                            // The current account is attached to the membership only when
                            // CourseMember.isNull reports a real member.
                            if (!CourseMember.isNull(pptPlayData.courseMember)) {
                                mPPTPlayData.courseMember.setSquirrelMember(AccountHelper.getInstance().getAccount());
                            }
                            mLiveRoomView.setData(mPPTPlayData);
                        }, error -> {
                            mLiveRoomView.hideLoading();
                            // Errors are wrapped with RxException.create before their message is
                            // shown, unlike pay, which shows error.getMessage() directly.
                            mLiveRoomView.showError(RxException.create(error).getMessage());
                        }));

    }

    public void pay() {
        // Payment reads the course from the current play data: the loaded course after loadData
        // succeeds, the seeded one before.
        mLiveRoomView.showLoading("正在提交中...");
        Course course = mPPTPlayData.course;
        WechatPay wechatPay = createWechatPay(mUser.getId(), course.getId(), course.getPrice(), course.getName());
        // toPay runs on the io scheduler and its result is observed on the Android main thread, so
        // the view callbacks run on the UI thread.
        addSubscription(this.mWechatPayRepository.toPay(wechatPay, this.mWxapi).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyPay -> {
                    mLiveRoomView.hideLoading();
                    mLiveRoomView.onPaySuccess();
                }, error -> {
                    mLiveRoomView.hideLoading();
                    mLiveRoomView.showError(error.getMessage());
                }));
    }

    /**
     * Fills a payment request with the user, course, price and name, plus fixed terminal, user
     * type and payment type values and one business entry of type squirrelCourse.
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

    /**
     * Builds the timeline. Each courseware action time becomes one Lrc entry pointing at a slide
     * or a video, the entries are sorted by time, and each gets the total video length that
     * precedes it. With no courseware, no live record or an empty action string, it returns an
     * empty list.
     */
    private Function<PPTPlayData, PPTPlayData> toLrc() {
        return pptPlayData -> {
            List<Lrc> lrcs = new ArrayList<>();
            CourseLive courseLive = pptPlayData.courseLive;
            List<CourseWare> wares = pptPlayData.courseWares;
            if (CollectionUtils.isEmpty(wares) || courseLive == null) {
                pptPlayData.lrcs = lrcs;
                return pptPlayData;
            }
            Map<Long, CourseWare> wareMap = new HashMap<>();
            Map<Long, CourseWare> videoWareMap = new HashMap<>();
            for (int i = 0; i < wares.size(); i++) {
                CourseWare courseWare = wares.get(i);
                // Position is the index in the courseware list and breaks ties when two entries
                // share a time.
                courseWare.setPosition(i);
                wareMap.put(courseWare.getId(), courseWare);
                if (courseWare.getType() == CourseWare.TYPE_VIDEO) {
                    // Video wares are also indexed by their video ware id, since action keys are
                    // looked up against either id.
                    videoWareMap.put(courseWare.getVideoWareId(), courseWare);
                }
            }
            String squirrelCoursewareAction = courseLive.getSquirrelCoursewareAction();
            if (TextUtils.isEmpty(squirrelCoursewareAction)) {
                pptPlayData.lrcs = lrcs;
                return pptPlayData;
            }
            // The action string is a JSON object mapping a courseware id string to an array of
            // time strings; a key that is not a number makes Long.valueOf throw, which ends in the
            // loadData error callback.
            Map<String, String[]> wareTimeMap = JSONHelper.fromJson(squirrelCoursewareAction, new TypeReference<Map<String, String[]>>() {
            });
            Set<Map.Entry<String, String[]>> entries = wareTimeMap.entrySet();
            for (Map.Entry<String, String[]> entry : entries) {
                Long wareId = Long.valueOf(entry.getKey());
                String[] times = entry.getValue();
                for (String time : times) {
                    // A key matching a ware id wins over a matching video ware id and yields a
                    // slide entry (wareType 0); keys matching neither are skipped.
                    CourseWare courseWare = wareMap.get(wareId);
                    if (courseWare != null) {
                        Lrc lrc = new Lrc();
                        lrc.setPosition(courseWare.getPosition());
                        lrc.setTime(time);
                        lrc.setCourseWareId(courseWare.getId());
                        lrc.setUrl(courseWare.getImageUrl());
                        lrc.setWareType(0);
                        lrcs.add(lrc);
                    } else if (videoWareMap.containsKey(wareId)) {
                        Lrc lrc = new Lrc();
                        CourseWare videoWare = videoWareMap.get(wareId);
                        lrc.setPosition(videoWare.getPosition());
                        lrc.setTime(time);
                        lrc.setVideoLength(videoWare.getVideoLength().intValue());
                        lrc.setCourseWareId(videoWare.getVideoWareId());
                        lrc.setUrl(videoWare.getVideoUrl());
                        lrc.setWareType(1);
                        lrcs.add(lrc);
                    }
                }
            }
            // Sorting comes before the running sum so that videoSum follows playback order rather
            // than JSON key order.
            Collections.sort(lrcs, (l, r) -> {
                int byTime = StringUtil.timeCompareTo(l.getTime(), r.getTime());
                if (byTime == 0) {
                    //如果时间相等则按字段 position 排序
                    return LangUtils.compareTo(l.getPosition(), r.getPosition());
                }
                return byTime;
            });

            // Each entry's videoSum is the total video length of all entries before it; with only
            // video entries of lengths 30 and 45, they get 0 and 30, and sum ends at 75.
            long sum = 0;
            for (Lrc lrc : lrcs) {
                lrc.setVideoSum(sum);
                sum += lrc.getVideoLength();
            }


            pptPlayData.lrcs = lrcs;
            return pptPlayData;
        };
    }

    /**
     * Getters read the current play data, so they return the constructor values until loadData
     * succeeds.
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
