/*
 * Concrete binding for activity_select_course_confirm. It maps seven id-bearing views plus the
 * root into an array, passes them to the abstract parent, and tracks one dirty flag for the
 * data-binding base. No variables or expressions are declared, so setVariable, onFieldChange and
 * executeBindings do no view work, and a binding pass only clears the flag. The constructor tags
 * the root with this binding and then queues the first pass.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySelectCourseConfirmBindingImpl extends ActivitySelectCourseConfirmBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_course_confirm_status_bar, 1);
        sViewsWithIds.put(R.id.select_course_confirm_title, 2);
        sViewsWithIds.put(R.id.select_course_confirm_back_iv, 3);
        sViewsWithIds.put(R.id.select_course_confirm_tips, 4);
        sViewsWithIds.put(R.id.select_course_confirm_rv, 5);
        sViewsWithIds.put(R.id.select_course_confirm_back_modify, 6);
        sViewsWithIds.put(R.id.select_course_confirm_btn, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySelectCourseConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: one root slot plus seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySelectCourseConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order. For example, backModify, the second
        // parameter, comes from slot 6, which belongs to select_course_confirm_back_modify. A cast
        // that does not fit the inflated view throws here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag stores this binding on the root view after the plain tag is cleared, so
        // lookups by view can return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called once every field is assigned, so the scheduled pass never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings runs. The flag starts as all ones and is
            // narrowed to 0x1 by the constructor.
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
        // The local field count is 0, so there is never an observed field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
