/*
 * Concrete binding for activity_select_course. It finds the layout's views once, hands them to the
 * abstract parent, and keeps a dirty flag that the data-binding base consults before running a
 * binding pass. The layout defines no variables or expressions, so a pass only clears that flag.
 * Construction runs in a fixed order: it maps the views into an array, tags the root with this
 * binding, then calls invalidateAll() to queue the first pass.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySelectCourseBindingImpl extends ActivitySelectCourseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_course_status_bar, 1);
        sViewsWithIds.put(R.id.select_course_title, 2);
        sViewsWithIds.put(R.id.select_course_back_iv, 3);
        sViewsWithIds.put(R.id.select_course_right, 4);
        sViewsWithIds.put(R.id.select_course_layout, 5);
        sViewsWithIds.put(R.id.select_course_title_first, 6);
        sViewsWithIds.put(R.id.select_course_line_first, 7);
        sViewsWithIds.put(R.id.select_course_rv_first, 8);
        sViewsWithIds.put(R.id.select_course_title_second, 9);
        sViewsWithIds.put(R.id.select_course_line_second, 10);
        sViewsWithIds.put(R.id.select_course_rv_second, 11);
        sViewsWithIds.put(R.id.select_course_progress, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySelectCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus twelve id slots. It must stay in step
        // with the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivitySelectCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent constructor's parameter order, not slot order. For example,
        // backIv comes first but is read from slot 3, the slot for select_course_back_iv. If a
        // view's type does not match its cast, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (com.dralano.nut.college.widget.progress.CustomHorizontalProgressBar) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag stores this binding on the root view so
        // that later lookups for that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flag. The field starts
            // with all bits set and the constructor then narrows it to 0x1.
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
        // The local field count passed to the parent is 0, so no observed field exists and no
        // change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so a pass only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
