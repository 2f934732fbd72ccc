/*
 * Builds the account-cancellation binding from an inflated tree. Each view id in sViewsWithIds
 * owns a slot, mapBindings fills an array in that slot order, and the constructor casts the slots
 * into the superclass's field order. No variables are bound and no fields are observed, so the
 * dirty flags only record whether a pass is pending. invalidateAll sets a flag and requests a
 * rebind, and executeBindings clears it without touching views. mDirtyFlags is read and written
 * under the instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityAccountCancellationLayoutBindingImpl extends ActivityAccountCancellationLayoutBinding  {

    /**
     * Null because no other layouts are included in this one.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 12, leaving slot 0 for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_cancellation_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.account_cancellation_back_iv, 2);
        sViewsWithIds.put(R.id.account_cancellation_title, 3);
        sViewsWithIds.put(R.id.account_cancellation_tips, 4);
        sViewsWithIds.put(R.id.account_cancellation_des, 5);
        sViewsWithIds.put(R.id.account_cancellation_content_account, 6);
        sViewsWithIds.put(R.id.account_cancellation_content_record, 7);
        sViewsWithIds.put(R.id.account_cancellation_content_learning, 8);
        sViewsWithIds.put(R.id.account_cancellation_content_purchased, 9);
        sViewsWithIds.put(R.id.account_cancellation_content_coin, 10);
        sViewsWithIds.put(R.id.account_cancellation_content_sales, 11);
        sViewsWithIds.put(R.id.account_cancellation_btn, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAccountCancellationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: root slot 0 plus 12 table slots. This count must grow with the
        // table, or mapBindings would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityAccountCancellationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into parameter order. For example, account_cancellation_back_iv is slot 2
        // and goes first, account_cancellation_btn is slot 12 and goes second, and
        // account_cancellation_title is slot 3 and goes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapBindings used to identify the root, since the mapping has finished.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Called only after every field is set, so the first scheduled pass runs on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; setting bit 0 alone is enough.
                mDirtyFlags = 0x1L;
        }
        // Kept outside the synchronized block so the lock is released before scheduling.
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
        // The layout declares no variables, so every variableId yields true and nothing changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always declines to rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate, so it only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
