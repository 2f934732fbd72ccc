/*
 * Shows and hides the soft keyboard through InputMethodManager. Showing first makes the EditText
 * focusable and focused, then asks for the keyboard from a posted runnable. Hiding works from a
 * window token, which hideKeyboard takes from the focused view or, if there is none, from the
 * DecorView. A null argument or a missing service makes each method return without doing anything.
 */
package app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 * 显示时先让输入框获取焦点；输入框可能还没有 attach 到窗口，所以显示放到 post 里执行。
 */
public class KeyboardUtils {

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, final EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Both flags are set because requestFocus does nothing on a view that is not focusable,
        // and in touch mode it also needs focusableInTouchMode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                // SHOW_IMPLICIT marks the request as not made directly by the user.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void showKeyboard(Context context, EditText editText) {
        showSoftInput(context, editText);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags value 0 hides the keyboard however it was shown, unlike HIDE_IMPLICIT_ONLY.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起页面当前焦点所在窗口的软键盘；没有焦点时用 DecorView
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The DecorView belongs to the Activity's window, so its token still works when no
            // view holds focus.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }
}
