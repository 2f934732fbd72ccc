/*
 * Callbacks the presenter uses to drive the screen: deliver loaded data, show the result text of a
 * delete, and show or hide a loading indicator.
 */
package com.norvatec.college.ui.cache.theme;

import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICacheThemeView extends BaseView {
    void setData(PackageCache packageCache, List<CourseCache> courseCaches);

    void delCacheTip(String text);

    void loading(String text);

    void hideLoading();
}
