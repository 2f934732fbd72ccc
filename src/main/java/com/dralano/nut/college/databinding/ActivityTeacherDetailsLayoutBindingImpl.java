/*
 * Concrete binding for the teacher details screen. It walks the inflated view tree once, using
 * sViewsWithIds to put each identified view into a fixed slot of a 20-element array, then passes
 * those slots to the parent constructor in the order the parent's fields expect. The layout
 * declares no variables, so the dirty-flag cycle carries no data: the constructor marks the
 * binding dirty, requestRebind schedules a pass, and executeBindings only clears the flag. Each
 * shown method reads or writes mDirtyFlags inside synchronized(this).
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityTeacherDetailsLayoutBindingImpl extends ActivityTeacherDetailsLayoutBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this tree.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these indexes run from 1 to 19. For example, teacher_details_viewpager lands in slot 19,
        // which the constructor casts to ViewPager and passes as the last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.teacher_details_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.teacher_details_title_layout, 2);
        sViewsWithIds.put(R.id.teacher_details_back_iv, 3);
        sViewsWithIds.put(R.id.teacher_details_title, 4);
        sViewsWithIds.put(R.id.teacher_details_share, 5);
        sViewsWithIds.put(R.id.teacher_details_appbar_layout, 6);
        sViewsWithIds.put(R.id.teacher_details_layout, 7);
        sViewsWithIds.put(R.id.teacher_details_avatar, 8);
        sViewsWithIds.put(R.id.teacher_details_name, 9);
        sViewsWithIds.put(R.id.teacher_details_Occupation, 10);
        sViewsWithIds.put(R.id.teacher_details_barrier, 11);
        sViewsWithIds.put(R.id.teacher_details_info, 12);
        sViewsWithIds.put(R.id.teacher_details_expand, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.teacher_details_sticky_layout, 15);
        sViewsWithIds.put(R.id.teacher_details_tabLayout, 16);
        sViewsWithIds.put(R.id.teacher_details_search, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.teacher_details_viewpager, 19);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 because the parent has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The array size 20 is the root slot plus the 19 mapped ids, so it must stay above the highest
     * index in sViewsWithIds.
     */
    public ActivityTeacherDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityTeacherDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Slot 14
        // (line) goes first and slot 18 (line2) second, and a cast that does not match the view in
        // that slot throws ClassCastException here. The 0 means no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (android.view.View) bindings[1]
            , (com.dralano.nut.college.widget.ExpandTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag attaches this binding to the root view,
        // so later bind calls can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due. This holds from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, nothing is stored and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a change callback never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset, since no view depends on a variable. After this,
        // hasPendingBindings is false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
