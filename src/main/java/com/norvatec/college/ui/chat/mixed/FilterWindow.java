/*
 * A popup menu that drops down centered under an anchor view, offering jump-to-top, jump-to-bottom
 * and a teacher-only filter switch. Every action is reported through the three abstract callbacks
 * that a subclass implements. The constructor inflates and configures the content, show measures
 * and positions it, and setFilterTeacher syncs the switch without triggering a callback.
 */
package com.norvatec.college.ui.chat.mixed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvatec.college.R;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FilterWindow extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View rootView;
    private SwitchButton switchBtn;

    public FilterWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout. rootView is therefore the wrapper, and findViewById searches inside
        // it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_live_room_filter, new LinearLayout(context));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background for outside touches and the back key to dismiss it on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);

        rootView.findViewById(R.id.go_top_btn).setOnClickListener(this);
        rootView.findViewById(R.id.go_bottom_btn).setOnClickListener(this);

        switchBtn = (SwitchButton) rootView.findViewById(R.id.teacher_filter_switch_button);
        switchBtn.setOnCheckedChangeListener(this);
    }

    /**
     * Measures the content with unspecified specs to learn its natural width before it is shown.
     * The x offset then centers it under the anchor; for example, a 400px anchor and a 200px popup
     * give 200 - 100 = 100.
     */
    public void show(View anchor) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthSpec, heightSpec);
        showAsDropDown(anchor, anchor.getWidth() / 2 - rootView.getMeasuredWidth() / 2, 0);
    }

    public void setFilterTeacher(boolean isChecked) {
        // The listener is removed around setChecked so that a programmatic change does not call
        // onTeachFilter. It is then reattached so user toggles still do.
        switchBtn.setOnCheckedChangeListener(null);
        switchBtn.setChecked(isChecked);
        switchBtn.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onTeachFilter(isChecked);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the callback runs, whichever button was pressed.
        dismiss();
        switch (v.getId()) {
            case R.id.go_bottom_btn:
                onToBottom();
                break;
            case R.id.go_top_btn:
                onToTop();
                break;
        }
    }

    public abstract void onToTop();

    public abstract void onToBottom();

    public abstract void onTeachFilter(boolean isChecked);
}
