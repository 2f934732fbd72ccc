/*
 * Binds the activity_pay_success_layout views. The two-argument constructor has mapBindings walk
 * the root into an 11-slot array keyed by sViewsWithIds, and the array constructor then casts the
 * slots into the superclass fields. The layout has no variables or expressions, so mDirtyFlags
 * holds at most one bit and is read and written under the instance lock. invalidateAll sets that
 * bit and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityPaySuccessLayoutBindingImpl extends ActivityPaySuccessLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; slot 0 is kept for the root ConstraintLayout, so the ids start
     * at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pay_success_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.pay_success_back_iv, 2);
        sViewsWithIds.put(R.id.pay_success_back_title, 3);
        sViewsWithIds.put(R.id.pay_success_scroll_view, 4);
        sViewsWithIds.put(R.id.pay_success_top_bg, 5);
        sViewsWithIds.put(R.id.pay_success_title, 6);
        sViewsWithIds.put(R.id.pay_success_blue_line, 7);
        sViewsWithIds.put(R.id.pay_success_content_layout, 8);
        sViewsWithIds.put(R.id.pay_success_content_top_bg, 9);
        sViewsWithIds.put(R.id.pay_success_btn, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaySuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityPaySuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException; for example pay_success_btn is slot 10, so bindings[10] becomes btn.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ruffian.library.widget.RView) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RFrameLayout) bindings[8]
            , (com.ruffian.library.widget.RView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can later return
        // it from that view.
        setRootTag(root);
        // Starts with one pending rebind so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; it replaces the all-ones initial
                // value.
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
     * No variables are declared, so any id is ignored and true is returned.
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
     * There is nothing to push into views, so clearing the flags is all a rebind does; after it,
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
