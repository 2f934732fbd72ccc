/*
 * Binds the views of a course product-details screen to typed fields, with no data expressions.
 * sViewsWithIds gives each view id a slot from 1 to 77. The short constructor has mapBindings fill
 * a 78-slot array from the inflated root. The long constructor then casts each slot to its widget
 * type and passes them to the superclass in that class's parameter order. After that the only
 * state is mDirtyFlags: invalidateAll raises it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityOpenCourseProductDetailsLayoutBindingImpl extends ActivityOpenCourseProductDetailsLayoutBinding {

    /**
     * Passed to mapBindings as null, so no slot is filled with the binding of an included layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array; slot 0 is left out of the map,
     * and the long constructor reads bindings[0] as a ConstraintLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers run 1 through 77 with no gaps or repeats, and each must match the cast at
        // that index in the long constructor; for example, slot 7 here is read as a Banner there.
        sViewsWithIds.put(R.id.product_details_member_discount_layout, 1);
        sViewsWithIds.put(R.id.immersion_status_bar_view, 2);
        sViewsWithIds.put(R.id.product_details_back_iv, 3);
        sViewsWithIds.put(R.id.product_details_title, 4);
        sViewsWithIds.put(R.id.product_details_nested_scroll, 5);
        sViewsWithIds.put(R.id.product_details_content, 6);
        sViewsWithIds.put(R.id.product_details_banner, 7);
        sViewsWithIds.put(R.id.product_details_name_bg, 8);
        sViewsWithIds.put(R.id.product_details_name, 9);
        sViewsWithIds.put(R.id.product_details_des, 10);
        sViewsWithIds.put(R.id.product_details_teacher_bg, 11);
        sViewsWithIds.put(R.id.product_details_teacher_title, 12);
        sViewsWithIds.put(R.id.product_details_teacher_line, 13);
        sViewsWithIds.put(R.id.product_details_teacher_avatar, 14);
        sViewsWithIds.put(R.id.product_details_teacher_name, 15);
        sViewsWithIds.put(R.id.product_details_teacher_tags, 16);
        sViewsWithIds.put(R.id.product_details_teacher_barrier, 17);
        sViewsWithIds.put(R.id.product_details_teacher_line2, 18);
        sViewsWithIds.put(R.id.product_details_teacher_introduce, 19);
        sViewsWithIds.put(R.id.product_details_teacher_group, 20);
        sViewsWithIds.put(R.id.product_details_course_audition, 21);
        sViewsWithIds.put(R.id.product_details_course_audition_title, 22);
        sViewsWithIds.put(R.id.product_details_course_audition_line, 23);
        sViewsWithIds.put(R.id.product_details_course_audition_frame, 24);
        sViewsWithIds.put(R.id.product_details_course_audition_group, 25);
        sViewsWithIds.put(R.id.product_details_course_outline_bg, 26);
        sViewsWithIds.put(R.id.product_details_course_outline_title, 27);
        sViewsWithIds.put(R.id.product_details_course_outline_line, 28);
        sViewsWithIds.put(R.id.product_details_course_outline_content, 29);
        sViewsWithIds.put(R.id.product_details_course_outline_group, 30);
        sViewsWithIds.put(R.id.product_details_course_audition_and_outline_barrier, 31);
        sViewsWithIds.put(R.id.product_details_course_feature_bg, 32);
        sViewsWithIds.put(R.id.product_details_course_feature_title, 33);
        sViewsWithIds.put(R.id.product_details_course_feature_line, 34);
        sViewsWithIds.put(R.id.product_details_course_feature_content, 35);
        sViewsWithIds.put(R.id.product_details_course_feature_group, 36);
        sViewsWithIds.put(R.id.product_details_course_effect_title, 37);
        sViewsWithIds.put(R.id.product_details_course_effect_line, 38);
        sViewsWithIds.put(R.id.product_details_course_effect_content, 39);
        sViewsWithIds.put(R.id.product_details_course_effect_group, 40);
        sViewsWithIds.put(R.id.product_details_course_object_bg, 41);
        sViewsWithIds.put(R.id.product_details_course_object_bg_alpha, 42);
        sViewsWithIds.put(R.id.product_details_course_object_title, 43);
        sViewsWithIds.put(R.id.product_details_course_object_content, 44);
        sViewsWithIds.put(R.id.product_details_course_object_group, 45);
        sViewsWithIds.put(R.id.product_details_course_discount_bg, 46);
        sViewsWithIds.put(R.id.product_details_course_discount_title, 47);
        sViewsWithIds.put(R.id.product_details_course_discount_line, 48);
        sViewsWithIds.put(R.id.product_details_course_discount_content, 49);
        sViewsWithIds.put(R.id.product_details_course_discount_group, 50);
        sViewsWithIds.put(R.id.product_details_course_purchase_bg, 51);
        sViewsWithIds.put(R.id.product_details_course_purchase_title, 52);
        sViewsWithIds.put(R.id.product_details_course_purchase_line, 53);
        sViewsWithIds.put(R.id.product_details_course_purchase_content, 54);
        sViewsWithIds.put(R.id.product_details_course_purchase_group, 55);
        sViewsWithIds.put(R.id.product_details_purchase_notice_bg, 56);
        sViewsWithIds.put(R.id.product_details_purchase_notice_flag, 57);
        sViewsWithIds.put(R.id.product_details_purchase_notice, 58);
        sViewsWithIds.put(R.id.product_details_purchase_notice_details, 59);
        sViewsWithIds.put(R.id.product_details_purchase_notice_details_line, 60);
        sViewsWithIds.put(R.id.product_details_purchase_notice_group, 61);
        sViewsWithIds.put(R.id.product_details_non_poster_group, 62);
        sViewsWithIds.put(R.id.product_details_web_view, 63);
        sViewsWithIds.put(R.id.product_details_bottom_layout, 64);
        sViewsWithIds.put(R.id.product_details_countdown_bg_left, 65);
        sViewsWithIds.put(R.id.product_details_countdown_bg_right, 66);
        sViewsWithIds.put(R.id.product_details_countdown_bg, 67);
        sViewsWithIds.put(R.id.product_details_countdown, 68);
        sViewsWithIds.put(R.id.product_details_coupon_tips, 69);
        sViewsWithIds.put(R.id.product_details_buy_btn, 70);
        sViewsWithIds.put(R.id.product_details_buy_tips, 71);
        sViewsWithIds.put(R.id.product_details_buy_now, 72);
        sViewsWithIds.put(R.id.product_details_origin_price, 73);
        sViewsWithIds.put(R.id.product_details_price, 74);
        sViewsWithIds.put(R.id.product_details_discount_amount_price_icon, 75);
        sViewsWithIds.put(R.id.product_details_discount_amount_price, 76);
        sViewsWithIds.put(R.id.product_details_member_discount_layout_bottom_icon, 77);
    }

    /**
     * Entry point for an inflated root: it collects the views first, then delegates, so all field
     * assignments happen in one constructor.
     */
    public ActivityOpenCourseProductDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 78 covers slot 0 plus the 77 mapped ids, so the highest index, 77, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-filled array; a slot that mapBindings never wrote stays null and is passed
     * through as null, since casting null does not throw.
     */
    public ActivityOpenCourseProductDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange always returning
        // false. The casts follow the superclass's parameter order, not slot order: bindings[64],
        // the product_details_bottom_layout slot, is cast to RConstraintLayout, and bindings[0]
        // appears near the end, cast to ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.youth.banner.Banner) bindings[7]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[64]
            , (com.ruffian.library.widget.RLinearLayout) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.dralano.nut.college.widget.CountdownView) bindings[68]
            , (androidx.constraintlayout.widget.Group) bindings[67]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[69]
            , (com.ruffian.library.widget.RView) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[31]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.view.View) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (com.ruffian.library.widget.RView) bindings[46]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[49]
            , (androidx.constraintlayout.widget.Group) bindings[50]
            , (android.view.View) bindings[48]
            , (com.ruffian.library.widget.RTextView) bindings[47]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (android.view.View) bindings[38]
            , (com.ruffian.library.widget.RTextView) bindings[37]
            , (com.ruffian.library.widget.RView) bindings[32]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (android.view.View) bindings[34]
            , (com.ruffian.library.widget.RTextView) bindings[33]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[41]
            , (com.ruffian.library.widget.RView) bindings[42]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[44]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (com.ruffian.library.widget.RView) bindings[26]
            , (android.widget.FrameLayout) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (android.view.View) bindings[28]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (com.ruffian.library.widget.RView) bindings[51]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[54]
            , (androidx.constraintlayout.widget.Group) bindings[55]
            , (android.view.View) bindings[53]
            , (com.ruffian.library.widget.RTextView) bindings[52]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[76]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RView) bindings[77]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[62]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[58]
            , (com.ruffian.library.widget.RView) bindings[56]
            , (com.ruffian.library.widget.RTextView) bindings[59]
            , (android.view.View) bindings[60]
            , (android.widget.ImageView) bindings[57]
            , (androidx.constraintlayout.widget.Group) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ruffian.library.widget.RImageView) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (com.ruffian.library.widget.RView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[19]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout) bindings[16]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[63]
            );
        // Clears the view tag on footerLayout, a field held by the superclass, once the array has
        // been read; code reading that view's tag later gets null.
        this.footerLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags starts as all ones; this call
        // overwrites it with 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Forces a full rebind: it sets the dirty bit under the instance lock, then requests the
     * rebind after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll until the next executeBindings clears the flag. The read
     * uses the same lock as those writes, so it never sees a half-finished update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and any value, null included, and returns true without storing or
     * applying anything; nothing else in this class reads variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always reports no change, since the local field count given to the superclass is 0 and
     * nothing is being observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a pass only resets mDirtyFlags to 0;
     * hasPendingBindings then returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
