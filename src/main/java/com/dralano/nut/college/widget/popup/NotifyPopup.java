/*
 * Centered notification popup with a close control and an action button, reporting taps to a
 * Callback passed at construction. XPopup inflates the layout named by getImplLayoutId and calls
 * onCreate, where the close and action handlers are attached.
 */
package com.dralano.nut.college.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public class NotifyPopup extends CenterPopupView {

    /**
     * Both handlers call it without a null check, so it must be supplied.
     */
    public Callback callback;

    public NotifyPopup(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleTextView = findViewById(R.id.notify_title);
        TextView contentTextView = findViewById(R.id.notify_content);
        RTextView closeIconTextView = findViewById(R.id.notify_close);
        TextView okButtonTextView = findViewById(R.id.notify_btn);

        closeIconTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClose runs before dismiss, so the callback sees the popup still showing.
                callback.onClose();
                dismiss();
            }
        });
        okButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike close, this does not dismiss; the popup stays open unless the callback
                // closes it.
                callback.onConfirm();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_notify_popup;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    public interface Callback {
        void onConfirm();
        void onClose();
    }
}
