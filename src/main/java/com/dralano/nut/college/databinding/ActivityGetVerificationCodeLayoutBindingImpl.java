/*
 * Ties the verification code layout to typed view references and tracks whether a rebind is
 * pending. A static table gives each of sixteen view ids a slot in the array that mapBindings
 * fills. The array constructor passes those slots to the superclass and keeps slot 0, the root
 * ConstraintLayout, for itself. No variables or observed fields exist here, so binding reduces to
 * one dirty-flag long. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero, each under the object's monitor.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityGetVerificationCodeLayoutBindingImpl extends ActivityGetVerificationCodeLayoutBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this view tree.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are slots in the bindings array. Slot 0 is left
        // for the root, which is why 17 slots are requested in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verification_code_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.verification_code_back_iv, 2);
        sViewsWithIds.put(R.id.verification_code_input_title, 3);
        sViewsWithIds.put(R.id.verification_code_input_tips, 4);
        sViewsWithIds.put(R.id.verification_code_input_tips_value, 5);
        sViewsWithIds.put(R.id.verification_code_edit, 6);
        sViewsWithIds.put(R.id.verification_code_btn, 7);
        sViewsWithIds.put(R.id.verification_code_resend, 8);
        sViewsWithIds.put(R.id.verification_code_tips_title, 9);
        sViewsWithIds.put(R.id.verification_code_tips_content_1_dot, 10);
        sViewsWithIds.put(R.id.verification_code_tips_content_1, 11);
        sViewsWithIds.put(R.id.verification_code_tips_content_2_dot, 12);
        sViewsWithIds.put(R.id.verification_code_tips_content_2, 13);
        sViewsWithIds.put(R.id.verification_code_tips_phone, 14);
        sViewsWithIds.put(R.id.verification_code_tips_wechat, 15);
        sViewsWithIds.put(R.id.verification_code_tips_group, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityGetVerificationCodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityGetVerificationCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // verification_code_back_iv was put at slot 2, so bindings[2] is cast to ImageView and
        // passed as the first view argument. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.dralano.nut.college.widget.VerificationCodeView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.ruffian.library.widget.RView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's own tag; setRootTag on the next line then associates this
        // binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // replaces that value with 0x1 and schedules the first executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value, null included, without storing anything or marking the
     * binding dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, running the bindings only clears the flag.
     * hasPendingBindings then stays false until invalidateAll runs again.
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
