/*
 * Loads a list of course series for the screen, as either packages or themes depending on the mode
 * fixed at construction, and hands it to an ICourseSeriesRecyclerView. When the uid is positive,
 * it fetches the user's course memberships and collects theme or package ids from the purchased
 * courses in first-seen order. It then queries the repository for those ids and reorders the
 * results to match. Otherwise it fetches the general listing through queryIndex. Work is
 * subscribed on the io scheduler and delivered on the Android main thread, and each load is
 * registered through addSubscription from BasePresenter.
 */
package com.norvatec.college.ui.base.serieslist;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CoursePackageRepository;
import com.norvatec.college.data.source.repository.CourseThemeRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseSeriesRecyclerPresenter extends BasePresenter {
    /**
     * Receives the outcome of every load: hideLoading first, then either setData or showError.
     */
    private final ICourseSeriesRecyclerView mCourseSeriesListView;
    /**
     * Created lazily by queryThemes on first use. Since isPackage is final, an instance only ever
     * builds the repository for its own mode.
     */
    private CourseThemeRepository mCourseThemeRepository;
    /**
     * Created lazily by queryPackages on first use, and only in package mode.
     */
    private CoursePackageRepository mCoursePackageRepository;
    private CourseMemberRepository mCourseMemberRepository;
    /**
     * A positive value selects the purchased-items path; any other value falls back to the general
     * index listing.
     */
    private final Integer mUid;
    /**
     * Fixed for the presenter's lifetime and read by loadData to choose between the package query
     * and the theme query.
     */
    private final boolean isPackage;

    CourseSeriesRecyclerPresenter(ICourseSeriesRecyclerView courseSeriesListView, Integer uid, boolean isPackage) {
        this.mCourseSeriesListView = courseSeriesListView;
        this.mUid = uid;
        this.isPackage = isPackage;
        // Built eagerly because both query paths use it whenever the uid is positive.
        mCourseMemberRepository = CourseMemberRepository.create();
    }

    /**
     * Each call starts a fresh query and adds another subscription, so repeated calls can deliver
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
        Flowable<List<CourseTheme>> observable;
        if (mUid > 0) {
            Flowable<List<CourseMember>> listObservable = mCourseMemberRepository
                    .queryMyAll(mUid);
            Flowable<Set<Integer>> boughtThemeIds = listObservable
                    .map(courseMembers -> {
                        // A LinkedHashSet keeps ids in first-seen order and drops duplicates. For
                        // example, members whose courses carry themes [3,5] and [5,7] yield
                        // {3,5,7}.
                        Set<Integer> themeIds = new LinkedHashSet<>();
                        for (CourseMember courseMember : courseMembers) {
                            Course squirrelCourse = courseMember.getSquirrelCourse();
                            // Members without a course, or courses without themes, contribute
                            // nothing. If no member contributes, the id set is empty and is still
                            // passed to query.
                            if (squirrelCourse == null) {
                                continue;
                            }
                            List<CourseTheme> squirrelCourseThemes = squirrelCourse.getSquirrelCourseThemes();
                            if (CollectionUtils.isEmpty(squirrelCourseThemes)) {
                                continue;
                            }

                            for (CourseTheme theme : squirrelCourseThemes) {
                                Integer id = theme.getId();
                                if (id != null && !themeIds.contains(id)) {
                                    themeIds.add(id);
                                }
                            }
                        }
                        return themeIds;
                    });
            // flatMap issues one repository query per emitted id set, so every membership emission
            // produces a theme list.
            observable = boughtThemeIds
                    .flatMap(ids -> mCourseThemeRepository.query(ids)
                            .map(courseThemes -> {
                                // The themes are indexed by CourseSeries::getId, which relies on
                                // CourseTheme being a CourseSeries. The repository's result order
                                // does not matter because of this lookup.
                                Map<Integer, CourseTheme> byIdMap = CollectionUtils.toMap(courseThemes, CourseSeries::getId, courseTheme -> courseTheme);
                                List<CourseTheme> orderThemes = new LinkedList<>();
                                // The list is rebuilt in purchase order, and ids the repository
                                // did not return are skipped. For example, ids {3,5,7} with
                                // returned themes [7,3] give [3,7].
                                for (Integer id : ids) {
                                    if (byIdMap.containsKey(id)) {
                                        orderThemes.add(byIdMap.get(id));
                                    }
                                }
                                return orderThemes;
                            }));
        } else {
            // A user without a positive uid gets the general theme listing from queryIndex(0, 100)
            // instead of their purchases.
            observable = mCourseThemeRepository.queryIndex(0, 100);
        }
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseThemes -> {
                    // hideLoading runs before setData and before showError, so the loading state
                    // clears on success and on failure alike.
                    mCourseSeriesListView.hideLoading();
                    mCourseSeriesListView.setData(courseThemes);
                }, throwable -> {
                    mCourseSeriesListView.hideLoading();
                    mCourseSeriesListView.showError(throwable.getMessage());
                }));
    }


    private void queryPackages() {
        if (mCoursePackageRepository == null) {
            mCoursePackageRepository = CoursePackageRepository.create();
        }
        Flowable<List<CoursePackage>> observable;
        if (mUid > 0) {
            Flowable<List<CourseMember>> listObservable = mCourseMemberRepository
                    .queryMyAll(mUid);
            Flowable<Set<Integer>> boughtPackageIds = listObservable
                    .map(courseMembers -> {
                        // Package ids come from each purchased course's chapters rather than from
                        // the course itself. Many chapters of one package collapse to a single id,
                        // and the first occurrence fixes its position.
                        Set<Integer> packagesIds = new LinkedHashSet<>();
                        for (CourseMember courseMember : courseMembers) {
                            Course squirrelCourse = courseMember.getSquirrelCourse();
                            if (squirrelCourse == null) {
                                continue;
                            }
                            List<CourseChapter> squirrelCourseChapters = squirrelCourse.getSquirrelCourseChapters();
                            if (CollectionUtils.isEmpty(squirrelCourseChapters)) {
                                continue;
                            }

                            for (CourseChapter chapter : squirrelCourseChapters) {
                                Integer squirrelCoursePackageId = chapter.getSquirrelCoursePackageId();
                                // A chapter with no package id is skipped, so null never reaches
                                // the id set or the query.
                                if (squirrelCoursePackageId == null) {
                                    continue;
                                }
                                packagesIds.add(squirrelCoursePackageId);
                            }
                        }
                        return packagesIds;
                    });
            observable = boughtPackageIds
                    .flatMap(ids -> mCoursePackageRepository.query(ids)
                            .map(coursePackages -> {
                                // Packages are indexed by id, as themes are, so that the loop
                                // below can restore purchase order regardless of the repository's
                                // order.
                                Map<Integer, CoursePackage> byIdMap = CollectionUtils.toMap(coursePackages, CourseSeries::getId, coursePackage -> coursePackage);
                                List<CoursePackage> orderSeries = new LinkedList<>();
                                // The order follows the id set. For example, ids {9,4} with
                                // returned packages [4,9] give [9,4], and missing ids are dropped.
                                for (Integer id : ids) {
                                    if (byIdMap.containsKey(id)) {
                                        orderSeries.add(byIdMap.get(id));
                                    }
                                }
                                return orderSeries;
                            }));
        } else {
            // Without a positive uid, the general package listing comes from queryIndex(0, 100).
            observable = mCoursePackageRepository.queryIndex(0, 100);
        }
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packages -> {
                    // The same delivery as the theme path: loading is hidden first, then the
                    // package list goes to setData.
                    mCourseSeriesListView.hideLoading();
                    mCourseSeriesListView.setData(packages);
                }, throwable -> {
                    mCourseSeriesListView.hideLoading();
                    mCourseSeriesListView.showError(throwable.getMessage());
                }));
    }
}
