/*
 * No-argument callback; the end fragment uses it to open the course exam screen.
 */
package com.norvatec.college.ui.courses.pptplay;

public interface OnQuestionStartListener {
    void onQuestionStart();
}
