/*
 * Lets a fragment report when playback starts and stops to its host activity without knowing the
 * activity's class. The static helpers do nothing for a null activity or one that does not
 * implement the interface.
 */
package com.norvatec.college.ui.play;

import android.app.Activity;

public interface IAttendListener {

    void onAttendStart(int attendType);

    void onAttendStop();

    /**
     * type is unboxed to int on the call, so a null type throws a NullPointerException.
     */
    static void start(Activity activity, Integer type) {
        if (activity == null) return;
        if (activity instanceof IAttendListener) {
            ((IAttendListener) activity).onAttendStart(type);
        }
    }

    static void stop(Activity activity) {
        if (activity == null) return;
        if (activity instanceof IAttendListener) {
            ((IAttendListener) activity).onAttendStop();
        }
    }
}
