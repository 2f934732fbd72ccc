/*
 * Callbacks the MT presenter drives: loading state, error text, and the loaded course with its
 * membership.
 */
package com.norvatec.college.ui.play.mt;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;

public interface ICoursePlayMTView {
    void showLoading(String s);

    void hideLoading();

    void showError(String message);

    void setData(Course course, CourseMember courseMember);
}
