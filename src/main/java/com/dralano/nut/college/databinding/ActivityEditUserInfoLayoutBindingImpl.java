/*
 * Connects the complete-your-profile layout to the typed fields of its parent class. The static
 * table places twenty-six ids at slots 1 through 27 of a 28-slot array, and slot 0 is the root
 * ConstraintLayout. The constructor fills the array once and hands the slots to the parent in its
 * parameter order. Because no variables are declared, rebinding has nothing to write:
 * invalidateAll marks the binding dirty and executeBindings clears the mark.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

/**
 * 完善用户信息页面
 */
public class ActivityEditUserInfoLayoutBindingImpl extends ActivityEditUserInfoLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings, so each must be unique and smaller
        // than 28; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_user_info_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.edit_user_info_back_iv, 2);
        sViewsWithIds.put(R.id.edit_user_info_skip, 3);
        sViewsWithIds.put(R.id.edit_user_info_scroll_layout, 4);
        sViewsWithIds.put(R.id.edit_user_info_name_layout, 5);
        sViewsWithIds.put(R.id.edit_user_info_name_value, 6);
        sViewsWithIds.put(R.id.edit_user_info_sex_layout, 7);
        sViewsWithIds.put(R.id.edit_user_info_sex_value, 8);
        sViewsWithIds.put(R.id.edit_user_info_title_layout, 9);
        sViewsWithIds.put(R.id.edit_user_info_title_value, 10);
        sViewsWithIds.put(R.id.edit_user_info_education_layout, 11);
        sViewsWithIds.put(R.id.edit_user_info_education_value, 12);
        sViewsWithIds.put(R.id.edit_user_info_address_layout, 13);
        sViewsWithIds.put(R.id.edit_user_info_address_value, 14);
        sViewsWithIds.put(R.id.edit_user_info_unit_name_layout, 15);
        sViewsWithIds.put(R.id.edit_user_info_unit_name_value, 16);
        sViewsWithIds.put(R.id.edit_user_info_start_time_layout, 17);
        sViewsWithIds.put(R.id.edit_user_info_start_time_value, 18);
        sViewsWithIds.put(R.id.edit_user_info_unit_nature_layout, 19);
        sViewsWithIds.put(R.id.edit_user_info_unit_nature_value, 20);
        sViewsWithIds.put(R.id.edit_user_info_area_layout, 21);
        sViewsWithIds.put(R.id.edit_user_info_area_value, 22);
        sViewsWithIds.put(R.id.edit_user_info_next, 23);
        sViewsWithIds.put(R.id.edit_user_info_title, 24);
        sViewsWithIds.put(R.id.edit_user_info_des, 25);
        sViewsWithIds.put(R.id.edit_user_info_avatar, 26);
        sViewsWithIds.put(R.id.edit_user_info_avatar_des, 27);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityEditUserInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover index 0 for the root plus the 27 mapped ids; adding a view past slot 27
        // requires raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ActivityEditUserInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent constructor, not the slots. For example, slot 13 goes first as
        // addressLayout and slot 2 goes seventh as backButton. A mismatched widget type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RLinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.ruffian.library.widget.RImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (com.ruffian.library.widget.RLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.ruffian.library.widget.RLinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag now that the field holds it.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be fetched from the view
        // afterwards.
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind never sees an unset
        // reference.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag needed, as nothing observable is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with the writers, so a concurrent invalidate or
            // execute is seen in full.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing, because this binding has no variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
