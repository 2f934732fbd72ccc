/*
 * Connects the course package list layout to a binding object. The static table maps four view ids
 * to slots 1 to 4 of a five-slot array. The data binding framework's mapBindings fills that array
 * by walking the inflated tree, and the second constructor hands the slots to the superclass. The
 * layout has no variables and no observed fields, so the dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class FragmentCoursePackageListLayoutBindingImpl extends FragmentCoursePackageListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is not in this table; the constructor reads the root NestedScrollView from it.
        sViewsWithIds.put(R.id.package_details_list_flag, 1);
        sViewsWithIds.put(R.id.package_details_list_download, 2);
        sViewsWithIds.put(R.id.package_details_list_rv, 3);
        sViewsWithIds.put(R.id.package_details_no_data, 4);
    }

    public FragmentCoursePackageListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the four mapped ids plus the root slot 0; the array is sized from this
        // count, so each index the constructor reads must be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentCoursePackageListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's parameter order, so slot 2 comes before slot 1 and slot
        // 0 comes third. Each cast throws ClassCastException if the layout holds a different view
        // type at that slot.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the tag that marked the root for lookup, then setRootTag stores this binding on
        // the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Takes any id and value, stores nothing, and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because the count of observed local fields passed to the superclass is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
