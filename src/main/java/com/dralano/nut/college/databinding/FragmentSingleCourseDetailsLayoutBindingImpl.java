/*
 * Concrete binding for the course details layout: mapBindings fills a 30-slot array from the
 * inflated tree, the constructor hands 29 slots to the base class in field order, and it keeps the
 * remaining ConstraintLayout itself. A dirty flag drives the rebind cycle, but no variables or
 * observed fields are handled, so each pass only clears the flag and sets nothing on the views.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public class FragmentSingleCourseDetailsLayoutBindingImpl extends FragmentSingleCourseDetailsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 29, 28 in all. Slot 0 is the root NestedScrollView and slot 1 a
        // ConstraintLayout; neither is listed here.
        sViewsWithIds.put(R.id.single_class_details_relevant_course, 2);
        sViewsWithIds.put(R.id.single_course_details_title_layout, 3);
        sViewsWithIds.put(R.id.single_course_details_title_tv, 4);
        sViewsWithIds.put(R.id.single_course_details_desc_tv, 5);
        sViewsWithIds.put(R.id.single_course_details_tag_rtv, 6);
        sViewsWithIds.put(R.id.single_course_details_learned_tv, 7);
        sViewsWithIds.put(R.id.single_class_details_teacher_cl, 8);
        sViewsWithIds.put(R.id.single_course_details_teacher_flag, 9);
        sViewsWithIds.put(R.id.single_class_details_teacher_img, 10);
        sViewsWithIds.put(R.id.single_class_details_teacher_name, 11);
        sViewsWithIds.put(R.id.single_class_details_teacher_position, 12);
        sViewsWithIds.put(R.id.single_class_details_teacher_barrier, 13);
        sViewsWithIds.put(R.id.single_class_details_teacher_desc, 14);
        sViewsWithIds.put(R.id.single_class_details_teacher_arrows, 15);
        sViewsWithIds.put(R.id.single_class_details_outline, 16);
        sViewsWithIds.put(R.id.single_class_details_outline_content, 17);
        sViewsWithIds.put(R.id.single_class_details_outline_group, 18);
        sViewsWithIds.put(R.id.single_class_details_relevant_course_bg, 19);
        sViewsWithIds.put(R.id.single_class_details_relevant_course_title, 20);
        sViewsWithIds.put(R.id.single_class_details_purchase_notice_layer, 21);
        sViewsWithIds.put(R.id.single_class_details_purchase_notice_flag, 22);
        sViewsWithIds.put(R.id.single_class_details_purchase_notice, 23);
        sViewsWithIds.put(R.id.single_class_details_purchase_notice_details, 24);
        sViewsWithIds.put(R.id.single_class_details_purchase_notice_group, 25);
        sViewsWithIds.put(R.id.single_class_details_copyright_notice_flag, 26);
        sViewsWithIds.put(R.id.single_class_details_copyright_notice, 27);
        sViewsWithIds.put(R.id.single_class_details_copyright_notice_group, 28);
        sViewsWithIds.put(R.id.single_class_details_placeholder_view, 29);
    }
    /**
     * The ConstraintLayout in slot 1; the base class has no field for it, so it is held here,
     * where its tag is cleared.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentSingleCourseDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: 0 and 1 plus the 28 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentSingleCourseDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[0]
            , (HtmlTextView) bindings[27]
            , (RTextView) bindings[26]
            , (Group) bindings[28]
            , (RTextView) bindings[16]
            , (FrameLayout) bindings[17]
            , (Group) bindings[18]
            , (View) bindings[29]
            , (HtmlTextView) bindings[23]
            , (RTextView) bindings[24]
            , (RTextView) bindings[22]
            , (Group) bindings[25]
            , (View) bindings[21]
            , (View) bindings[2]
            , (View) bindings[19]
            , (RTextView) bindings[20]
            , (ImageView) bindings[15]
            , (Barrier) bindings[13]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[14]
            , (ImageFilterView) bindings[10]
            , (TextView) bindings[11]
            , (TagFlowLayout) bindings[12]
            , (HtmlTextView) bindings[5]
            , (TextView) bindings[7]
            , (RTextView) bindings[6]
            , (RTextView) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[1];
        // Clears the tags mapBindings used to find these two views, as neither is listed by id;
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one bit; any nonzero value means a pass
                // is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, as nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a pass only resets the flag; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
