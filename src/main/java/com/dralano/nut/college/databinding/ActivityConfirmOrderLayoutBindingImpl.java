/*
 * Builds the order confirmation binding from an inflated tree. A static table gives each of 28
 * view ids a slot, mapBindings fills an array of 29 with the root in slot 0, and the constructor
 * passes the slots in parameter order to the parent's fields. The root is kept in its own field
 * because the parent exposes none. A single dirty bit records whether a rebind is pending; with no
 * variables or observed fields, executeBindings only clears it.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public class ActivityConfirmOrderLayoutBindingImpl extends ActivityConfirmOrderLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Example trace: R.id.confirm_order_coupon is put at 19, mapBindings stores that view in
        // bindings[19], and the constructor casts it to TextView as couponText. Adding a view
        // means adding a new slot here and raising the array size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm_order_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.confirm_order_back_iv, 2);
        sViewsWithIds.put(R.id.confirm_order_title, 3);
        sViewsWithIds.put(R.id.confirm_order_scroll_view, 4);
        sViewsWithIds.put(R.id.confirm_order_tips, 5);
        sViewsWithIds.put(R.id.confirm_order_course_type, 6);
        sViewsWithIds.put(R.id.confirm_order_course_layout, 7);
        sViewsWithIds.put(R.id.confirm_order_money, 8);
        sViewsWithIds.put(R.id.confirm_order_money_value, 9);
        sViewsWithIds.put(R.id.confirm_order_payed_chapter_exemption_line, 10);
        sViewsWithIds.put(R.id.confirm_order_payed_chapter_exemption, 11);
        sViewsWithIds.put(R.id.confirm_order_payed_chapter_exemption_value, 12);
        sViewsWithIds.put(R.id.confirm_order_payed_chapter_exemption_group, 13);
        sViewsWithIds.put(R.id.confirm_order_member_line, 14);
        sViewsWithIds.put(R.id.confirm_order_member, 15);
        sViewsWithIds.put(R.id.confirm_order_member_value, 16);
        sViewsWithIds.put(R.id.confirm_order_member_group, 17);
        sViewsWithIds.put(R.id.confirm_order_coupon_line, 18);
        sViewsWithIds.put(R.id.confirm_order_coupon, 19);
        sViewsWithIds.put(R.id.confirm_order_coupon_value, 20);
        sViewsWithIds.put(R.id.confirm_order_coupon_arrows, 21);
        sViewsWithIds.put(R.id.confirm_order_coupon_group, 22);
        sViewsWithIds.put(R.id.confirm_order_remaining_payments_line, 23);
        sViewsWithIds.put(R.id.confirm_order_remaining_payments, 24);
        sViewsWithIds.put(R.id.confirm_order_remaining_payments_value, 25);
        sViewsWithIds.put(R.id.confirm_order_remaining_payments_group, 26);
        sViewsWithIds.put(R.id.confirm_order_pay_bg, 27);
        sViewsWithIds.put(R.id.confirm_order_pay, 28);
    }
    /**
     * Holds slot 0, the root, whose tag is cleared in the constructor.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityConfirmOrderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the 28 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public ActivityConfirmOrderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of casts must match the parent's parameter list. couponValueText (slot 20) and
        // payedChapterExemptionValue (slot 12) are cast to RTextView; if the view in a slot is of
        // another class, this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[19]
            , (ImageView) bindings[21]
            , (Group) bindings[22]
            , (View) bindings[18]
            , (RTextView) bindings[20]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[1]
            , (TextView) bindings[15]
            , (Group) bindings[17]
            , (View) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (RTextView) bindings[28]
            , (View) bindings[27]
            , (TextView) bindings[11]
            , (Group) bindings[13]
            , (View) bindings[10]
            , (RTextView) bindings[12]
            , (TextView) bindings[24]
            , (Group) bindings[26]
            , (View) bindings[23]
            , (TextView) bindings[25]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the layout tag and then calling setRootTag stores this binding on the root, so
        // a later lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with a single bit; requestRebind then schedules
                // executeBindings, which resets the flag to 0.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because 0 local fields were passed to the parent and none are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
