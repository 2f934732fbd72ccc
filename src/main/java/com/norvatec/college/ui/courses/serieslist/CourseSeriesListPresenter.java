/*
 * Loads a list of course series for the view: course themes or course packages, depending on the
 * flag given at construction. For a positive user ID it first fetches that user's course
 * memberships, then collects the distinct theme IDs or package IDs reachable from the courses
 * behind them, and queries those. Otherwise it calls the repository's queryIndex with 0 and 100.
 * Both paths run on the IO scheduler and deliver to the view on the Android main thread, hiding
 * the loading state before passing on either the list or the error message.
 */
package com.norvatec.college.ui.courses.serieslist;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.data.source.CoursePackageRepository;
import com.norvatec.college.data.source.CourseThemeRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseSeriesListPresenter extends BasePresenter {

    private final ICourseSeriesListView mCourseSeriesListView;
    private final Integer mUid;
    /**
     * Fixed at construction; it decides whether loadData queries packages or themes, and so which
     * element type setData receives.
     */
    private final boolean isPackage;
    /**
     * Created lazily by queryThemes, as the package repository is by queryPackages. The member
     * repository is built in the constructor because both paths use it.
     */
    private CourseThemeRepository mCourseThemeRepository;
    private CoursePackageRepository mCoursePackageRepository;
    private CourseMemberRepository mCourseMemberRepository;

    CourseSeriesListPresenter(ICourseSeriesListView courseSeriesListView, Integer uid, boolean isPackage) {
        this.mCourseSeriesListView = courseSeriesListView;
        this.mUid = uid;
        this.isPackage = isPackage;
        this.mCourseMemberRepository = CourseMemberRepository.create();
    }

    /**
     * Each call starts a new query and adds another subscription, so repeated calls can deliver
     * setData more than once.
     */
    public void loadData() {
        if (isPackage) {
            queryPackages();
        } else {
            queryThemes();
        }
    }

    private void queryThemes() {
        if (mCourseThemeRepository == null) {
            mCourseThemeRepository = CourseThemeRepository.create();
        }
        Flowable<List<CourseTheme>> flowable;
        // A positive uid selects the per-user path; zero or a negative value uses the unfiltered
        // index query.
        if (mUid > 0) {
            flowable = mCourseMemberRepository.queryMyAll(mUid)
                    .map(courseMembers -> {
                        // The HashSet removes duplicates: two memberships whose courses both carry
                        // theme 7 yield a single ID 7 in the query.
                        Set<Integer> themeIds = new HashSet<>();
                        for (CourseMember courseMember : courseMembers) {
                            Course squirrelCourse = courseMember.getSquirrelCourse();
                            // Memberships without a course, courses without themes, and themes
                            // without an ID are skipped instead of failing the stream.
                            if (squirrelCourse == null) continue;
                            List<CourseTheme> squirrelCourseThemes = squirrelCourse.getSquirrelCourseThemes();
                            if (CollectionUtils.isEmpty(squirrelCourseThemes)) continue;

                            for (CourseTheme courseTheme : squirrelCourseThemes) {
                                Integer id = courseTheme.getId();
                                if (id == null) continue;
                                themeIds.add(id);
                            }
                        }
                        return themeIds;
                    })
                    .flatMap(integers -> mCourseThemeRepository.query(integers));
        } else {
            flowable = mCourseThemeRepository.queryIndex(0, 100);
        }
        addSubscription(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            // Loading is hidden on both success and failure, so the indicator does
                            // not stay up after the stream ends.
                            mCourseSeriesListView.hideLoading();
                            mCourseSeriesListView.setData(list);
                        },
                        throwable -> {
                            mCourseSeriesListView.hideLoading();
                            mCourseSeriesListView.showError(throwable.getMessage());
                        }
                )
        );
    }

    private void queryPackages() {
        if (mCoursePackageRepository == null) {
            mCoursePackageRepository = CoursePackageRepository.create();
        }
        Flowable<List<CoursePackage>> flowable;
        if (mUid > 0) {
            flowable = mCourseMemberRepository.queryMyAll(mUid)
                    .map(courseMembers -> {
                        // Package IDs come from the chapters of each member course, not from the
                        // course itself. As with themes, null IDs are skipped and the set
                        // collapses repeats.
                        Set<Integer> packageIds = new HashSet<>();
                        for (CourseMember courseMember : courseMembers) {
                            Course squirrelCourse = courseMember.getSquirrelCourse();
                            if (squirrelCourse == null) continue;
                            List<CourseChapter> squirrelCourseChapters = squirrelCourse.getSquirrelCourseChapters();
                            if (CollectionUtils.isEmpty(squirrelCourseChapters)) continue;

                            for (CourseChapter courseChapter : squirrelCourseChapters) {
                                Integer squirrelCoursePackageId = courseChapter.getSquirrelCoursePackageId();
                                if (squirrelCoursePackageId == null) continue;
                                packageIds.add(squirrelCoursePackageId);
                            }
                        }
                        return packageIds;
                    })
                    .flatMap(packageIds -> mCoursePackageRepository.query(packageIds));
        } else {
            flowable = mCoursePackageRepository.queryIndex(0, 100);
        }
        addSubscription(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            mCourseSeriesListView.hideLoading();
                            mCourseSeriesListView.setData(list);
                        },
                        throwable -> {
                            mCourseSeriesListView.hideLoading();
                            mCourseSeriesListView.showError(throwable.getMessage());
                        }
                )
        );
    }
}
