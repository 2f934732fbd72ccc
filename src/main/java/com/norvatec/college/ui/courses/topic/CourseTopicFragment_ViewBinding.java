/*
 * Attaches CourseTopicFragment's annotated fields and its add-button handler to views inside the
 * inflated fragment layout. unbind detaches them again, and the fragment calls it from
 * onDestroyView. The placeholder add button is both a field and a click source, so it is looked up
 * once and cast; the other add button is only a click source and gets no field. A missing id or a
 * wrong view type makes a lookup fail.
 */
package com.norvatec.college.ui.courses.topic;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class CourseTopicFragment_ViewBinding implements Unbinder {
    private CourseTopicFragment target;

    private View tmpAddTopicBtnView;
    private View addTopicBtnView;

    public CourseTopicFragment_ViewBinding(final CourseTopicFragment target, View source) {
        this.target = target;

        target.mAllTopicTip = Utils.findRequiredViewAsType(source, R.id.all_topic_tip, "field 'mAllTopicTip'", TextView.class);
        target.mTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mTopicRecyclerView'", RecyclerView.class);

        View view;
        // One lookup serves both the field and the listener, and the cast below names the field
        // for its error message.
        view = Utils.findRequiredView(source, R.id.tmp_add_topic_btn, "field 'mTmpAddTopicBtn' and method 'onViewClicked'");
        target.mTmpAddTopicBtn = Utils.castView(view, R.id.tmp_add_topic_btn, "field 'mTmpAddTopicBtn'", SuTextView.class);
        tmpAddTopicBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTmpTipView = Utils.findRequiredViewAsType(source, R.id.tmp_tip_view, "field 'mTmpTipView'", TextView.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.add_topic_btn, "method 'onViewClicked'");
        addTopicBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseTopicFragment target = this.target;
        // Calling unbind twice fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllTopicTip = null;
        target.mTopicRecyclerView = null;
        target.mTmpAddTopicBtn = null;
        target.mTmpTipView = null;
        target.mDataLayout = null;

        // Listeners are removed so the views no longer hold the fragment after its view is
        // destroyed.
        tmpAddTopicBtnView.setOnClickListener(null);
        tmpAddTopicBtnView = null;
        addTopicBtnView.setOnClickListener(null);
        addTopicBtnView = null;
    }
}
