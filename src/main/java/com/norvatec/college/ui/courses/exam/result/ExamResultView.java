/*
 * Receives the rounded percentage score and per-question pass flags to display.
 */
package com.norvatec.college.ui.courses.exam.result;

import java.util.List;

public interface ExamResultView {

    void setData(int score, List<Boolean> result);
}
