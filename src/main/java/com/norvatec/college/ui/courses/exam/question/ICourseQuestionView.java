/*
 * Callbacks for committing a student's answer and moving to the next question by index.
 */
package com.norvatec.college.ui.courses.exam.question;

import com.norvatec.college.ui.base.BaseView;

public interface ICourseQuestionView extends BaseView {

    void onCommit(int index, String studentAnswer);

    void onNext(int index);
}
