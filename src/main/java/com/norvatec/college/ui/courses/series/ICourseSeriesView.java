/*
 * Callbacks the presenter drives the screen through; onPaySuccess gets the bought course, or null
 * when the whole series was paid.
 */
package com.norvatec.college.ui.courses.series;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.ui.base.BaseView;

public interface ICourseSeriesView extends BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void setData(CourseSeriesPresenter.PageData pageData);

    void onPaySuccess(Course course);

}
