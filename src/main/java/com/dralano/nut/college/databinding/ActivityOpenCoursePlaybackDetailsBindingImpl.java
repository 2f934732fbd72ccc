/*
 * Builds the playback details binding from an inflated view tree. Ten view ids map to slots 1
 * through 10, and mapBindings fills an 11-slot array with the root ConstraintLayout in slot 0. The
 * second constructor then casts the slots into the base class's fields in that class's parameter
 * order. No observable fields are bound, so the long dirty flag is the only state: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivityOpenCoursePlaybackDetailsBindingImpl extends ActivityOpenCoursePlaybackDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must stay unique and below the array size of 11 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.open_course_playback_status_bar, 1);
        sViewsWithIds.put(R.id.open_course_playback_title, 2);
        sViewsWithIds.put(R.id.open_course_playback_back_iv, 3);
        sViewsWithIds.put(R.id.open_course_playback_title_layout, 4);
        sViewsWithIds.put(R.id.open_course_playback_video_main, 5);
        sViewsWithIds.put(R.id.open_course_playback_details_sv, 6);
        sViewsWithIds.put(R.id.open_course_playback_details_title, 7);
        sViewsWithIds.put(R.id.open_course_playback_details_instructor, 8);
        sViewsWithIds.put(R.id.open_course_playback_details_time, 9);
        sViewsWithIds.put(R.id.open_course_playback_details_introduce, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOpenCoursePlaybackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityOpenCoursePlaybackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[3] holds the view with open_course_playback_back_iv and becomes
        // backImage. bindings[4], from open_course_playback_title_layout, is cast to Group and
        // becomes titleGroup.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout's marker tag from the root. setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set initial flag with 1 and schedules executeBindings, so
        // hasPendingBindings is true until that pass runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is evaluated. Clearing the flag under the lock used by invalidateAll ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
