/*
 * Turns the inflated exclusive course layout into a binding object. The static table places five
 * id-tagged views into slots 1 to 5 of the array built by mapBindings, with the ConstraintLayout
 * root at slot 0. The second constructor casts each slot to its widget type and passes them to the
 * parent. It then schedules a first rebind through invalidateAll. The lone dirty flag carries all
 * later state, and it is guarded by synchronizing on the binding itself.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityMemberExclusiveCourseBindingImpl extends ActivityMemberExclusiveCourseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the mapped array. The srl id becomes slot 4, which the
        // constructor casts to SmartRefreshLayout.
        sViewsWithIds.put(R.id.member_exclusive_course_status_bar, 1);
        sViewsWithIds.put(R.id.member_exclusive_course_title, 2);
        sViewsWithIds.put(R.id.member_exclusive_course_back_iv, 3);
        sViewsWithIds.put(R.id.member_exclusive_course_srl, 4);
        sViewsWithIds.put(R.id.member_exclusive_course_rv, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMemberExclusiveCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the five ids above plus the root at 0. A view id missing from the layout would
        // leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityMemberExclusiveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's signature: slot 3, then 5, 4, 1, 2. A slot whose view has
        // a different class fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending rebind, so the first frame still goes through executeBindings.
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
            // True right after construction or invalidateAll, false once executeBindings has run.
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
        // The constructor registered zero local fields, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
