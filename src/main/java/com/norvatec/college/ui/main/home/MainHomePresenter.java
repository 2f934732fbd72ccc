/*
 * Loads everything the home screen shows in one pass and hands it to the view on the main thread.
 * Five repository queries run on IO threads and are zipped into a PageData holder. Along the way
 * the recent courses are narrowed to the current week and sorted, and the first audition that has
 * a course is picked. The view then receives either the full data set or a single error, and the
 * loading indicator is hidden in both cases. The user id is read once at construction, so every
 * load uses the account present when the presenter was built.
 */
package com.norvatec.college.ui.main.home;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAudition;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.repository.CourseAuditionRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CoursePackageRepository;
import com.norvatec.college.data.source.repository.CourseThemeRepository;
import com.norvatec.college.data.source.repository.StationRepository;
import com.norvatec.college.ui.base.BasePresenter;
import app.util.DateUtils;
import app.file.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MainHomePresenter extends BasePresenter {
    private final IMainHomeView mAllCoursesView;
    private final StationRepository mStationRepository;
    private final CourseThemeRepository mCourseThemeRepository;
    private final CoursePackageRepository mCoursePackageRepository;
    private final CourseMemberRepository mCourseMemberRepository;
    private final CourseAuditionRepository mCourseAuditionRepository;
    private final long mUid;

    MainHomePresenter(IMainHomeView view) {
        mAllCoursesView = view;
        mStationRepository = StationRepository.create();
        mCourseThemeRepository = CourseThemeRepository.create();
        mCoursePackageRepository = CoursePackageRepository.create();
        mCourseMemberRepository = CourseMemberRepository.create();
        mCourseAuditionRepository = CourseAuditionRepository.create();
        mUid = AccountHelper.getInstance().getUid();
    }

    public void loadData() {
        Date start = DateUtils.getTimeWeekStart();
        Date end = DateUtils.getTimeWeekEnd();
        // zip emits only after each of the five sources has produced an item, pairing them in
        // order. If any one source fails, the combined stream fails and the error branch runs
        // instead of setData.
        addSubscription(Flowable.zip(
                    mCourseThemeRepository.queryIndex(0, 3).subscribeOn(Schedulers.io()),
                    mCourseMemberRepository.query(mUid, start, end).subscribeOn(Schedulers.io()),
                    mCourseAuditionRepository.query().subscribeOn(Schedulers.io()),
                    mCoursePackageRepository.queryIndex(0, 3).subscribeOn(Schedulers.io()),
                    mStationRepository.query().subscribeOn(Schedulers.io()),
                    (courseThemes, recentCourses, auditionsCourses, coursePackages, courseStations) -> {
                        // The holder lets the zipper return one object that carries five results
                        // of different types.
                        PageData pageData = new PageData();
                        pageData.courseThemes = courseThemes;
                        pageData.recentCourses = getRecentCourses(recentCourses);
                        pageData.coursePackages = coursePackages;
                        pageData.auditionCourse = getAuditionCourse(auditionsCourses);
                        pageData.stations = courseStations;
                        return pageData;
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData -> {
                    mAllCoursesView.setData(pageData.courseThemes, pageData.recentCourses, pageData.auditionCourse,
                            pageData.coursePackages, pageData.stations);
                    mAllCoursesView.hideLoading();
                }, throwable -> {
                    // A failure in any one query replaces the whole page update with this error,
                    // and its message is both logged and shown.
                    LogUtils.e(throwable.getMessage(), throwable);
                    mAllCoursesView.showError(throwable.getMessage());
                    mAllCoursesView.hideLoading();
                })
        );
    }

    /**
     * Returns the course of the first audition that has one, skipping entries without a course. An
     * empty list or no match gives null, and that null is passed to the view as the audition
     * course.
     */
    private Course getAuditionCourse(List<CourseAudition> auditionsCourses) {
        for (CourseAudition courseAudition : auditionsCourses) {
            if (courseAudition.getSquirrelCourse() != null)
                return courseAudition.getSquirrelCourse();
        }
        return null;
    }

    private List<Course> getRecentCourses(List<CourseMember> courseMembers) {
        List<Course> list = new LinkedList<>();
        // The week window is recomputed here instead of reusing the end from loadData: end is
        // start plus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        long start = DateUtils.getTimeWeekStart().getTime();
        long end = start + 1000L * 60 * 60 * 24 * 7;
        for (CourseMember courseMember : courseMembers) {
            if (courseMember.getSquirrelCourse() == null)
                continue;
            Course course = courseMember.getSquirrelCourse();
            long time = course.getStartTime().getTime();
            // Both bounds are exclusive, so a course that starts exactly at the week's start
            // instant is left out.
            if (time > start && time < end) {
                list.add(course);
            }
        }
        // Sorted ascending by start time, so the earliest course of the week comes first.
        Collections.sort(list, (o1, o2) -> o1.getStartTime().compareTo(o2.getStartTime()));
        return list;
    }

    private static class PageData {
        List<CourseTheme> courseThemes;
        List<Course> recentCourses;
        List<CoursePackage> coursePackages;
        List<CourseStation> stations;
        Course auditionCourse;
    }
}
