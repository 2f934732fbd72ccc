/*
 * Binds the signup-success screen's views to typed fields. A static table maps each view id to a
 * slot index, `mapBindings` fills a 27-slot array from the root, and the constructor hands those
 * slots to the parent's fields. The layout has no variables or observable fields, so the dirty
 * flag only records whether a rebind is pending. `invalidateAll` sets the flag, and
 * `executeBindings` clears it without touching any view.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySignupSuccessLayoutBindingImpl extends ActivitySignupSuccessLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 26 ids take slots 1 to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_success_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.signup_success_back_iv, 2);
        sViewsWithIds.put(R.id.signup_success_back_title, 3);
        sViewsWithIds.put(R.id.signup_success_scroll_view, 4);
        sViewsWithIds.put(R.id.signup_success_top_bg, 5);
        sViewsWithIds.put(R.id.signup_success_title, 6);
        sViewsWithIds.put(R.id.signup_success_content_bg, 7);
        sViewsWithIds.put(R.id.signup_success_course_title, 8);
        sViewsWithIds.put(R.id.signup_success_course_name, 9);
        sViewsWithIds.put(R.id.signup_success_course_name_value, 10);
        sViewsWithIds.put(R.id.signup_success_course_time, 11);
        sViewsWithIds.put(R.id.signup_success_course_time_value, 12);
        sViewsWithIds.put(R.id.signup_success_course_place, 13);
        sViewsWithIds.put(R.id.signup_success_course_place_value, 14);
        sViewsWithIds.put(R.id.signup_success_course_instructor, 15);
        sViewsWithIds.put(R.id.signup_success_course_instructor_value, 16);
        sViewsWithIds.put(R.id.signup_success_user_title, 17);
        sViewsWithIds.put(R.id.signup_success_user_name, 18);
        sViewsWithIds.put(R.id.signup_success_user_name_et, 19);
        sViewsWithIds.put(R.id.signup_success_user_phone, 20);
        sViewsWithIds.put(R.id.signup_success_user_phone_et, 21);
        sViewsWithIds.put(R.id.signup_success_user_region, 22);
        sViewsWithIds.put(R.id.signup_success_user_region_et, 23);
        sViewsWithIds.put(R.id.signup_success_user_organization, 24);
        sViewsWithIds.put(R.id.signup_success_user_organization_et, 25);
        sViewsWithIds.put(R.id.signup_success_contact_teacher_btn, 26);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignupSuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the 26 mapped ids. Every index read in the next constructor must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivitySignupSuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot numbers in the static table. For example,
        // `signup_success_back_iv` is put at 2, so `bindings[2]` is cast to RTextView for the back
        // button. Changing a table entry without changing the matching cast would hand the wrong
        // view to the parent. The leading 0 is the number of observable local fields.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            );
        // Slot 0 is the layout root, which carries no id in the table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first frame schedules a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses. It is set under the lock because
                // `executeBindings` clears it under the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still queued. After `executeBindings` resets the
            // flag to 0, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a bind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
