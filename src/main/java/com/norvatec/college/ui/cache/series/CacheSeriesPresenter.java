/*
 * Loads cached packages and deletes the chosen ones through CourseCacheHelper. Each call runs
 * through AsynThread and pushes its result back to the view, and every subscription is handed to
 * addSubscription.
 */
package com.norvatec.college.ui.cache.series;

import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;

import java.util.Set;

/**
 * 缓存课程列表
 */
public class CacheSeriesPresenter extends BasePresenter {

    private final ICacheSeriesView mCacheThemeView;

    @SuppressWarnings("WeakerAccess")
    CacheSeriesPresenter(ICacheSeriesView cacheThemeView) {
        this.mCacheThemeView = cacheThemeView;
    }

    /**
     * The package list from the cache helper goes straight to setData, which replaces the view's
     * list.
     */
    public void loadData() {
        addSubscription(CourseCacheHelper.getInstance().getPackages()
                .compose(new AsynThread<>())
                .subscribe(mCacheThemeView::setData));
    }

    /**
     * Shows the loading indicator, deletes the given pids, and reports full or partial success. It
     * then reloads the list in either case and hides loading after starting the reload.
     */
    public void delThemeCaches(Set<String> selected) {
        mCacheThemeView.loading("删除中...");
        addSubscription(CourseCacheHelper.getInstance().delThemeCache(selected)
                .compose(new AsynThread<>())
                .subscribe(result -> {
                    if (result) {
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
