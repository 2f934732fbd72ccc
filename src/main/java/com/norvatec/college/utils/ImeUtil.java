/*
 * Hides the soft keyboard for whatever view currently has focus in the activity.
 */
package com.norvatec.college.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class ImeUtil {

    /**
     * Does nothing for a null activity, when no view has focus, or when the input method service
     * is unavailable.
     */
    public static void hideSoftkeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
