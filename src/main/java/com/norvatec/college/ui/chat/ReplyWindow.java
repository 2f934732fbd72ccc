/*
 * A small popup with a single reply button, shown centred above a chat message. Subclasses decide
 * what a reply does by implementing onReply. show must be called with the message before any
 * click, because onClick passes on the message stored by the most recent show.
 */
package com.norvatec.college.ui.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.IMMessage;

public abstract class ReplyWindow extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private IMMessage mMessage;

    public ReplyWindow(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the reply layout. A non-null background is set together with focusable so that a
     * touch outside the popup can dismiss it.
     */
    private void initView(Context context) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_live_room_reply, new LinearLayout(context));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);

        final View replyBtn = rootView.findViewById(R.id.reply_btn);
        replyBtn.setOnClickListener(this);
    }

    /**
     * The content is measured with unspecified specs because it has not been laid out yet.
     * showAsDropDown places the popup below the anchor's left edge, so the offsets centre it
     * horizontally and lift it by the anchor's height plus its own. Example: a 200×60 px anchor
     * and a 100×40 px popup give offsets 50 and -100, putting the popup's bottom at the anchor's
     * top.
     */
    public void show(View view, IMMessage message) {
        this.mMessage = message;
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(specWidth, specHeight);
        final int offsetX = view.getWidth() / 2 - rootView.getMeasuredWidth() / 2;
        final int offsetY = -view.getHeight() - rootView.getMeasuredHeight();
        showAsDropDown(view, offsetX, offsetY);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        onReply(mMessage);
    }

    public abstract void onReply(IMMessage message);
}
