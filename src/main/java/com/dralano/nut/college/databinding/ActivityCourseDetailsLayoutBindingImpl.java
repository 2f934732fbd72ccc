/*
 * Binds the course details screen's views to typed fields. A static table maps twenty view ids to
 * slots 2 through 21 of a 22-slot array. The constructor fills that array from the inflated root,
 * passes the mapped slots to the parent constructor and keeps the two unmapped slots as its own
 * layout fields. No variables or observable fields are bound, so the dirty flag only records that
 * a rebind was requested, and executeBindings simply clears it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityCourseDetailsLayoutBindingImpl extends ActivityCourseDetailsLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be unique and below the array size passed to mapBindings (22).
        // Slots 0 and 1 are not listed here because the constructor reads them directly as the two
        // layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.package_details_member, 2);
        sViewsWithIds.put(R.id.package_details_immersion_bar, 3);
        sViewsWithIds.put(R.id.package_details_back_iv, 4);
        sViewsWithIds.put(R.id.package_details_title, 5);
        sViewsWithIds.put(R.id.package_details_share, 6);
        sViewsWithIds.put(R.id.package_details_coordinator_layout, 7);
        sViewsWithIds.put(R.id.package_details_appbar_layout, 8);
        sViewsWithIds.put(R.id.package_details_cover, 9);
        sViewsWithIds.put(R.id.package_course_details_tab, 10);
        sViewsWithIds.put(R.id.package_course_details_viewpager, 11);
        sViewsWithIds.put(R.id.package_details_bottom_cl, 12);
        sViewsWithIds.put(R.id.package_details_coupon_tips, 13);
        sViewsWithIds.put(R.id.package_details_bottom_line, 14);
        sViewsWithIds.put(R.id.package_details_price_difference_des, 15);
        sViewsWithIds.put(R.id.package_details_price, 16);
        sViewsWithIds.put(R.id.package_details_discount_amount_price_icon, 17);
        sViewsWithIds.put(R.id.package_details_discount_amount_price, 18);
        sViewsWithIds.put(R.id.package_details_discount_price, 19);
        sViewsWithIds.put(R.id.package_details_buy_rtv, 20);
        sViewsWithIds.put(R.id.package_details_start_study_btn, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout2;
    @NonNull
    public final android.widget.LinearLayout secondaryLayout;

    public ActivityCourseDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot used (21) plus one, so adding a mapped view at slot 22 means
        // raising this count to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityCourseDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 10 goes
        // first and slot 4 goes fourth. A view of the wrong type in a slot fails here with
        // ClassCastException. The 0 is the local field count, since nothing observable is tracked.
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.SlidingTabLayout) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Resets the tag on the view now that the field holds the reference.
        this.rootLayout2.setTag(null);
        this.secondaryLayout = (android.widget.LinearLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so every field is already assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked; it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for their
            // writes, so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id without storing anything, since this binding keeps no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
