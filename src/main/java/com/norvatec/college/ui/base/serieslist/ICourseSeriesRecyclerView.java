/*
 * Callbacks the series list presenter uses to deliver themes or packages, errors and loading
 * state.
 */
package com.norvatec.college.ui.base.serieslist;

import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseSeriesRecyclerView extends BaseView {
    void setData(List series);
    void showError(String message);
    void hideLoading();
}
