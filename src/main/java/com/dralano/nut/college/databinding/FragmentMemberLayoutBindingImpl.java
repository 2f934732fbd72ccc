/*
 * Binds the member fragment layout. A static table gives each view with an id its own slot. The
 * two-argument constructor has mapBindings fill a 10-slot array from the inflated root, and the
 * three-argument constructor hands those views to FragmentMemberLayoutBinding and keeps slot 0 as
 * the root. No variables or observable fields are bound, so the dirty flag only records whether a
 * rebind is pending: the constructor sets it through invalidateAll, and executeBindings clears it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class FragmentMemberLayoutBindingImpl extends FragmentMemberLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the layout root in slot 0. The highest slot,
        // 9, is why the array requested in the constructor has 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.member_no_network, 1);
        sViewsWithIds.put(R.id.member_status_bar, 2);
        sViewsWithIds.put(R.id.member_title, 3);
        sViewsWithIds.put(R.id.member_share, 4);
        sViewsWithIds.put(R.id.member_contact_us, 5);
        sViewsWithIds.put(R.id.member_srl, 6);
        sViewsWithIds.put(R.id.member_guideline, 7);
        sViewsWithIds.put(R.id.member_bottom_bg, 8);
        sViewsWithIds.put(R.id.member_rv, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll lowers it to 1. A value of 0
     * means no binding pass is waiting.
     */
    public long mDirtyFlags = -1L;

    public FragmentMemberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentMemberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.member_rv is slot 9, so bindings[9] is cast and passed as the RecyclerView, fifth
        // in the list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is always the root. Its tag is cleared, and setRootTag records this binding on
        // the root before invalidateAll schedules the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
