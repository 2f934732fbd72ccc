/*
 * Loads everything the course-series screen shows and drives its payments. initData picks a query
 * by isPackage: a package is joined with its chapters, a theme with its courses; both then add
 * which courses the user has bought and each course's cache status, and compute how much is still
 * owed. The resulting PageData is kept in mPageData; pay and paySuccessRefresh read it without a
 * null check, so they rely on initData having delivered a result. Payments go through
 * WechatPayRepository with the IWXAPI handed in, and results reach the view on the main thread.
 */
package com.norvatec.college.ui.courses.series;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.source.repository.CourseChapterRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CoursePackageRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.CourseThemeRepository;
import com.norvatec.college.data.source.repository.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.RxException;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseSeriesPresenter extends BasePresenter {

    private final ICourseSeriesView mCourseSeriesView;
    private final WechatPayRepository mWechatPayRepository;

    private CoursePackageRepository mCoursePackageRepository;
    private CourseChapterRepository mCourseChapterRepository;
    private CourseThemeRepository mCourseThemeRepository;
    private CourseRepository mCourseRepository;
    private final CourseMemberRepository mCourseMemberRepository;
    /**
     * Id of the package or theme; which one depends on isPackage.
     */
    private final Integer mId;
    private final boolean isPackage;

    /**
     * Set only when initData succeeds; null until then.
     */
    private PageData mPageData;
    /**
     * Account uid captured at construction, used both for membership queries and for payment
     * requests.
     */
    private final long mUid;

    private IWXAPI mWxapi;

    /**
     * Only the member and pay repositories are created here; the others are created lazily by the
     * query that needs them.
     */
    CourseSeriesPresenter(ICourseSeriesView view, Integer id, boolean isPackage, IWXAPI wxapi) {
        mCourseSeriesView = view;
        mId = id;
        mWxapi = wxapi;
        this.isPackage = isPackage;
        this.mCourseMemberRepository = CourseMemberRepository.create();
        this.mWechatPayRepository = WechatPayRepository.create();
        this.mUid = AccountHelper.getInstance().getUid();
    }
    public boolean isPackage(){
        return this.isPackage;
    }
    /**
     * Queries run on the io scheduler and the view is updated on the main thread; the subscription
     * is handed to addSubscription.
     */
    void initData() {
        Flowable<PageData> flowable;
        if (isPackage) {
            flowable = queryPackage();
        } else {
            flowable = queryTheme();
        }

        addSubscription(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData -> {
                    // Stored before setData so that the getters already see the new data if the
                    // view calls back into the presenter.
                    mPageData = pageData;
                    mCourseSeriesView.hideLoading();
                    mCourseSeriesView.setData(pageData);
                }, e -> {
                    mCourseSeriesView.showError(RxException.create(e).getMessage());
                    mCourseSeriesView.hideLoading();
                }));
    }

    /**
     * Package flow: package and chapters are fetched in parallel and zipped; then the ids of all
     * courses across chapters are collected, the user's memberships for them become buyCourseIds,
     * the cache status per id is added, and finally the amount owed is computed.
     */
    private Flowable<PageData> queryPackage() {
        if (mCoursePackageRepository == null) {
            mCoursePackageRepository = CoursePackageRepository.create();
        }

        if (mCourseChapterRepository == null) {
            mCourseChapterRepository = CourseChapterRepository.create();
        }
        return Flowable.zip(
                mCoursePackageRepository.get(mId).subscribeOn(Schedulers.io()),
                mCourseChapterRepository.queryByPId(mId).
                        subscribeOn(Schedulers.io()),
                (coursePackage, courseChapters) -> {
                    PageData pageData = new PageData();
                    pageData.courseSeries = coursePackage;
                    pageData.courseChapters = courseChapters;
                    return pageData;
                }).flatMap(pageData -> {
            // With no chapters or no course ids, buyCourseIds stays null and the final step
            // charges the full package price.
            if (CollectionUtils.isEmpty(pageData.courseChapters)) {
                return Flowable.just(pageData);
            }
            List<Long> squirrelCourseIds = new LinkedList<>();
            for (CourseChapter chapter : pageData.courseChapters) {
                List<Course> squirrelCourses = chapter.getSquirrelCourses();
                if (CollectionUtils.isEmpty(squirrelCourses)) {
                    continue;
                }
                for (Course squirrelCourse : squirrelCourses) {
                    squirrelCourseIds.add(squirrelCourse.getId());
                }
            }
            if (CollectionUtils.isEmpty(squirrelCourseIds)) {
                return Flowable.just(pageData);
            }

            // Both steps write into the same pageData captured from the enclosing lambda, so the
            // values passed along (pageData1 and the map result) are that same object.
            return mCourseMemberRepository.query(mUid, squirrelCourseIds)
                    .map(courseMembers -> {
                        Set<Long> ids = new HashSet<>();
                        for (CourseMember courseMember : courseMembers) {
                            ids.add(courseMember.getSquirrelCourseId());
                        }
                        pageData.buyCourseIds = ids;
                        return pageData;
                    })
                    .flatMap(pageData1 -> {
                        return CourseCacheHelper.getInstance().getStatus(squirrelCourseIds)
                                .map(longIntegerMap -> {
                                    pageData.courseCacheStatus = longIntegerMap;
                                    return pageData;
                                });
                    });
        }).map(pageData -> {
            // A null series price counts as zero.
            double allPrice = Optional.fromNullable(pageData.courseSeries.getPrice()).or(0f);
            if (pageData.buyCourseIds == null) {
                pageData.toPayMoney = allPrice;
                return pageData;
            }

            boolean isAlreadyBuy = true;
            for (CourseChapter chapter : pageData.courseChapters) {
                List<Course> squirrelCourses = chapter.getSquirrelCourses();
                if (CollectionUtils.isEmpty(squirrelCourses)) {
                    continue;
                }

                // Sorts each chapter's course list in place by start time, earliest first, with
                // courses lacking a start time placed first; this runs only when a membership
                // lookup was made.
                Collections.sort(squirrelCourses, (c1, c2) -> {
                    Date start1 = c1.getStartTime();
                    Date start2 = c2.getStartTime();
                    if (start1 == null) {
                        return start2 == null ? 0 : -1;
                    }
                    if (start2 == null) {
                        return 1;
                    }
                    return Long.compare(start1.getTime(), start2.getTime());
                });

                // Each bought course's price is subtracted from the package price, and any
                // unbought course clears isAlreadyBuy. Example: package price 100, course A (30)
                // bought, B (40) not: allPrice becomes 70 and toPayMoney is 70.
                for (Course course : squirrelCourses) {
                    if (pageData.buyCourseIds.contains(course.getId())) {
                        double price = Optional.fromNullable(course.getPrice()).or(0d);
                        allPrice = allPrice - price;
                    } else {
                        isAlreadyBuy = false;
                    }
                }
            }

            // All courses bought means nothing is left to pay, marked by null; otherwise the
            // remainder is clamped at zero, e.g. a package price of 50 with a bought course of 80
            // and another unbought gives -30, stored as 0.
            if (isAlreadyBuy) {
                pageData.toPayMoney = null;
            } else {
                pageData.toPayMoney = allPrice<0? 0: allPrice;
            }

            return pageData;
        });
    }

    /**
     * Theme flow: the theme is fetched first, then the user's memberships and the full course
     * records for its course ids are fetched in parallel and zipped, cache status is added, and
     * the amount owed is computed against the fetched courses.
     */
    private Flowable<PageData> queryTheme() {
        if (mCourseRepository == null) {
            mCourseRepository = CourseRepository.create();
        }

        if (mCourseThemeRepository == null) {
            mCourseThemeRepository = CourseThemeRepository.create();
        }
        return mCourseThemeRepository.get(mId)
                .flatMap(courseTheme -> {

                    List<Course> queryCourses = courseTheme.getSquirrelCourses();
                    PageData pageData = new PageData();
                    pageData.courseSeries = courseTheme;
                    // A theme without courses returns with courses and buyCourseIds left null.
                    if (CollectionUtils.isEmpty(queryCourses)) {
                        return Flowable.just(pageData);
                    }

                    List<Long> squirrelCourseIds = new LinkedList<>();
                    for (Course squirrelCourse : queryCourses) {
                        squirrelCourseIds.add(squirrelCourse.getId());
                    }

                    return Flowable.zip(
                            mCourseMemberRepository.query(mUid, squirrelCourseIds).subscribeOn(Schedulers.io()),
                            mCourseRepository.query(squirrelCourseIds).subscribeOn(Schedulers.io()),
                            (courseMembers, courses) -> {
                                Set<Long> ids = new HashSet<>();
                                for (CourseMember courseMember : courseMembers) {
                                    ids.add(courseMember.getSquirrelCourseId());
                                }
                                pageData.buyCourseIds = ids;
                                pageData.courses = courses;
                                return pageData;
                            }).flatMap(pageData1 -> {
                        return CourseCacheHelper.getInstance().getStatus(squirrelCourseIds)
                                .map(longIntegerMap -> {
                                    pageData.courseCacheStatus = longIntegerMap;
                                    return pageData;
                                });
                    });

                }).map(pageData -> {
                    // No course records means toPayMoney is null, so pay does nothing for such a
                    // theme.
                    if (CollectionUtils.isEmpty(pageData.courses)) {
                        pageData.toPayMoney = null;
                        return pageData;
                    }
                    double allPrice = Optional.fromNullable(pageData.courseSeries.getPrice()).or(0f);
                    if (pageData.buyCourseIds == null) {
                        pageData.toPayMoney = allPrice;
                        return pageData;
                    }

                    boolean isAlreadyBuy = true;
                    // Same deduction as the package flow, but over the fetched courses in their
                    // returned order, without sorting. Example: theme price 60, courses X (20) and
                    // Y (25) both bought: isAlreadyBuy stays true and toPayMoney is null.
                    for (Course course : pageData.courses) {
                        if (pageData.buyCourseIds.contains(course.getId())) {
                            double price = Optional.fromNullable(course.getPrice()).or(0d);
                            allPrice = allPrice - price;
                        } else {
                            isAlreadyBuy = false;
                        }
                    }

                    if (isAlreadyBuy) {
                        pageData.toPayMoney = null;
                    } else {
                        pageData.toPayMoney = allPrice<0? 0: allPrice;
                    }

                    return pageData;
                });
    }

    /**
     * Buys one course for its own price rather than the series, and reports success with that
     * course, the form paySuccessRefresh takes to record a single purchase.
     */
    public void payForCourse(Course course){
        mCourseSeriesView.showLoading("正在提交中...");
            WechatPay wechatPay = WechatPay.createCourseWechatPay(this.mUid, course.getId(), course.getPrice(), course.getName());
            addSubscription(this.mWechatPayRepository.toPay(wechatPay, mWxapi)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(replyPay -> {
                        mCourseSeriesView.hideLoading();
                        mCourseSeriesView.onPaySuccess(course);
                    }, e -> {
                        mCourseSeriesView.hideLoading();
                        mCourseSeriesView.showError(e.getMessage());
                    }));
    }

    /**
     * Buys the whole series for the remaining toPayMoney; it returns at once when nothing is owed.
     */
    void pay() {
        if (mPageData.toPayMoney == null) {
            return;
        }
        mCourseSeriesView.showLoading("正在提交中...");
        CourseSeries courseSeries = mPageData.courseSeries;
        double toPayMoney = mPageData.toPayMoney;
        WechatPay wechatPay;
        // The pay request kind follows the runtime type of the series: a CoursePackage, or
        // otherwise a theme.
        if (courseSeries instanceof CoursePackage) {
            wechatPay = WechatPay.createPackageWechatPay(mUid, courseSeries.getId(), toPayMoney, courseSeries.getName());
        } else {
            wechatPay = WechatPay.createThemeWechatPay(mUid, courseSeries.getId(), toPayMoney, courseSeries.getName());
        }

        addSubscription(mWechatPayRepository.toPay(wechatPay, mWxapi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyPay -> {
                    mCourseSeriesView.hideLoading();
                    // Null tells the view the whole series was paid, matching the null branch of
                    // paySuccessRefresh.
                    mCourseSeriesView.onPaySuccess(null);
                }, e -> {
                    mCourseSeriesView.hideLoading();
                    mCourseSeriesView.showError(RxException.create(e).getMessage());
                }));
    }

    /**
     * Returns 0 both before data has loaded and when nothing is left to pay.
     */
    public double getLeftPrice() {
        if (mPageData == null) {
            return 0;
        } else {
            return mPageData.toPayMoney == null ? 0 : mPageData.toPayMoney;
        }
    }

    public String getCourseSeriesTitle() {
        if (mPageData == null) {
            return "";
        } else {
            return mPageData.courseSeries.getName();
        }
    }

    public CourseSeries getCourseSeries() {
        if (mPageData == null) {
            return null;
        } else {
            return mPageData.courseSeries;
        }
    }

    public PageData getPageData() {
        return mPageData;
    }

    /**
     * Updates the cached PageData after a payment without reloading. With a course, its price is
     * subtracted from toPayMoney and clamped at zero, e.g. 70 - 30 leaves 40, and its id is added
     * to buyCourseIds. With null, the whole series counts as bought: toPayMoney becomes null and
     * every course id is added.
     */
    public void paySuccessRefresh(Course course) {

        if (course != null) {
            mPageData.toPayMoney -= course.getPrice();
            if (mPageData.toPayMoney < 0) {
                mPageData.toPayMoney = 0D;
            }
            mPageData.buyCourseIds.add(course.getId());
        } else {
            if (isPackage) {
                mPageData.toPayMoney = null;
                // When there are no chapters it returns here, before setData, so the view is not
                // refreshed.
                if (CollectionUtils.isEmpty(mPageData.courseChapters)) {
                    return;
                }

                for (CourseChapter chapter : mPageData.courseChapters) {
                    List<Course> squirrelCourses = chapter.getSquirrelCourses();
                    if (CollectionUtils.isEmpty(squirrelCourses)) {
                        continue;
                    }
                    for (Course squirrelCourse : squirrelCourses) {
                        mPageData.buyCourseIds.add(squirrelCourse.getId());
                    }

                }
            } else {
                mPageData.toPayMoney = null;
                // As above, no courses means an early return without setData.
                if (CollectionUtils.isEmpty(mPageData.courses)) {
                    return;
                }

                for (Course queryCourse : mPageData.courses) {
                    mPageData.buyCourseIds.add(queryCourse.getId());
                }
            }
        }
        // The view is handed the same mutated PageData instance.
        mCourseSeriesView.setData(mPageData);
    }


    /**
     * Shared state for one load: filled by the query flows, read by the view through setData and
     * by pay and the getters.
     */
    protected static class PageData {
        CourseSeries courseSeries;
        List<CourseChapter> courseChapters;
        List<Course> courses;
        /**
         * Ids of courses the user already has memberships for; null when no lookup was made.
         */
        Set<Long> buyCourseIds;
        // null when there is nothing left to pay for
        Double toPayMoney;
        /**
         * Status per course id from CourseCacheHelper; null when no course ids were found.
         */
        Map<Long, Integer> courseCacheStatus;
    }


}
