/*
 * Loads the package cache and the downloaded course caches for one pid, pairs them with
 * Flowable.zip into a PageData, and hands both to the view. The last PageData is kept so that
 * getPackageCache and getCourseCaches can serve the activity after the first load has emitted.
 * Deleting selected caches shows loading, reports the outcome, reloads the page and then hides
 * loading. Both streams are composed with AsynThread before subscribing.
 */
package com.norvatec.college.ui.cache.detail;

import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Set;

public class CacheSeriesDetailPresenter extends BasePresenter {
    private final ICacheSeriesDetailView mCacheThemeView;
    private final String pid;
    private PageData pageData;

    CacheSeriesDetailPresenter(ICacheSeriesDetailView cacheThemeView, String pid) {
        mCacheThemeView = cacheThemeView;
        this.pid = pid;
    }

    public void loadData() {
        // zip waits for both sources and pairs their emissions by index, so the view gets one call
        // per matched pair.
        Flowable<PageData> pageDataFlowable = Flowable
                .zip(CourseCacheHelper.getInstance().getPackage(pid),
                        CourseCacheHelper.getInstance().getDownloaded(pid), (packageCache, courseCaches) -> {
                            PageData pageData = new PageData();
                            pageData.courseCaches = courseCaches;
                            pageData.packageCache = packageCache;
                            return pageData;
                        });
        addSubscription(pageDataFlowable.compose(new AsynThread<>()).subscribe(pageData -> {
            // The page is stored before setData so that a header tap can read the package cache
            // afterwards.
            this.pageData = pageData;
            mCacheThemeView.setData(pageData.packageCache, pageData.courseCaches);
        }));
    }

    public PackageCache getPackageCache() {
        return pageData.packageCache;
    }

    private static class PageData {
        PackageCache packageCache;
        List<CourseCache> courseCaches;
    }

    public List<CourseCache> getCourseCaches() {
        return pageData.courseCaches;
    }

    public void delCourseCaches(Set<Long> selected) {
        mCacheThemeView.loading("删除中...");
        addSubscription(CourseCacheHelper.getInstance()
                .delCourseCache(selected)
                .compose(new AsynThread<>())
                .subscribe(aBoolean -> {
                    // Both outcomes show a tip and reload, so the list reflects whatever was
                    // actually removed. The reload adds a new subscription each time.
                    if (aBoolean) {
                        mCacheThemeView.delCacheTip("删除成功！");
                        loadData();
                    } else {
                        mCacheThemeView.delCacheTip("部分文件删除失败！");
                        loadData();
                    }
                    mCacheThemeView.hideLoading();
                }));
    }
}
