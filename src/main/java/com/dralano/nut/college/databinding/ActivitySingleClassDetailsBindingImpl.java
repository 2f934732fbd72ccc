/*
 * Implements the single class details binding: it fills a 22-slot view array, casts each slot into
 * the parent constructor and keeps a single dirty flag. mapBindings places the root at slot 0 and
 * each view listed in sViewsWithIds at its mapped slot. The constructor then keeps the root as
 * mboundView0, stores the binding on the root view and calls invalidateAll. setVariable,
 * onFieldChange and executeBindings hold no state beyond that flag.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySingleClassDetailsBindingImpl extends ActivitySingleClassDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id maps to its index in the bindings array; the root is not listed because mapBindings
     * puts it at slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 21 without gaps, so the array needs 22 entries.
        sViewsWithIds.put(R.id.title_bar_layout, 1);
        sViewsWithIds.put(R.id.single_class_details_immersion_status_bar_view, 2);
        sViewsWithIds.put(R.id.single_class_details_back_iv, 3);
        sViewsWithIds.put(R.id.single_class_details_title, 4);
        sViewsWithIds.put(R.id.single_class_details_share, 5);
        sViewsWithIds.put(R.id.single_class_details_download_progressbar, 6);
        sViewsWithIds.put(R.id.title_bar_line, 7);
        sViewsWithIds.put(R.id.single_class_details_coordinator_layout, 8);
        sViewsWithIds.put(R.id.single_class_details_appbar_layout, 9);
        sViewsWithIds.put(R.id.single_class_details_video_main, 10);
        sViewsWithIds.put(R.id.single_class_details_content, 11);
        sViewsWithIds.put(R.id.single_class_details_tab, 12);
        sViewsWithIds.put(R.id.single_class_details_play_now_btn, 13);
        sViewsWithIds.put(R.id.single_class_details_viewpager, 14);
        sViewsWithIds.put(R.id.single_class_details_bottom_cl, 15);
        sViewsWithIds.put(R.id.single_class_details_coupon_tips, 16);
        sViewsWithIds.put(R.id.package_details_bottom_barrier, 17);
        sViewsWithIds.put(R.id.single_class_course_discount_price, 18);
        sViewsWithIds.put(R.id.single_class_details_price, 19);
        sViewsWithIds.put(R.id.single_class_details_buy_rtv, 20);
        sViewsWithIds.put(R.id.single_class_details_no_data, 21);
    }
    /**
     * The root ConstraintLayout from slot 0; the parent class does not expose it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySingleClassDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * A view whose runtime type differs from its cast, for example a slot 9 view that is not an
     * AppBarLayout, fails here with ClassCastException.
     */
    public ActivitySingleClassDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so the base class watches no observables.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.dralano.nut.college.widget.progress.CircleProgressBar) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so the binding starts with a pending
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are tracked, so nothing schedules a rebind from here.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
