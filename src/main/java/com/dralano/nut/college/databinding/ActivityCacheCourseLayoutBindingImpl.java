/*
 * Fills the cache-course layout's eighteen view fields and tracks pending bindings. A static table
 * gives each view id a slot, and mapBindings collects the matching views under the root. The
 * constructor passes them to the parent in its parameter order, then tags the root and schedules a
 * first pass. Since there are no variables or observed fields, a pass only resets one dirty flag.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityCacheCourseLayoutBindingImpl extends ActivityCacheCourseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 18 in order. Slot 0 is reserved for the root ConstraintLayout, which
        // gives the array a length of 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cache_course_top_bg, 1);
        sViewsWithIds.put(R.id.cache_course_immersion_status_bar_view, 2);
        sViewsWithIds.put(R.id.cache_course_back_iv, 3);
        sViewsWithIds.put(R.id.cache_course_title, 4);
        sViewsWithIds.put(R.id.cache_course_caching_layer, 5);
        sViewsWithIds.put(R.id.cache_course_caching, 6);
        sViewsWithIds.put(R.id.cache_course_caching_value, 7);
        sViewsWithIds.put(R.id.cache_course_caching_arrows, 8);
        sViewsWithIds.put(R.id.cache_course_caching_line, 9);
        sViewsWithIds.put(R.id.cache_course_caching_rv, 10);
        sViewsWithIds.put(R.id.cache_course_caching_group, 11);
        sViewsWithIds.put(R.id.cache_course_cached_layer, 12);
        sViewsWithIds.put(R.id.cache_course_cached, 13);
        sViewsWithIds.put(R.id.cache_course_cached_value, 14);
        sViewsWithIds.put(R.id.cache_course_cached_line, 15);
        sViewsWithIds.put(R.id.cache_course_cached_rv, 16);
        sViewsWithIds.put(R.id.cache_course_cached_group, 17);
        sViewsWithIds.put(R.id.cache_course_empty_view, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCacheCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is listed into the
        // matching slot. The 19 must stay one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityCacheCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, backImage
        // comes from slot 3, cachedTitleText from 13, and topBgView from 1, the last argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on root so it
        // can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-bits-set starting value with just bit 0, the single
                // flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id, keeps nothing and reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass updates no view; it only clears the flag that hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
