/*
 * Fills the account-balance binding from an inflated view tree. sViewsWithIds assigns each view id
 * a slot, mapBindings fills an array in that slot order by walking the tree, and the constructor
 * casts each slot into the superclass field that expects it. The layout binds no variables and
 * observes no fields, so the dirty-flag cycle only tracks whether a pass is pending. invalidateAll
 * sets a flag and requests a rebind, and executeBindings simply clears that flag. Access to
 * mDirtyFlags is guarded by the instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityAccountBalanceLayoutBindingImpl extends ActivityAccountBalanceLayoutBinding  {

    /**
     * Null because this layout includes no nested layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so ids are numbered from 1 to 13 without gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_balance_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.account_balance_back_iv, 2);
        sViewsWithIds.put(R.id.account_balance_title, 3);
        sViewsWithIds.put(R.id.account_balance_top_bg, 4);
        sViewsWithIds.put(R.id.account_balance_top_badge, 5);
        sViewsWithIds.put(R.id.account_balance_nut_coin, 6);
        sViewsWithIds.put(R.id.account_balance_nut_coin_icon, 7);
        sViewsWithIds.put(R.id.account_balance_nut_coin_value, 8);
        sViewsWithIds.put(R.id.account_balance_list_bg, 9);
        sViewsWithIds.put(R.id.account_balance_pay_title, 10);
        sViewsWithIds.put(R.id.account_balance_pay_des, 11);
        sViewsWithIds.put(R.id.account_balance_pay_icon_list, 12);
        sViewsWithIds.put(R.id.account_balance_pay_btn, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAccountBalanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: root slot 0 plus the 13 table slots. Adding an id to the table
        // without raising this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAccountBalanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to superclass parameter order. For example, account_balance_back_iv is slot 2
        // and is passed first, account_balance_list_bg is slot 9 and is passed third as the
        // RoundConstraintLayout, and account_balance_top_bg is slot 4 and is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.dralano.lib_common.widget.round.RoundConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings relied on to find the root, now that the mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Placed after all field assignments so the scheduled first pass sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to mark the binding pending; the exact value carries
                // nothing else.
                mDirtyFlags = 0x1L;
        }
        // Scheduled outside the lock so the monitor is released before the rebind is requested.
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
        // With no layout variables, any variableId is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written because no expressions exist.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
