/*
 * Binds activity_recommend_management_layout. Its two-argument constructor maps the view tree into
 * a 7-slot array, with slot 0 as the root ConstraintLayout and slots 1 to 6 as the ids in
 * sViewsWithIds, and the array constructor casts those into the superclass fields. No variables
 * are declared, so the binding lifecycle only toggles one dirty bit. invalidateAll sets it and
 * requests a rebind, executeBindings clears it and hasPendingBindings reports it, each under the
 * instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityRecommendManagementLayoutBindingImpl extends ActivityRecommendManagementLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommend_management_status_bar, 1);
        sViewsWithIds.put(R.id.recommend_management_back_iv, 2);
        sViewsWithIds.put(R.id.recommend_management_title, 3);
        sViewsWithIds.put(R.id.recommend_management, 4);
        sViewsWithIds.put(R.id.recommend_management_switch_view, 5);
        sViewsWithIds.put(R.id.recommend_management_des, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecommendManagementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityRecommendManagementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a mapped id holds a view of a different type, its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.dralano.lib_common.widget.switchs.SwitchView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding later find this binding from the root view.
        setRootTag(root);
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
        // Any nonzero value means a rebind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts and ignores every id, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, since there are no expressions to write into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
