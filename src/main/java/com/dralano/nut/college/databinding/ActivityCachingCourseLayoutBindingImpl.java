/*
 * Fills the caching-course layout's fifteen view fields and tracks pending bindings. A static
 * table assigns each view id a slot, mapBindings finds those views under the root, and the
 * constructor forwards them to the parent in parameter order. It then tags the root and schedules
 * a first pass. There are no variables or observed fields, so a pass only resets the single dirty
 * flag.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityCachingCourseLayoutBindingImpl extends ActivityCachingCourseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 15. Slot 0 holds the root ConstraintLayout, which makes the array
        // length 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caching_course_top_bg, 1);
        sViewsWithIds.put(R.id.caching_course_immersion_status_bar_view, 2);
        sViewsWithIds.put(R.id.caching_course_back_iv, 3);
        sViewsWithIds.put(R.id.caching_course_title, 4);
        sViewsWithIds.put(R.id.caching_course_edit, 5);
        sViewsWithIds.put(R.id.caching_course_cached_rv, 6);
        sViewsWithIds.put(R.id.caching_course_barrier, 7);
        sViewsWithIds.put(R.id.caching_course_cached_layout, 8);
        sViewsWithIds.put(R.id.caching_course_cached_icon, 9);
        sViewsWithIds.put(R.id.caching_course_cached_btn, 10);
        sViewsWithIds.put(R.id.caching_course_edit_layout, 11);
        sViewsWithIds.put(R.id.caching_course_edit_line, 12);
        sViewsWithIds.put(R.id.caching_course_select_all, 13);
        sViewsWithIds.put(R.id.caching_course_edit_line2, 14);
        sViewsWithIds.put(R.id.caching_course_delete, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCachingCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root, putting each view with a listed id into its slot.
        // The 16 must stay one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityCachingCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, barrier
        // comes from slot 7, deleteButton from 15, and editLayout, a ConstraintLayout, from 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RLinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[2]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then stores this binding on root so it can be
        // retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set starting value with bit 0, the only flag used.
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
        // Accepts any id, stores nothing and reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass changes no view; it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
