/*
 * Callbacks from the cache detail presenter: a message tip, a loading indicator with text, hiding
 * that indicator, and the package with its course caches.
 */
package com.norvatec.college.ui.cache.detail;

import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICacheSeriesDetailView extends BaseView {
    void delCacheTip(String msg);

    void loading(String msg);

    void hideLoading();

    void setData(PackageCache packageCache, List<CourseCache> data);
}
