/*
 * Binds a list of pass flags to numbered result cells, colored by outcome, and reports taps on a
 * cell by its position. Clicks go to an optional listener set by the screen. Each bind attaches a
 * fresh click listener, so a recycled cell always reports the position it currently shows.
 */
package com.norvatec.college.ui.courses.exam.result;

import android.view.View;

import com.norvatec.college.R;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.widget.SuTextView;

public class ExamResultAdapter extends RecycleViewAdapter<Boolean> {

    private OnExamClickListener onExamClickListener;

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        boolean pass = getItem(position);
        SuTextView resultTextView = (SuTextView) holder.findViewById(R.id.result_view);
        // The label is one-based: position 0 shows "1".
        resultTextView.setText(String.valueOf(position + 1));
        // One opaque ARGB color marks a passed question and another a failed one.
        resultTextView.setGradientDrawableColor(pass ? 0xFF61CBA6 : 0xFFFF6D7E);
        resultTextView.notifyChanged();
        // The lambda captures this bind's position; binding again replaces it, so stale positions
        // don't survive recycling.
        resultTextView.setOnClickListener(v -> {
            // With no listener set, taps do nothing.
            if (onExamClickListener != null) {
                onExamClickListener.onClick(position);
            }
        });
        return true;
    }

    interface OnExamClickListener {
        void onClick(int position);
    }

    public void setOnExamClickListener(OnExamClickListener onExamClickListener) {
        this.onExamClickListener = onExamClickListener;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_exam_result;
    }
}
