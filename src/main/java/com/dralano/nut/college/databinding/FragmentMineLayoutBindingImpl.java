/*
 * Binds the mine fragment layout. A static table assigns slots 1 to 30 to the views with ids, the
 * two-argument constructor has mapBindings collect them into a 31-slot array, and the
 * three-argument constructor casts each slot and passes it, in superclass parameter order, to
 * FragmentMineLayoutBinding. Slot 0 becomes rootLayout. There are no variables or observable
 * fields, so mDirtyFlags only tracks whether a pass is scheduled: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it, all under the same lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class FragmentMineLayoutBindingImpl extends FragmentMineLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, which gives the 31-entry array below. Adding a view
        // with an id needs a new slot here, a larger size in mapBindings, and a matching cast
        // argument in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mine_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.mine_title, 2);
        sViewsWithIds.put(R.id.mine_settings, 3);
        sViewsWithIds.put(R.id.mine_refresh, 4);
        sViewsWithIds.put(R.id.mine_avatar, 5);
        sViewsWithIds.put(R.id.mine_name, 6);
        sViewsWithIds.put(R.id.mine_phone, 7);
        sViewsWithIds.put(R.id.mine_goto_login, 8);
        sViewsWithIds.put(R.id.mine_edit, 9);
        sViewsWithIds.put(R.id.mine_member_layout, 10);
        sViewsWithIds.put(R.id.mine_member_title, 11);
        sViewsWithIds.put(R.id.mine_member_des, 12);
        sViewsWithIds.put(R.id.mine_member_buy, 13);
        sViewsWithIds.put(R.id.mine_point_coupon_layout, 14);
        sViewsWithIds.put(R.id.mine_point_coupon_line, 15);
        sViewsWithIds.put(R.id.mine_coupon_layout, 16);
        sViewsWithIds.put(R.id.mine_coupon_num, 17);
        sViewsWithIds.put(R.id.mine_coupon_title, 18);
        sViewsWithIds.put(R.id.mine_point_layout, 19);
        sViewsWithIds.put(R.id.mine_point_num, 20);
        sViewsWithIds.put(R.id.mine_point_title, 21);
        sViewsWithIds.put(R.id.mine_pay_course_title, 22);
        sViewsWithIds.put(R.id.mine_learning_record_title, 23);
        sViewsWithIds.put(R.id.mine_cache_course_title, 24);
        sViewsWithIds.put(R.id.mine_order_record_title, 25);
        sViewsWithIds.put(R.id.mine_contact_customer_service_title, 26);
        sViewsWithIds.put(R.id.mine_about_us_title, 27);
        sViewsWithIds.put(R.id.mine_about_us_has_new_version, 28);
        sViewsWithIds.put(R.id.mine_member_bg_icon, 29);
        sViewsWithIds.put(R.id.mine_member_group, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 1; zero means no pass is
     * pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and stores each view whose id appears in
        // sViewsWithIds at that view's slot, producing the array the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public FragmentMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: mine_avatar maps to slot 5, so bindings[5] is cast to ImageFilterView
        // and becomes the third argument, the avatar field, after the two about-us text views. If
        // a view's real class differs from its cast here, building the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[28]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (com.ruffian.library.widget.RView) bindings[14]
            , (com.ruffian.library.widget.RView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared, and setRootTag then records this binding on the root.
        // invalidateAll runs last so the first pass is scheduled only once every field is set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty state this binding keeps. requestRebind then schedules
                // executeBindings, which resets the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock executeBindings uses, so true means a scheduled
            // pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flag to 0, which hasPendingBindings
            // then reports as no pending work.
            mDirtyFlags = 0;
        }
    }
}
