/*
 * Callbacks that CourseTopicPresenter drives: the loaded list with the instructor flag, a
 * successful save, and an error message.
 */
package com.norvatec.college.ui.courses.topic;

import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseTopicView extends BaseView {

    void setData(List<CourseTopic> courseTopics, boolean isTeacher);

    void commitSuccess();

    void showError(String message);
}
