/*
 * Callbacks that the presenter uses to push loaded packages, deletion tips and loading state to
 * the screen.
 */
package com.norvatec.college.ui.cache.themes;

import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICacheThemesView extends BaseView {
    void setData(List<PackageCache> packageCaches);

    void delCacheTip(String msg);

    void loading(String text);

    void hideLoading();

}
