/*
 * Callback through which the exam presenter hands its question list to the screen.
 */
package com.norvatec.college.ui.courses.exam;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseExamView extends BaseView {
    void setCourseQuestions(List<CourseQuestion> courseQuestions);
}
