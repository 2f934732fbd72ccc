/*
 * Callbacks the week-course presenter uses to report to its screen: the sorted course list, the
 * end of loading, and an error message.
 */
package com.norvatec.college.ui.courses.theweek;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ITheWeekCourseView extends BaseView {
    void setData(List<Course> courseList);

    void hideLoading();

    void showError(String t);
}
