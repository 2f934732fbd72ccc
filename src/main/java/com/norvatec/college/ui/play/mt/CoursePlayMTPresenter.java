/*
 * Fetches the data for the MT play screen. It first checks whether the signed-in user is a member
 * of the course, then requests the MT course with a flag saying whether membership was missing. It
 * hands both results to the view. The results are also kept in mCourse and mCourseMember, and the
 * subscription is registered through addSubscription.
 */
package com.norvatec.college.ui.play.mt;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.OnNullReturn;

public class CoursePlayMTPresenter extends BasePresenter {


    private final ICoursePlayMTView mCoursePlayMTView;
    private final CourseRepository mCourseRepository;
    private final CourseMemberRepository mCourseMemberRepository;
    /**
     * The user id is captured once, when the presenter is built, and every load uses this value.
     */
    private final long mUid;
    private final Long mCourseId;

    private Course mCourse;
    private CourseMember mCourseMember;

    public CoursePlayMTPresenter(ICoursePlayMTView view, Long courseId) {
        mCoursePlayMTView = view;
        mCourseRepository = CourseRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mUid = AccountHelper.getInstance().getUid();
        mCourseId = courseId;
    }

    public void loadData() {
        // OnNullReturn is given CourseMember.NULL as its fallback, and CourseMember.isNull then
        // turns the membership into the flag passed to getMTCourse.
        addSubscription(mCourseMemberRepository.isCourseMember(mCourseId, mUid)
                .compose(new OnNullReturn<>(CourseMember.NULL))
                .compose(new AsynThread<>())
                .flatMap(courseMember -> {
                    return mCourseRepository.getMTCourse(mCourseId, mUid, CourseMember.isNull(courseMember))
                            .compose(new AsynThread<>())
                            .map(course -> {
                                PageData pageData = new PageData();
                                pageData.courseMember = courseMember;
                                pageData.course = course;
                                return pageData;
                            });
                })
                .subscribe(pageData -> {
                    mCourse = pageData.course;
                    mCourseMember = pageData.courseMember;
                    mCoursePlayMTView.hideLoading();
                    mCoursePlayMTView.setData(mCourse, mCourseMember);
                }, e -> {
                    mCoursePlayMTView.hideLoading();
                    mCoursePlayMTView.showError(e.getMessage());
                }));
    }


    /**
     * Pairs the two results so that one emission carries both to the subscriber.
     */
    private static class PageData {
        Course course;
        CourseMember courseMember;
    }
}
