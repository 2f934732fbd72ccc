/*
 * Concrete binding for the user info filling screen. mapBindings fills an 8-slot array, with the
 * root in slot 0 and seven identified views in slots 1 to 7 as listed in sViewsWithIds. The
 * constructor then reorders those slots into the parent's parameter order. The layout declares no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags under the instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityUserInfoFillingLayoutBindingImpl extends ActivityUserInfoFillingLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes start at 1 because slot 0 holds the root. For example,
        // user_info_filling_des maps to slot 7, which becomes desText, the second parent argument.
        sViewsWithIds.put(R.id.user_info_filling_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.user_info_filling_back_iv, 2);
        sViewsWithIds.put(R.id.user_info_filling_title, 3);
        sViewsWithIds.put(R.id.user_info_filling_save, 4);
        sViewsWithIds.put(R.id.user_info_filling_edit, 5);
        sViewsWithIds.put(R.id.user_info_filling_line, 6);
        sViewsWithIds.put(R.id.user_info_filling_des, 7);
    }
    /**
     * Root ConstraintLayout from slot 0, held here because the parent declares no root field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityUserInfoFillingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root plus the seven mapped ids and must exceed the highest mapped
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityUserInfoFillingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parent parameter order: slot 2 becomes backIv first and slot 3 becomes
        // titleText last. A mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.dralano.lib_common.widget.textview.ClearEditText) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is due, from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is kept and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view takes a value from a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
