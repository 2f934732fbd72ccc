/*
 * Fills the bind-phone layout's view fields and keeps its pending-binding state. A static table
 * maps seventeen view ids to array slots, and mapBindings finds those views under the root. The
 * constructor passes them to the parent in parameter order, tags the root and schedules a first
 * pass. The layout has no variables or observed fields, so a pass only resets the one dirty flag.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityBindPhoneLayoutBindingImpl extends ActivityBindPhoneLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 17 in order. Slot 0 is kept for the root ConstraintLayout, which
        // makes the array length 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_phone_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.bind_phone_back_iv, 2);
        sViewsWithIds.put(R.id.bind_phone_title, 3);
        sViewsWithIds.put(R.id.bind_phone_des, 4);
        sViewsWithIds.put(R.id.bind_phone_num_layout, 5);
        sViewsWithIds.put(R.id.bind_phone_input_phone_num_code, 6);
        sViewsWithIds.put(R.id.bind_phone_input_phone_num_edit, 7);
        sViewsWithIds.put(R.id.bind_phone_get_verification_code_btn, 8);
        sViewsWithIds.put(R.id.bind_phone_phone_login, 9);
        sViewsWithIds.put(R.id.bind_phone_tips_title, 10);
        sViewsWithIds.put(R.id.bind_phone_tips_content_1_dot, 11);
        sViewsWithIds.put(R.id.bind_phone_tips_content_1, 12);
        sViewsWithIds.put(R.id.bind_phone_tips_content_2_dot, 13);
        sViewsWithIds.put(R.id.bind_phone_tips_content_2, 14);
        sViewsWithIds.put(R.id.bind_phone_tips_phone, 15);
        sViewsWithIds.put(R.id.bind_phone_tips_wechat, 16);
        sViewsWithIds.put(R.id.bind_phone_tips_group, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityBindPhoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree under root and puts each view with a listed id into its
        // slot. The 18 must stay one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityBindPhoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, desText
        // comes from slot 4, getCodeButton from slot 8, and tipsGroup from slot 17, the last one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            , (com.dralano.lib_common.widget.round.RoundTextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.ruffian.library.widget.RView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on root so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first binding pass after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-bits-set starting value with bit 0, the one flag this
                // layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id without storing it and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields whose change could call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated, so a pass only clears the flag that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
