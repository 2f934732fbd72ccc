/*
 * Loads the signed-in user's course memberships between the start and end of the current week. It
 * takes the course from each membership, sorts the courses by start time and hands the list to the
 * view. The query and sorting run on the io scheduler, and results come back on the main thread.
 * addSubscription registers the subscription with the base presenter.
 */
package com.norvatec.college.ui.courses.theweek;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.ui.base.BasePresenter;
import app.util.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class TheWeekCoursePresenter extends BasePresenter {

    private final ITheWeekCourseView mTheWeekCourseView;
    private final long mUid;
    private CourseMemberRepository mCourseMemberRepository;

    TheWeekCoursePresenter(ITheWeekCourseView theWeekCourseView) {
        mTheWeekCourseView = theWeekCourseView;
        // The user id is read once, at construction, so a later change of account is not seen by
        // this presenter.
        mUid = AccountHelper.getInstance().getUid();

        mCourseMemberRepository = CourseMemberRepository.create();
    }

    public void loadData() {
        final Date timeWeekStart = DateUtils.getTimeWeekStart();
        final Date timeWeekEnd = DateUtils.getTimeWeekEnd();

        // 获取本周的课程列表
        addSubscription(mCourseMemberRepository.query(mUid, timeWeekStart, timeWeekEnd)
                // 展开为单个课程成员
                .flatMap(Flowable::fromIterable)
                .filter(courseMember -> courseMember.getSquirrelCourse() != null)
                .map(CourseMember::getSquirrelCourse)
                // 排序：按课程开放时间排序
                .toSortedList((c1, c2) -> {
                    // Courses with no start time sort first, and two without one count as equal.
                    // For example, start times null, 5 and 3 come out as null, 3, 5.
                    if (c1.getStartTime() == null) return c2.getStartTime() == null ? 0 : -1;
                    if (c2.getStartTime() == null) return 1;
                    return Long.compare(c1.getStartTime().getTime(), c2.getStartTime().getTime());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataList -> {
                    // Loading is hidden on both success and failure, so the pull-to-refresh header
                    // always closes.
                    mTheWeekCourseView.hideLoading();
                    mTheWeekCourseView.setData(dataList);
                }, throwable -> {
                    mTheWeekCourseView.hideLoading();
                    mTheWeekCourseView.showError(throwable.getMessage());
                }));
    }
}
