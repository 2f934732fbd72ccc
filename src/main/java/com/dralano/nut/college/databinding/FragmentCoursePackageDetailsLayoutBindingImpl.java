/*
 * Supplies the views for the package details binding and tracks whether a rebind is pending. Its
 * static table assigns thirty-two view ids to slots 1 through 32. mapBindings walks the inflated
 * tree once and fills a thirty-three-entry array, with slot 0 holding the root NestedScrollView.
 * The constructor casts every slot and passes the views in the parent's field order, then clears
 * the root's tag, tags the root with this binding and invalidates. With no variables or observed
 * fields, the dirty flag is the only state: the constructor and invalidateAll set it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class FragmentCoursePackageDetailsLayoutBindingImpl extends FragmentCoursePackageDetailsLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are array slots, not ids: package_details_teacher_rv maps to 7, so bindings[7] is
        // cast to RecyclerView and becomes teacherRecycler. Each slot must be unique and below 33.
        sViewsWithIds.put(R.id.package_course_details_title_layout, 1);
        sViewsWithIds.put(R.id.package_details_title_tv, 2);
        sViewsWithIds.put(R.id.package_details_desc_tv, 3);
        sViewsWithIds.put(R.id.package_details_tag_rtv, 4);
        sViewsWithIds.put(R.id.package_details_learned_tv, 5);
        sViewsWithIds.put(R.id.package_details_teacher_flag, 6);
        sViewsWithIds.put(R.id.package_details_teacher_rv, 7);
        sViewsWithIds.put(R.id.package_details_teacher_group, 8);
        sViewsWithIds.put(R.id.package_details_teacher_layer, 9);
        sViewsWithIds.put(R.id.package_details_teacher_img, 10);
        sViewsWithIds.put(R.id.package_details_teacher_name, 11);
        sViewsWithIds.put(R.id.package_details_teacher_position, 12);
        sViewsWithIds.put(R.id.package_details_teacher_desc, 13);
        sViewsWithIds.put(R.id.package_details_teacher_right_arrow, 14);
        sViewsWithIds.put(R.id.package_details_teacher_barrier, 15);
        sViewsWithIds.put(R.id.package_details_features_flag, 16);
        sViewsWithIds.put(R.id.package_details_features, 17);
        sViewsWithIds.put(R.id.package_details_features_group, 18);
        sViewsWithIds.put(R.id.package_details_effect_flag, 19);
        sViewsWithIds.put(R.id.package_details_effect, 20);
        sViewsWithIds.put(R.id.package_details_effect_group, 21);
        sViewsWithIds.put(R.id.package_details_prelect_flag, 22);
        sViewsWithIds.put(R.id.package_details_prelect, 23);
        sViewsWithIds.put(R.id.package_details_prelect_group, 24);
        sViewsWithIds.put(R.id.package_details_course_purchase_notice_layer, 25);
        sViewsWithIds.put(R.id.package_details_course_purchase_notice_flag, 26);
        sViewsWithIds.put(R.id.package_details_course_purchase_notice, 27);
        sViewsWithIds.put(R.id.package_details_course_purchase_notice_details, 28);
        sViewsWithIds.put(R.id.package_details_course_purchase_notice_group, 29);
        sViewsWithIds.put(R.id.package_details_copyright_notice_flag, 30);
        sViewsWithIds.put(R.id.package_details_copyright_notice, 31);
        sViewsWithIds.put(R.id.package_details_copyright_notice_group, 32);
    }

    public FragmentCoursePackageDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one more than the largest slot (32); slot 0 is left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public FragmentCoursePackageDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[31]
            , (com.ruffian.library.widget.RTextView) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[27]
            , (com.ruffian.library.widget.RTextView) bindings[28]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.view.View) bindings[25]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[3]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[17]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // scrollView is slot 0, the root; its mapping tag is cleared once the array is built.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs on the next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against invalidateAll and executeBindings running at the
        // same time.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at all ones and invalidateAll sets 1, so work is reported as pending
            // until executeBindings sets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, running the bindings only consumes the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
