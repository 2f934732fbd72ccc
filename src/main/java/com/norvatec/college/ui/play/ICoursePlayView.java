/*
 * View contract that CoursePlayActivity fulfils for CoursePlayPresenter, covering loading, results
 * and errors.
 */
package com.norvatec.college.ui.play;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseView;

public interface ICoursePlayView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * courseMember may be CourseMember.NULL, and the implementation uses all three values to pick
     * a fragment.
     */
    void setData(Course course, CourseMember courseMember, CourseAttraction courseAttraction);

    void showError(String message);
}
