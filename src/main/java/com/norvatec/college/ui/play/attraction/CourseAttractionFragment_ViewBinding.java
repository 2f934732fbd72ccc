/*
 * Connects CourseAttractionFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it into the fragment, and gives the share
 * button and unlock tip click listeners that forward to onViewClicked. unbind reverses this,
 * clearing the fragment's view fields and both listeners; the fragment calls it from
 * onDestroyView.
 */
package com.norvatec.college.ui.play.attraction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

public class CourseAttractionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks that the bindings were already cleared.
     */
    private CourseAttractionFragment target;
    /**
     * view7f0a02b4 and view7f0a039f keep the share button and unlock tip views so unbind can
     * remove their click listeners after the fragment fields are cleared.
     */
    private View view7f0a02b4;
    private View view7f0a039f;

    public CourseAttractionFragment_ViewBinding(final CourseAttractionFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mCourseCoverImageView = Utils.findRequiredViewAsType(source, R.id.course_cover_image_view, "field 'mCourseCoverImageView'", ImageView.class);
        target.mCourseTitleTextView = Utils.findRequiredViewAsType(source, R.id.course_title_text_view, "field 'mCourseTitleTextView'", TextView.class);
        target.mHourTextView = Utils.findRequiredViewAsType(source, R.id.hour_text_view, "field 'mHourTextView'", SuTextView.class);
        target.mMinTextView = Utils.findRequiredViewAsType(source, R.id.min_text_view, "field 'mMinTextView'", SuTextView.class);
        target.mSecTextView = Utils.findRequiredViewAsType(source, R.id.sec_text_view, "field 'mSecTextView'", SuTextView.class);
        target.mUnlockedCntTextView = Utils.findRequiredViewAsType(source, R.id.unlocked_cnt_text_view, "field 'mUnlockedCntTextView'", TextView.class);
        target.mDescImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_image_recycler_view, "field 'mDescImageRecyclerView'", RecyclerView.class);
        target.mJoinMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.join_member_recycler_view, "field 'mJoinMemberRecyclerView'", RecyclerView.class);
        // One lookup serves both the mShareBtn field and the click listener, so the view is found
        // first and cast afterwards.
        View view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onViewClicked'");
        target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", SuTextView.class);
        view7f0a02b4 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap does not unlock or share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.unlock_tip_view, "field 'mUnlockTipView' and method 'onViewClicked'");
        target.mUnlockTipView = Utils.castView(view1, R.id.unlock_tip_view, "field 'mUnlockTipView'", SuTextView.class);
        view7f0a039f = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CourseAttractionFragment target = this.target;
        // A second unbind throws rather than doing nothing, since target is cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCourseCoverImageView = null;
            target.mCourseTitleTextView = null;
            target.mHourTextView = null;
            target.mMinTextView = null;
            target.mSecTextView = null;
            target.mUnlockedCntTextView = null;
            target.mDescImageRecyclerView = null;
            target.mJoinMemberRecyclerView = null;
            target.mShareBtn = null;
            target.mUnlockTipView = null;
            target.mToolbar = null;
            view7f0a02b4.setOnClickListener(null);
            view7f0a02b4 = null;
            view7f0a039f.setOnClickListener(null);
            view7f0a039f = null;
        }
    }
}
