/*
 * Builds the login binding from an inflated view tree. Twelve view ids are mapped to slots 1 to 12
 * and the root ConstraintLayout takes slot 0. The views are then handed to the superclass in its
 * parameter order. Rebinding is tracked by one dirty flag, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, all under the object's monitor.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityLoginLayoutBindingImpl extends ActivityLoginLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings resolves no included layouts.
        sIncludes = null;
        // Each id gets a fixed slot, and the casts in the array constructor depend on these
        // numbers staying in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.login_look_around, 2);
        sViewsWithIds.put(R.id.login_close, 3);
        sViewsWithIds.put(R.id.login_title, 4);
        sViewsWithIds.put(R.id.login_des, 5);
        sViewsWithIds.put(R.id.login_input_phone_num_layout, 6);
        sViewsWithIds.put(R.id.login_input_phone_num_code, 7);
        sViewsWithIds.put(R.id.login_input_phone_num_edit, 8);
        sViewsWithIds.put(R.id.login_get_verification_code_btn, 9);
        sViewsWithIds.put(R.id.login_privacy_agreement_check_box, 10);
        sViewsWithIds.put(R.id.login_privacy_agreement, 11);
        sViewsWithIds.put(R.id.login_wechat_onekey_login_btn, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 13 slots, twelve mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, login_close sits in slot 3 and closeIv is the first view parameter, so
        // bindings[3] is cast to ImageView first. Likewise login_des in slot 5 becomes desc.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            );
        // Slot 0 always holds the root, which mapBindings fills from the root view itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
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

    /**
     * Returns true for any id or value, null included, and leaves the dirty flag unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because there are no observed fields whose changes could require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0; no view property is updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
