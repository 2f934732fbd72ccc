/*
 * Contract between the home presenter and its fragment: setData fills every home section in one
 * call, hideLoading ends the loading state, and showError reports a failure message.
 */
package com.norvatec.college.ui.main.home;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface IMainHomeView extends BaseView {
    void setData(List<CourseTheme> courseThemes, List<Course> recentTheWeekCourses, Course auditionCourse,
                 List<CoursePackage> packageList, List<CourseStation> courseStationList);
    void hideLoading();

    void showError(String msg);
}
