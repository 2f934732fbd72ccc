/*
 * Loads a course package page and submits its payments. initData fetches the package and its
 * chapters in parallel. If the chapters hold courses, it then looks up which of them the user is a
 * member of and their download cache status, and finally works out what remains to pay. The
 * combined result is kept in mPageData and pushed to the view. pay and payForCourse charge for the
 * whole package or a single course, and paySuccessRefresh marks every course bought after a
 * package payment. The getters fall back to defaults while mPageData is null; pay and
 * paySuccessRefresh read it directly.
 */
package com.norvatec.college.ui.courses.system;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.source.CourseChapterRepository;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.data.source.CoursePackageRepository;
import com.norvatec.college.data.source.WechatPayRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.google.Optional;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoursePackagePresenter extends BasePresenter {

    private final ICoursePackageView mCoursePackageView;
    private final Integer mId;
    private final CoursePackageRepository mCoursePackageRepository;
    private final CourseChapterRepository mCourseChapterRepository;
    private final CourseMemberRepository mCourseMemberRepository;
    private final WechatPayRepository mWechatPayRepository;
    /**
     * Taken from the current account at construction, so the presenter keeps the user it was
     * created for.
     */
    private final long mUid;
    /**
     * Result of the last successful initData; null until then.
     */
    private PageData mPageData;
    private IWXAPI mWxapi;

    CoursePackagePresenter(ICoursePackageView coursePackageView, Integer id, IWXAPI wxapi) {
        this.mCoursePackageView = coursePackageView;
        this.mId = id;
        this.mWxapi = wxapi;
        this.mCoursePackageRepository = CoursePackageRepository.create();
        this.mCourseChapterRepository = CourseChapterRepository.create();
        this.mCourseMemberRepository = CourseMemberRepository.create();
        this.mWechatPayRepository = WechatPayRepository.create();
        mUid = AccountHelper.getInstance().getUid();
    }

    void initData() {
        // zip pairs the package with its chapter list once both have arrived; both requests run on
        // the IO scheduler.
        addSubscription(Flowable.zip(mCoursePackageRepository.get(mId).subscribeOn(Schedulers.io()),
                mCourseChapterRepository.queryByPId(mId).subscribeOn(Schedulers.io()),
                (coursePackage, courseChapters) -> {
                    PageData pageData = new PageData();
                    pageData.coursePackage = coursePackage;
                    pageData.courseChapters = courseChapters;
                    return pageData;
                })
                .flatMap(pageData -> {
                    // With no chapters here, or no courses at the next check, buyCourseIds and
                    // courseCacheStatus stay null. The price step then reads that as nothing
                    // bought.
                    if (CollectionUtils.isEmpty(pageData.courseChapters)) {
                        return Flowable.just(pageData);
                    }
                    List<Long> allCourseIds = new LinkedList<>();
                    for (CourseChapter courseChapter : pageData.courseChapters) {
                        List<Course> squirrelCourses = courseChapter.getSquirrelCourses();
                        if (CollectionUtils.isEmpty(squirrelCourses)) continue;
                        for (Course squirrelCourse : squirrelCourses) {
                            // Collects every course ID in chapter order into a list, not a set, so
                            // courseCount counts each occurrence.
                            allCourseIds.add(squirrelCourse.getId()) ;
                        }
                    }
                    pageData.courseCount = allCourseIds.size();
                    if (CollectionUtils.isEmpty(allCourseIds)) return Flowable.just(pageData);

                    // Memberships for these courses mark them bought; the cache status lookup for
                    // the same IDs follows.
                    return mCourseMemberRepository.query(mUid, allCourseIds)
                            .map(courseMembers -> {
                                Set<Long> buyCourseIds = new HashSet<>();
                                for (CourseMember courseMember : courseMembers) {
                                    buyCourseIds.add(courseMember.getSquirrelCourseId());
                                }
                                pageData.buyCourseIds = buyCourseIds;
                                return pageData;
                            })
                            .flatMap(pageData1 -> CourseCacheHelper.getInstance().getStatus(allCourseIds)
                                    .map(courseCacheStatus -> {
                                        pageData1.courseCacheStatus = courseCacheStatus;
                                        return pageData1;
                                    }));
                })
                .map(new Function<PageData, PageData>() {
                    @Override
                    public PageData apply(PageData pageData) throws Exception {
                        // The package price is the starting amount, or 0 when it is absent.
                        float toPayCount = Optional.fromNullable(pageData.coursePackage.getPrice()).or(0f);

                        // Null bought IDs mean no membership lookup happened, so the full package
                        // price is due.
                        if (pageData.buyCourseIds == null) {
                            pageData.toPayMoney = toPayCount;
                            return pageData;
                        }
                        boolean isAllBuy = true;
                        for (CourseChapter courseChapter : pageData.courseChapters) {
                            List<Course> squirrelCourses = courseChapter.getSquirrelCourses();
                            if (CollectionUtils.isEmpty(squirrelCourses)) continue;
                            // Sorts each chapter's course list in place by start time, with
                            // courses lacking one first. The view later receives these same lists.
                            Collections.sort(squirrelCourses, (o1, o2) -> {
                                if (o1.getStartTime() == null) {
                                    return o2.getStartTime() == null ? 0 : -1;
                                }
                                if (o2.getStartTime() == null) {
                                    return 1;
                                }
                                return Long.compare(o1.getStartTime().getTime(), o2.getStartTime().getTime());
                            });
                            for (Course squirrelCourse : squirrelCourses) {
                                if (pageData.buyCourseIds.contains(squirrelCourse.getId())) {
                                    // Each bought course's price is subtracted. A package at 100
                                    // with bought courses at 30 and 20 and one unbought course
                                    // leaves 50.
                                    toPayCount = (float) (toPayCount - Optional.fromNullable(squirrelCourse.getPrice()).or(0d));
                                } else {
                                    isAllBuy = false;
                                }
                            }
                        }

                        // When every course is bought the amount becomes null, which pay treats as
                        // nothing to pay. A negative remainder, such as 100 minus bought courses
                        // worth 60 and 50, is raised to 0.
                        if (isAllBuy) {
                            pageData.toPayMoney = null;
                        } else {
                            pageData.toPayMoney = toPayCount < 0 ? 0 : toPayCount;
                        }
                        return pageData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData -> {
                    mPageData = pageData;
                    mCoursePackageView.hideLoading();
                    mCoursePackageView.setData(mPageData.coursePackage, mPageData.toPayMoney,
                            mPageData.courseChapters, mPageData.buyCourseIds, mPageData.courseCacheStatus);
                }, throwable -> {
                    // On error mPageData keeps its earlier value, which is null on the first load.
                    mCoursePackageView.showError(throwable.getMessage());
                    mCoursePackageView.hideLoading();
                }));
    }

    void pay() {
        // A null amount means every course is already owned, so no payment is started.
        if (mPageData.toPayMoney == null) return;
        mCoursePackageView.showLoading("正在提交中...");
        CoursePackage coursePackage = mPageData.coursePackage;
        float toPayMoney = mPageData.toPayMoney;
        // The package payment uses the computed remainder, not the list price.
        WechatPay wechatPay = WechatPay.createPackageWechatPay(mUid,
                coursePackage.getId(), toPayMoney, coursePackage.getName());
        addSubscription(mWechatPayRepository.toPay(wechatPay, mWxapi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wechatPay1 -> {
                    mCoursePackageView.hideLoading();
                    mCoursePackageView.onPaySuccess();
                }, throwable -> {
                    mCoursePackageView.hideLoading();
                    mCoursePackageView.showError(throwable.getMessage());
                }));
    }

    public void payForCourse(Course course) {
        mCoursePackageView.showLoading("正在提交中...");
        // A single course is charged at its own price, independent of the package remainder.
        WechatPay wechatPay = WechatPay.createCourseWechatPay(mUid,
                course.getId(), course.getPrice(), course.getName());
        addSubscription(mWechatPayRepository.toPay(wechatPay, mWxapi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wechatPay1 -> {
                    mCoursePackageView.hideLoading();
                    mCoursePackageView.onPaySuccess();
                }, throwable -> {
                    mCoursePackageView.hideLoading();
                    mCoursePackageView.showError(throwable.getMessage());
                }));
    }

    /**
     * Empty string until the package has loaded.
     */
    public String getCoursePackageTitle() {
        if (mPageData == null || mPageData.coursePackage == null) return "";
        return mPageData.coursePackage.getName();
    }

    public CoursePackage getCoursePackage() {
        if (mPageData == null || mPageData.coursePackage == null) return null;
        return mPageData.coursePackage;
    }

    /**
     * Returns 0 before data arrives, but can return null afterwards when every course is bought.
     */
    public Float getLeftPrice() {
        if (mPageData == null) return 0f;
        return mPageData.toPayMoney;
    }

    /**
     * Number of course entries counted during load; 0 before data arrives or when the chapters
     * hold no courses.
     */
    public int getCourseCount() {
        if (mPageData == null) return 0;
        return mPageData.courseCount;
    }

    public void paySuccessRefresh() {
        // Treats a package payment as covering everything. The amount becomes null and every
        // course ID in every chapter joins the bought set. The view is then refreshed without
        // reloading.
        mPageData.toPayMoney = null;

        if (CollectionUtils.isEmpty(mPageData.courseChapters)) {
            return ;
        }
        for (CourseChapter courseChapter : mPageData.courseChapters) {
            List<Course> squirrelCourses = courseChapter.getSquirrelCourses();
            if (CollectionUtils.isEmpty(squirrelCourses)) {
                continue;
            }
            for (Course course : squirrelCourses) {
                mPageData.buyCourseIds.add(course.getId());
            }
        }

        mCoursePackageView.setData(mPageData.coursePackage, mPageData.toPayMoney,
                mPageData.courseChapters, mPageData.buyCourseIds, mPageData.courseCacheStatus);
    }

    /**
     * Mutable holder carried through the stream and kept afterwards; fields the load path does not
     * reach stay null or 0.
     */
    private class PageData {
        CoursePackage coursePackage;
        List<CourseChapter> courseChapters;
        Set<Long> buyCourseIds;
        Float toPayMoney;
        int courseCount;
        Map<Long, Integer> courseCacheStatus;
    }
}
