/*
 * Loads one package and its downloaded courses by package id and passes both to the view. Deletion
 * shows a loading indicator, deletes the given course caches, reports the result and reloads. The
 * last loaded data is kept so the activity can read the package when its header is clicked.
 */
package com.norvatec.college.ui.cache.theme;

import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Set;

public class CacheThemePresenter extends BasePresenter {

    private final ICacheThemeView mCacheThemeView;
    private final String pid;
    /**
     * Null until the first load finishes. The getters dereference it without a check.
     */
    private PageData pageData;

    CacheThemePresenter(ICacheThemeView mCacheThemeView, String pid) {
        this.mCacheThemeView = mCacheThemeView;
        this.pid = pid;
    }

    public void loadData() {
        // zip combines each package emission with its matching course list into one PageData.
        // AsynThread chooses the threads, and addSubscription registers the subscription with the
        // base presenter.
        addSubscription(Flowable.zip(
                CourseCacheHelper.getInstance().getPackage(pid),
                CourseCacheHelper.getInstance().getDownloaded(pid),
                (packageCache, courseCaches) -> {
                    PageData pageData = new PageData();
                    pageData.courseCaches = courseCaches;
                    pageData.packageCache = packageCache;
                    return pageData;
                }).compose(new AsynThread<>())
                .subscribe(pageData -> {
                    this.pageData = pageData;
                    mCacheThemeView.setData(pageData.packageCache, pageData.courseCaches);
                })
        );
    }

    public PackageCache getPackageCache() {
        return pageData.packageCache;
    }

    public List<CourseCache> getCourseCaches() {
        return pageData.courseCaches;
    }

    /**
     * 删除缓存
     */
    public void delCourseCaches(Set<Long> cids) {
        mCacheThemeView.loading("删除中...");
        addSubscription(CourseCacheHelper.getInstance()
                .delCourseCache(cids)
                .compose(new AsynThread<>())
                .subscribe(b -> {
                    // Both outcomes reload the list. Only the message differs, depending on
                    // whether every file was deleted.
                    if (b) {
                        mCacheThemeView.delCacheTip("删除成功！");
                        loadData();
                    } else {
                        mCacheThemeView.delCacheTip("部分文件删除失败！");
                        loadData();
                    }
                    // Runs after the reload starts, so the indicator can close before the new list
                    // arrives.
                    mCacheThemeView.hideLoading();
                }));
    }

    /**
     * Holds one package together with its course list, so the zip can emit both as a single value.
     */
    private static class PageData {
        PackageCache packageCache;
        List<CourseCache> courseCaches;
    }

}
