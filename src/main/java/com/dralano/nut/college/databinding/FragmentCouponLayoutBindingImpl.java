/*
 * Concrete binding for the coupon fragment. mapBindings fills a 6-slot array with the root in slot
 * 0 and five identified views in slots 1 to 5, following sViewsWithIds. The constructor then
 * reorders those slots into the parent's parameter order. The layout has no variables, so the
 * dirty-flag methods only set, test and clear mDirtyFlags under the instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class FragmentCouponLayoutBindingImpl extends FragmentCouponLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so ids start at 1. For example, coupons_srl maps to slot 1 and
        // becomes refreshLayout, the last parent argument.
        sViewsWithIds.put(R.id.coupons_srl, 1);
        sViewsWithIds.put(R.id.coupons_rv, 2);
        sViewsWithIds.put(R.id.coupons_confirm_layout, 3);
        sViewsWithIds.put(R.id.coupons_confirm, 4);
        sViewsWithIds.put(R.id.coupons_confirm_group, 5);
    }
    /**
     * Root ConstraintLayout from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCouponLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus five ids and must exceed the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCouponLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parent order: slot 4 (confirmText) first, then slot 5 (the group), slot
        // 3, slot 2 and slot 1. A mismatched cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags from all ones to 1 and requests the first pass.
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
            // True while the flags are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id yields true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
