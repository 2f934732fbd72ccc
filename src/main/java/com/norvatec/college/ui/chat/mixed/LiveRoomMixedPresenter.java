/*
 * Loads a course and the current user's membership for a live room, hands both to the view, and
 * can start a WeChat payment for that course. Either constructor stores the view, the WeChat API
 * and fresh repositories. pay reads mCourse, which the id-only constructor leaves null, so it
 * depends on loadData having finished first. Both calls report through showLoading, hideLoading
 * and showError on the main thread, and register their subscriptions via addSubscription.
 */
package com.norvatec.college.ui.chat.mixed;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.WechatBiz;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.data.source.CourseRepository;
import com.norvatec.college.data.source.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomMixedPresenter extends BasePresenter {
  private IWXAPI mWxapi;
  private Course mCourse;
  private CourseMember mCourseMember;
  private ILiveRoomMixedView mLiveRoomView;
  private WechatPayRepository mWechatPayRepository;
  private CourseMemberRepository mCourseMemberRepository;
  private CourseRepository mCourseRepository;
  private User mUser;
  private long courseId;

  LiveRoomMixedPresenter(ILiveRoomMixedView view, IWXAPI api, Course course, CourseMember courseMember) {
    this.mCourse = course;
    this.mWxapi = api;
    // The course constructor derives the id from the course, so both constructors leave courseId
    // set.
    this.courseId = course.getId();
    this.mCourseMember = courseMember;
    init(view);
  }

  LiveRoomMixedPresenter(ILiveRoomMixedView view, IWXAPI api, Long courseId, CourseMember courseMember) {
    this.mWxapi = api;
    this.courseId = courseId;
    this.mCourseMember = courseMember;
    init(view);
  }

  private void init(ILiveRoomMixedView view) {
    mLiveRoomView = view;
    mWechatPayRepository = WechatPayRepository.create();
    mCourseMemberRepository = CourseMemberRepository.create();
    mCourseRepository = CourseRepository.create();
    // The account is read once here; loadData and pay both use its id.
    mUser = AccountHelper.getInstance().getAccount();
  }

  public void loadData() {
    mLiveRoomView.showLoading("加载中。。。");

    // A finished course can be reused as is; otherwise reload it
    Flowable<Course> courseFlowable;
    if (mCourse == null || mCourse.getStatus() != 2) {
      courseFlowable = mCourseRepository.get(courseId);
    } else {
      courseFlowable = Flowable.just(mCourse);
    }
    Flowable<CourseMember> courseMemberFlowable;
    // A membership passed in by the caller is reused. Otherwise it is queried for this course and
    // the stored account.
    if (mCourseMember == null) {
      courseMemberFlowable = mCourseMemberRepository.isCourseMember(courseId, mUser.getId());
    } else {
      courseMemberFlowable = Flowable.just(mCourseMember);
    }


    // zip emits only when both sources have produced a value, so the view is updated once with
    // course and membership together. An error from either source goes to the error handler.
    addSubscription(Flowable.zip(courseFlowable.subscribeOn(Schedulers.io()),
        courseMemberFlowable.subscribeOn(Schedulers.io()), (course, courseMember) -> {
          PageData pageData = new PageData();
          pageData.course = course;
          pageData.courseMember = courseMember;
          return pageData;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pageData -> {
          mLiveRoomView.hideLoading();

          mCourse = pageData.course;
          mCourseMember = pageData.courseMember;
          // setSquirrelMember is called only when isNull reports a non-empty membership. The
          // account is read again here rather than taken from mUser.
          if (!CourseMember.isNull(mCourseMember)) {
            mCourseMember.setSquirrelMember(AccountHelper.getInstance().getAccount());
          }
          mLiveRoomView.setData(mCourse, mCourseMember);
        }, throwable -> {
          mLiveRoomView.hideLoading();
          mLiveRoomView.showError(throwable.getMessage());
        })
    );
  }

  public void pay() {
    mLiveRoomView.showLoading("正在提交中...");
    // Uses whichever course the last load stored, or the one given to the constructor.
    Course course = mCourse;
    WechatPay wechatPay = createWechatPay(mUser.getId(), course.getId(), course.getPrice(),
        course.getName());
    // Only success or failure of the payment call matters here; the emitted result is ignored.
    addSubscription(mWechatPayRepository.toPay(wechatPay, mWxapi)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(wxResult -> {
          mLiveRoomView.hideLoading();
          mLiveRoomView.onPaySuccess();
        }, throwable -> {
          mLiveRoomView.hideLoading();
          mLiveRoomView.showError(throwable.getMessage());
        })
    );
  }

  /**
   * Builds the payment request with a fixed terminal, user type 2, type 1 and a single biz entry.
   * Price and description come from the course passed in.
   */
  private WechatPay createWechatPay(Long memberId, Long courseId, Double price, String courseName) {
    WechatPay wechatPay = new WechatPay();
    wechatPay.setTerminal("client-squirrel");
    wechatPay.setMoney(price);
    wechatPay.setUserType(2);
    wechatPay.setDesc(courseName);
    wechatPay.setType(1);
    wechatPay.setSquirrelCourseId(courseId);
    wechatPay.setSquirrelMemberId(memberId);
    List<WechatBiz> wechatBizs = new ArrayList<>();
    WechatBiz biz = new WechatBiz();
    biz.setBizType("squirrelCourse");
    wechatBizs.add(biz);
    wechatPay.setWechatBizs(wechatBizs);
    return wechatPay;
  }

  public Course getCourse() {
    return mCourse;
  }

  public Long getCourseId() {
    return courseId;
  }

  /**
   * Holds the zipped pair until the subscriber copies it into the presenter fields.
   */
  private static class PageData {
    Course course;
    CourseMember courseMember;
  }
}
