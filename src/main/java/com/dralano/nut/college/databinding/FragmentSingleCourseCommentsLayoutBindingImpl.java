/*
 * Concrete binding for the comments layout: it locates the eight views in an inflated tree, hands
 * them to the base constructor, and keeps a dirty flag for the rebind cycle. No variables or
 * observed fields are handled, so an invalidation only schedules a pass whose executeBindings
 * clears the flag and sets nothing on the views.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSingleCourseCommentsLayoutBindingImpl extends FragmentSingleCourseCommentsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 1 to 7; slot 0 holds the root
        // and is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.single_course_comments_refresh, 1);
        sViewsWithIds.put(R.id.single_course_comments_rv, 2);
        sViewsWithIds.put(R.id.single_class_details_bottom_comment, 3);
        sViewsWithIds.put(R.id.single_class_details_comment_et, 4);
        sViewsWithIds.put(R.id.single_class_details_add_img, 5);
        sViewsWithIds.put(R.id.single_class_details_send, 6);
        sViewsWithIds.put(R.id.single_class_details_bottom_comment_imgs, 7);
    }

    public FragmentSingleCourseCommentsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids above, filled by mapBindings as it walks root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentSingleCourseCommentsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing observable is tracked. Slots are cast in the base
        // constructor's order, e.g. slot 5 to ImageView for addImg, then slot 3 to LinearLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (SmartRefreshLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // Clears the tag mapBindings used on the root, then setRootTag stores this binding on it
        // so the view can be bound again later.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one bit; any nonzero value means a pass
                // is pending.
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
            // Reports any variable id as set and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a pass only resets the flag; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
