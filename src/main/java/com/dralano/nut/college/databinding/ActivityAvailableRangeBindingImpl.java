/*
 * Connects the available-range screen layout to code. A static table gives each of five view ids a
 * slot, the constructor gathers the matching views into an array and hands them to the parent
 * binding, and one dirty flag records whether a rebind is pending. The layout has no variables or
 * observable fields, so a binding pass only clears that flag.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityAvailableRangeBindingImpl extends ActivityAvailableRangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 of the bindings array holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.available_range_status_bar, 1);
        sViewsWithIds.put(R.id.available_range_back_iv, 2);
        sViewsWithIds.put(R.id.available_range_title, 3);
        sViewsWithIds.put(R.id.available_range_srl, 4);
        sViewsWithIds.put(R.id.available_range_rv, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAvailableRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the five mapped ids plus the root slot. mapBindings walks the view tree
        // under root and puts each view with a listed id into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAvailableRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts follow the
        // parent constructor's parameter order, not slot order; for example, the ImageView comes
        // from slot 2 and the RecyclerView from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so it can later be looked up from the view.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this leaves only bit 0, which is the single
                // flag this layout needs.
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
        // Takes any id, stores nothing and reports the variable as set.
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
            // No view is updated here, so a pass only resets the state that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
