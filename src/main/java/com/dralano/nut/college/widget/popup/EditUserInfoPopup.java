/*
 * Centered dialog that edits one piece of user info: it shows a title, pre-fills an input with the
 * current content or falls back to the hint, and opens the soft keyboard. On save, a non-empty
 * value is posted on the event bus inside an EditUserInfoEventBean together with the type given at
 * construction; an empty value only triggers a toast. Both buttons hide the keyboard and dismiss
 * the dialog, so it closes even when nothing was posted.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.event.EditUserInfoEventBean;

import app.core.common.util.KeyboardUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class EditUserInfoPopup extends CenterPopupView {
    public final String title;
    public final String hint;
    public final String content;
    /**
     * Passed unchanged into the posted event so subscribers receive it with the edited value.
     */
    public final int type;

    public EditUserInfoPopup(@NonNull Context context, String title, String hint, String content, int type) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_edit_user_info_popup;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.confirm_popup_title)).setText(title);
        EditText editText = findViewById(R.id.edit_user_info_dialog_et);
        // content must not be null here; an empty string shows the hint, and any other text is
        // placed in the field, which then hides the hint.
        if (content.isEmpty()) {
            editText.setHint(hint);
        } else {
            editText.setText(content);
        }
        KeyboardUtils.showSoftInput(getContext(), editText);
        findViewById(R.id.edit_user_info_dialog_cancel)
                .setOnClickListener(view -> {
                    KeyboardUtils.hideSoftInput(view.getContext(), editText);
                    dismiss();
                });
        findViewById(R.id.edit_user_info_dialog_save)
                .setOnClickListener(view -> {
                    String value = editText.getText().toString();
                    // Empty input shows a toast but still falls through to dismiss below, so the
                    // user must reopen the dialog to retry.
                    if (value.isEmpty()) {
                        ToastUtils.showShort(view.getContext(), "输入内容不能为空");
                    } else {
                        EditUserInfoEventBean eventBean = new EditUserInfoEventBean(value, type);
                        BusManager.getBus().post(eventBean);
                    }
                    KeyboardUtils.hideSoftInput(view.getContext(), editText);
                    dismiss();
                });
    }
}
