/*
 * Loads a course together with the current user's membership for it and hands both to
 * ICourseDetailView, keeping the latest copies in mCourse and mCourseMember. setData or
 * setCourseId must be called before loadData, which zips two background queries and delivers the
 * pair on the main thread. refreshMember repeats only the membership query, and pay submits a
 * WeChat order for mCourse. Every subscription goes through addSubscription.
 */
package com.norvatec.college.ui.courses.detail;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.WechatPayRepository;
import com.norvatec.college.rxevent.CourseEvent;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.rx.OnNullReturn;
import com.norvatec.college.utils.rx.RxBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailPresenter extends BasePresenter {

  private final CourseRepository mCourseRepository;
  private final CourseMemberRepository mCourseMemberRepository;
  private WechatPayRepository wechatPayRepository;

  private ICourseDetailView mCourseDetailView;
  private Long mCourseId;
  private Course mCourse;
  private CourseMember mCourseMember;
  private IWXAPI mWxapi;

  /**
   * Read once at construction; every membership query and payment order uses this id.
   */
  private long mUid;

  public CourseDetailPresenter(ICourseDetailView view, IWXAPI wxapi) {
    mCourseDetailView = view;
    wechatPayRepository = WechatPayRepository.create();

    mCourseRepository = CourseRepository.create();
    mCourseMemberRepository = CourseMemberRepository.create();
    AccountHelper accountHelper = AccountHelper.getInstance();
    mUid = accountHelper.getUid();
    mWxapi = wxapi;

    // Listens for course events for the presenter's lifetime; a record_status_change for the same
    // id copies only the record status and duration into the cached course, leaving other fields
    // alone.
    addSubscription(RxBus.getDefault().toObservable(CourseEvent.class)
      .subscribe(e -> {
        switch (e.getCmd()) {
          case "record_status_change":
            Course course = e.getCourse();
            // Events arriving while mCourse is still null are dropped, not queued.
            if (course != null && mCourse != null && LangUtils.compareTo(course.getId(), mCourseId) == 0) {
              mCourse.setRecordStatus(course.getRecordStatus());
              mCourse.setRecordDuration(course.getRecordDuration());
            }
            break;
        }
      })
    );
  }

  public void setData(Course course) {
    mCourse = course;
    mCourseId = course.getId();
  }

  public void setCourseId(Long mCourseId) {
    this.mCourseId = mCourseId;
  }

  public Course getCourse() {
    return mCourse;
  }

  public void loadData() {
    // A course passed through setData is emitted as-is without a repository call; otherwise it is
    // fetched by mCourseId.
    Flowable<Course> course = mCourse != null ? Flowable.just(mCourse) : mCourseRepository.get(mCourseId);
    // OnNullReturn is given CourseMember.NULL as the value for a missing membership.
    Flowable<CourseMember> courseMember = mCourseMemberRepository.isCourseMember(mCourseId, mUid)
      .compose(new OnNullReturn<>(CourseMember.NULL));

    // zip emits only when both sources have emitted, pairing their first items; an error in either
    // source ends the stream through the error branch.
    addSubscription(Flowable.zip(course.subscribeOn(Schedulers.io()), courseMember.subscribeOn(Schedulers.io()),
      (c, cm) ->  {
        PageData pageData = new PageData();
        pageData.course = c;
        pageData.courseMember = cm;
        return pageData;
      })
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(pageData -> {
        // Stored before rendering so getCourse and the activity's click handlers read the loaded
        // copy.
        mCourse = pageData.course;
        mCourseMember = pageData.courseMember;
        mCourseDetailView.hideLoading();
        mCourseDetailView.setData(mCourse, mCourseMember);
      }, e -> {
        mCourseDetailView.hideLoading();
        mCourseDetailView.showError(e.getMessage());
      })
    );
  }

  /**
   * Re-queries membership only and re-renders with the course already held, without fetching it
   * again.
   */
  public void refreshMember() {
    addSubscription(mCourseMemberRepository.isCourseMember(mCourseId, mUid)
        .compose(new OnNullReturn<>(CourseMember.NULL))
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(cm -> {
        mCourseMember = cm;
        mCourseDetailView.setData(mCourse, cm);
      }, e -> mCourseDetailView.showError(e.getMessage()))
    );
  }

  public CourseMember getCourseMember() {
    return mCourseMember;
  }

  private static class PageData {
    Course course;
    CourseMember courseMember;
  }

  /**
   * Requires mCourse to be loaded; its id, price and name form the order.
   */
  public void pay() {
    mCourseDetailView.showLoading("正在提交中...");
    WechatPay wechatPay = WechatPay.createCourseWechatPay(mUid, mCourse.getId(), mCourse.getPrice(),
      mCourse.getName());
    addSubscription(wechatPayRepository.toPay(wechatPay, mWxapi)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(pay -> {
          // The loading indicator is hidden on both outcomes before the view is told the result.
          mCourseDetailView.hideLoading();
          mCourseDetailView.onPaySuccess();
        }, e -> {
          mCourseDetailView.hideLoading();
          mCourseDetailView.showError(e.getMessage());
        })
    );
  }

}
