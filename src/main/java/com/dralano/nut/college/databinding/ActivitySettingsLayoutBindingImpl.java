/*
 * Concrete binding for activity_settings_layout. It locates the root and 21 id-bearing views in
 * one mapping pass and passes them by position to the abstract parent. It also keeps a dirty flag
 * that the data-binding base reads when deciding whether a binding pass is pending. The layout
 * declares no variables or expressions, so that pass only clears the flag. The constructor tags
 * the root with this binding and then queues the first pass.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySettingsLayoutBindingImpl extends ActivitySettingsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.settings_back_iv, 2);
        sViewsWithIds.put(R.id.settings_title, 3);
        sViewsWithIds.put(R.id.settings_recommend_management, 4);
        sViewsWithIds.put(R.id.settings_message_notify, 5);
        sViewsWithIds.put(R.id.settings_message_notify_title, 6);
        sViewsWithIds.put(R.id.settings_message_notify_open, 7);
        sViewsWithIds.put(R.id.settings_account_security, 8);
        sViewsWithIds.put(R.id.settings_phone_layout, 9);
        sViewsWithIds.put(R.id.settings_phone_icon, 10);
        sViewsWithIds.put(R.id.settings_phone_des, 11);
        sViewsWithIds.put(R.id.settings_phone_value, 12);
        sViewsWithIds.put(R.id.settings_wechat_layout, 13);
        sViewsWithIds.put(R.id.settings_wechat_icon, 14);
        sViewsWithIds.put(R.id.settings_wechat_des, 15);
        sViewsWithIds.put(R.id.settings_wechat_value, 16);
        sViewsWithIds.put(R.id.settings_account_cancellation_layout, 17);
        sViewsWithIds.put(R.id.settings_account_cancellation_icon, 18);
        sViewsWithIds.put(R.id.settings_account_cancellation_des, 19);
        sViewsWithIds.put(R.id.settings_account_cancellation_value, 20);
        sViewsWithIds.put(R.id.settings_account_cancellation_logout, 21);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySettingsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: the root plus 21 id slots. It must grow with any id added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, which differs from slot order. For example, the first
        // parameter, accountCancellationDes, comes from slot 19
        // (settings_account_cancellation_des), and statusBarView comes from slot 1. Rows built
        // from the same widget types repeat this pattern, so a slot mix-up would bind a field to
        // another row's view without any error. A cast that does not fit the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[17]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After the plain tag is cleared, setRootTag stores this binding on the root, so later
        // lookups for that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs once every field is set, so the first scheduled pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, so assignment replaces any earlier state.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work from construction until a pass runs. The field starts as all ones and
            // the constructor narrows it to 0x1.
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
        // The parent was given 0 local fields, so no observed field change exists to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to evaluate, so it only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
