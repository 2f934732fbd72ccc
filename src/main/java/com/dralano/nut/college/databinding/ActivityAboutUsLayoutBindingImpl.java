/*
 * Connects the about-us layout's views to the abstract binding. A static table gives each view id
 * a slot in the array that mapBindings fills by walking the inflated tree, and the constructor
 * casts each slot into the matching superclass field. The layout has no binding variables and no
 * observed fields, so the dirty-flag cycle is bookkeeping only. The constructor calls
 * invalidateAll, which sets one flag and calls requestRebind; executeBindings later just clears
 * the flags without touching any view. mDirtyFlags is read and written under the instance lock.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class ActivityAboutUsLayoutBindingImpl extends ActivityAboutUsLayoutBinding  {

    /**
     * Null because this layout includes no other layouts that would need their own sub-bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so view ids start at 1 and run up to 14 with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_us_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.about_us_back_iv, 2);
        sViewsWithIds.put(R.id.about_us_icon, 3);
        sViewsWithIds.put(R.id.about_us_name, 4);
        sViewsWithIds.put(R.id.about_us_version_name, 5);
        sViewsWithIds.put(R.id.about_us_has_new_version, 6);
        sViewsWithIds.put(R.id.about_us_line1, 7);
        sViewsWithIds.put(R.id.about_us_des, 8);
        sViewsWithIds.put(R.id.about_us_line3, 9);
        sViewsWithIds.put(R.id.about_us_user_agreement, 10);
        sViewsWithIds.put(R.id.about_us_privacy_agreement, 11);
        sViewsWithIds.put(R.id.about_us_purchase_notice, 12);
        sViewsWithIds.put(R.id.about_us_record_number_title, 13);
        sViewsWithIds.put(R.id.about_us_record_number, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutUsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: slot 0 for the root ConstraintLayout plus slots 1 to 14 from
        // sViewsWithIds. A new entry in the table needs this count raised, or mapBindings would
        // write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the superclass parameter order. For example, about_us_back_iv is
        // slot 2, so bindings[2] goes first as aboutUsBackIv, while about_us_version_name is slot
        // 5 and is passed last.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, so the tag does not
        // linger on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit; any non-zero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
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
        // There are no layout variables, so nothing is stored, yet true is returned for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever observed (the local field count is 0), so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, which makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
