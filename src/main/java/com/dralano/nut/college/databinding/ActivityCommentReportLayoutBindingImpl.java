/*
 * Completes the comment report binding. A static table gives each view id a slot in an array, the
 * constructor fills that array from the inflated tree and hands the slots to the parent's fields,
 * and a one-bit dirty flag records whether a rebind is still due. No variables or observable
 * fields are bound, so executeBindings only clears the flag.
 */
package com.dralano.nut.college.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public class ActivityCommentReportLayoutBindingImpl extends ActivityCommentReportLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root view, so these nine ids need an array of ten, which is the
        // size passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_report_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.comment_report_back_iv, 2);
        sViewsWithIds.put(R.id.comment_report_title, 3);
        sViewsWithIds.put(R.id.comment_report_scroll_view, 4);
        sViewsWithIds.put(R.id.comment_report_type_title, 5);
        sViewsWithIds.put(R.id.comment_report_recycler_view, 6);
        sViewsWithIds.put(R.id.comment_report_type_des, 7);
        sViewsWithIds.put(R.id.comment_report_edit, 8);
        sViewsWithIds.put(R.id.comment_report_submit, 9);
    }

    /**
     * Starts with every bit set and is narrowed to bit 0 by invalidateAll in the constructor;
     * reads and writes happen under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public ActivityCommentReportLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCommentReportLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditText) bindings[8]
            , (View) bindings[1]
            , (RecyclerView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[4]
            , (RTextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        // Clears the root's layout tag once it has been matched; setRootTag then stores this
        // binding on the root so later lookups on that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; hasPendingBindings reports true from here until that run
        // resets the flag to 0.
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
        // Returns false because the constructor passes 0 as the local field count, so no
        // observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
