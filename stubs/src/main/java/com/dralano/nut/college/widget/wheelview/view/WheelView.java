/*
 * Stand-in for Android-PickerView's WheelView (library not served): one wheel column shown as a
 * scrollable vertical list of tappable item texts. The selected item is checked (CheckedTextView,
 * bold, centre colour); a tap selects the item and reports its index to the listener. An item's
 * text is String.valueOf(item) followed by the label, when one is set.
 */
package com.dralano.nut.college.widget.wheelview.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.widget.picker.listener.OnItemSelectedListener;
import app.widget.wheel.adapter.WheelAdapter;

/**
 * Shows the adapter's items as a vertical list of CheckedTextView rows in a ScrollView. Adapter,
 * label, text size and typeface changes rebuild every row, while colour and selection changes only
 * restyle them. Android-PickerView's WheelView instead draws its items itself and selects the item
 * a scroll settles on. This stub draws no dividers and selects an item only when its row is
 * tapped.
 */
public class WheelView extends ScrollView {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final LinearLayout column;
    private WheelAdapter adapter;
    private int currentItem;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;
    private float textSize = 18;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private Typeface typeface;

    public WheelView(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label;
        rebuild();
    }

    public void setTextSize(float size) {
        textSize = size;
        rebuild();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        mark();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        mark();
    }

    public void setTypeface(Typeface font) {
        typeface = font;
        rebuild();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        mark();
    }

    /** 当前选中项,限定在 0 到最后一项之间(与原库一致)。 */
    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    private void rebuild() {
        column.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int pad = dp(8);
        for (int i = 0; i < count; i++) {
            final int index = i;
            CheckedTextView item = new CheckedTextView(getContext());
            item.setText(String.valueOf(adapter.getItem(i)) + (label == null ? "" : label));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                setCurrentItem(index);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            });
            column.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mark();
    }

    private void mark() {
        int selected = getCurrentItem();
        for (int i = 0; i < column.getChildCount(); i++) {
            CheckedTextView item = (CheckedTextView) column.getChildAt(i);
            boolean on = i == selected;
            item.setChecked(on);
            item.setTextColor(on ? textColorCenter : textColorOut);
            item.setTypeface(typeface, on ? Typeface.BOLD : Typeface.NORMAL);
            item.setBackgroundColor(on ? 0x14000000 : 0);
        }
        if (selected < column.getChildCount()) {
            post(() -> {
                if (selected < column.getChildCount()) {
                    int top = column.getChildAt(selected).getTop();
                    scrollTo(0, Math.max(0, top - (getHeight() - column.getChildAt(selected).getHeight()) / 2));
                }
            });
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
