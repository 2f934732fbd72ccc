/*
 * Callback that receives whether full-screen mode is on or off.
 */
package com.norvatec.college.ui.courses.pptplay;

public interface OnFullScreenListener {
    void onFullScreen(boolean fullScreen);
}
