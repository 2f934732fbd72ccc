/*
 * Callbacks CourseDetailPresenter uses to drive the detail screen: loading state, errors, payment
 * outcome, and rendering a course with its membership.
 */
package com.norvatec.college.ui.courses.detail;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseView;

public interface ICourseDetailView extends BaseView {
  void showLoading(String title);
  void hideLoading();
  void showError(String msg);
  void onPaySuccess();
  void onPayCancel();
  void setData(Course course, CourseMember courseMember);
}
