/*
 * Callbacks the series-list presenter drives; setData receives themes or packages depending on its
 * mode.
 */
package com.norvatec.college.ui.courses.serieslist;

import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseSeriesListView extends BaseView {
    void setData(List list);

    void hideLoading();

    void showError(String message);
}
