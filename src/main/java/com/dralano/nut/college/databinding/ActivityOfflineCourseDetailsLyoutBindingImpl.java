/*
 * Holds references to the views of one inflated layout, along with the bookkeeping a binding
 * needs. A static table gives nineteen view ids the slots 1 to 19. The two-argument constructor
 * has mapBindings walk the view tree into a 20-slot array, with the root ConstraintLayout in slot
 * 0. The three-argument constructor casts each slot and passes it to the base class. The only
 * state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityOfflineCourseDetailsLyoutBindingImpl extends ActivityOfflineCourseDetailsLyoutBinding {

    /**
     * Null because no included layouts are mapped into this binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Indexes must be unique and smaller
     * than the size given to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offline_course_details_member_discount_layout, 1);
        sViewsWithIds.put(R.id.immersion_status_bar_view, 2);
        sViewsWithIds.put(R.id.offline_course_details_top_bg, 3);
        sViewsWithIds.put(R.id.offline_course_details_back_iv, 4);
        sViewsWithIds.put(R.id.offline_course_details_title, 5);
        sViewsWithIds.put(R.id.offline_course_details_share, 6);
        sViewsWithIds.put(R.id.offline_course_details_web_view, 7);
        sViewsWithIds.put(R.id.offline_course_details_consulting_btn, 8);
        sViewsWithIds.put(R.id.offline_course_details_sign_layout, 9);
        sViewsWithIds.put(R.id.offline_course_details_discount_price, 10);
        sViewsWithIds.put(R.id.offline_course_details_price, 11);
        sViewsWithIds.put(R.id.offline_course_details_discount_amount_price_icon, 12);
        sViewsWithIds.put(R.id.offline_course_details_discount_amount_price, 13);
        sViewsWithIds.put(R.id.offline_course_details_coupon_tips, 14);
        sViewsWithIds.put(R.id.offline_course_details_sign_btn, 15);
        sViewsWithIds.put(R.id.offline_course_details_sign_num_left, 16);
        sViewsWithIds.put(R.id.offline_course_details_sign_num, 17);
        sViewsWithIds.put(R.id.offline_course_details_sign_num_right, 18);
        sViewsWithIds.put(R.id.offline_course_details_member_discount_layout_bottom_icon, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOfflineCourseDetailsLyoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers slot 0 for the root plus the nineteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityOfflineCourseDetailsLyoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position. For example, bindings[7] holds the view the table
        // mapped to offline_course_details_web_view and is cast to X5WebView, so this order must
        // follow the base constructor's parameters.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.dralano.lib_common.widget.web.X5WebView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag the layout left on the root. setRootTag then stores this binding
        // on the root, so binding lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer left every bit of mDirtyFlags set. Here it becomes 1 and stays
        // nonzero until the scheduled executeBindings runs.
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
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable is registered and no field change
        // can cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are evaluated. Clearing the flag under the same lock that invalidateAll
        // uses is all that ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
