/*
 * These are the callbacks AllCoursesPresenter uses to deliver results. It calls setData or
 * showError on the main thread, and then calls hideLoading in either case.
 */
package com.norvatec.college.ui.courses.all;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface IAllCoursesView extends BaseView {

  void showError(String message);

  void setData(List<CourseTheme> courseThemes, int recentCourseCount,
      Course recentCourse, List<CoursePackage> coursePackages, List<CourseStation> stations);

  void hideLoading();
}
