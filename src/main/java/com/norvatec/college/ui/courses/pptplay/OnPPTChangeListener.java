/*
 * Callback with one int; the end fragment pages back when it is negative and forward otherwise.
 */
package com.norvatec.college.ui.courses.pptplay;

public interface OnPPTChangeListener {
    void onDirectChange(int playOrPause);
}
