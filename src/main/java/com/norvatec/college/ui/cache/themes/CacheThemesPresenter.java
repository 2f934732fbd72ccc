/*
 * Fetches cached packages from CourseCacheHelper and deletes the selected ones, reporting back
 * through ICacheThemesView. Both calls pass their flowable through AsynThread and register the
 * subscription with the base presenter.
 */
package com.norvatec.college.ui.cache.themes;

import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Set;

public class CacheThemesPresenter extends BasePresenter {

    private final ICacheThemesView mCacheThemeView;

    CacheThemesPresenter(ICacheThemesView view) {
        mCacheThemeView = view;
    }

    public void loadData() {
        Flowable<List<PackageCache>> flowable = CourseCacheHelper.getInstance().getPackages()
                .compose(new AsynThread<>());
        addSubscription(flowable.subscribe(mCacheThemeView::setData));
    }

    public void delThemeCaches(Set<String> ids) {
        // The loader is shown before subscribing and hidden only inside the result callback. Both
        // outcomes show a tip and start a reload before the loader is hidden.
        mCacheThemeView.loading("删除中...");
        Flowable<Boolean> flowable = CourseCacheHelper.getInstance().delThemeCache(ids);
        addSubscription(flowable.compose(new AsynThread<>()).subscribe(b -> {
            if (b) {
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
