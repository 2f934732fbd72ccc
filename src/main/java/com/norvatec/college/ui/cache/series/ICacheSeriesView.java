/*
 * Callbacks the presenter drives: setData for the list, delCacheTip for delete results, and
 * loading and hideLoading around deletion.
 */
package com.norvatec.college.ui.cache.series;

import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

/**
 * 缓存专题列表接口
 */
public interface ICacheSeriesView extends BaseView {

    void setData(List<PackageCache> packageCaches);

    void delCacheTip(String msg);

    void loading(String message);

    void hideLoading();
}
