/*
 * Presenter that loads what CoursePlayActivity needs to choose a player and records time spent
 * attending. queryCourse zips the membership, the course and its attraction into one setData call,
 * showing the loading indicator until success or failure. addAttendRecord posts one record per
 * call and ignores both its result and its errors. Both methods use the course id fixed at
 * construction.
 */
package com.norvatec.college.ui.play;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.AttendRecord;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.repository.AttendRecordRepository;
import com.norvatec.college.data.source.repository.CourseAttractionRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.OnNullReturn;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;

import java.util.Date;

class CoursePlayPresenter extends BasePresenter {

    private final ICoursePlayView mCoursePlayView;
    private final CourseRepository mCourseRepository;
    private final CourseMemberRepository mCourseMemberRepository;
    private final CourseAttractionRepository mCourseAttractionRepository;
    private final AttendRecordRepository mAttendRecordRepository;
    /**
     * Taken from the id argument, or from the course when no id was given.
     */
    private Long mCourseId;
    private Course mCourse;

    CoursePlayPresenter(ICoursePlayView coursePlayView, Long id, Course course) {
        mCoursePlayView = coursePlayView;
        mCourseRepository = CourseRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mCourseAttractionRepository = CourseAttractionRepository.create();
        mAttendRecordRepository = AttendRecordRepository.create();
        this.mCourseId = id;
        mCourse = course;
        // Example: start(context, course) passes no id, so the id comes from course.getId().
        if (id == null && course != null) {
            mCourseId = course.getId();
        }
    }

    void queryCourse() {
        mCoursePlayView.showLoading();
        long uid = AccountHelper.getInstance().getUid();
        addSubscription(
                Flowable.zip(mCourseMemberRepository.isCourseMember(mCourseId, uid).compose(new OnNullReturn<>(CourseMember.NULL)),
                        mCourse != null ? Flowable.just(mCourse) : mCourseRepository.get(mCourseId),
                        mCourseAttractionRepository.get(mCourseId),
                        (courseMember, course, courseAttraction) -> {
                            PageData pageData = new PageData();
                            pageData.course = course;
                            pageData.courseMember = courseMember;
                            pageData.courseAttraction = courseAttraction;
                            return pageData;
                        })
                        .compose(new AsynThread<>())
                        .subscribe(pageData -> {
                            // Both the success and the error path hide the loading indicator, so
                            // it cannot stay on screen.
                            mCoursePlayView.hideLoading();
                            mCoursePlayView.setData(pageData.course, pageData.courseMember, pageData.courseAttraction);
                        }, throwable -> {
                            mCoursePlayView.hideLoading();
                            mCoursePlayView.showError(RxException.create(throwable).getMessage());
                        })
        );
    }

    /**
     * Carries the three zipped results to the subscriber.
     */
    private static class PageData {
        Course course;
        CourseMember courseMember;
        CourseAttraction courseAttraction;
    }

    void addAttendRecord(Integer type, Long duration) {
        long uid = AccountHelper.getInstance().getUid();
        AttendRecord attendRecord = new AttendRecord();
        // The date is taken when the call is made, not when the played time began.
        attendRecord.setAttendDate(new Date());
        attendRecord.setAttendDuration(duration);
        attendRecord.setSquirrelCourseId(mCourseId);
        attendRecord.setSquirrelMemberId(uid);
        attendRecord.setType(type);
        addSubscription(mAttendRecordRepository.add(attendRecord)
                .compose(new AsynThread<>())
                .subscribe(baseResponse -> {

                }, throwable -> {

                }));
    }
}
