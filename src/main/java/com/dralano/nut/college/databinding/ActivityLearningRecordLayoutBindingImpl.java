/*
 * Builds the learning record binding by mapping six view ids to slots 1 to 6 and the root
 * ConstraintLayout to slot 0. The mapped views are passed to the superclass, and rebinding is
 * tracked with one dirty flag. The flag is set on invalidation and cleared when the bindings
 * execute.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityLearningRecordLayoutBindingImpl extends ActivityLearningRecordLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // As an example, learning_record_list goes to slot 6, which is why bindings[6] is the
        // value cast to RecyclerView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.learning_record_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.learning_record_top_bg, 2);
        sViewsWithIds.put(R.id.learning_record_back_iv, 3);
        sViewsWithIds.put(R.id.learning_record_title, 4);
        sViewsWithIds.put(R.id.learning_record_srl, 5);
        sViewsWithIds.put(R.id.learning_record_list, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLearningRecordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 7 slots, six mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityLearningRecordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in superclass parameter order: back button slot 3, status bar view 1,
        // list 6, refresh layout 5, title 4, top background 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view; the root layout's tag is cleared first.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs from the constructor as well as from outside, so a fresh binding always starts with a
     * pending rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the monitor. It is true right after construction, when the flag is 0x1,
     * and false once executeBindings has set it to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
