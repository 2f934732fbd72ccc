/*
 * Implements the signup binding: it collects the layout's views into an array, passes them to the
 * parent constructor and keeps one dirty flag that no expression reads. The two-argument
 * constructor asks mapBindings to fill a 35-slot array, using sViewsWithIds to place each
 * id-tagged view at its slot, and the three-argument constructor casts each slot to the parent's
 * parameter type. Construction ends with invalidateAll, which sets the flag and requests a rebind;
 * executeBindings later only clears it, because this class keeps no variables and observes no
 * fields.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class ActivitySignupLayoutBindingImpl extends ActivitySignupLayoutBinding  {

    /**
     * Null because no included layouts are mapped into the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because it holds the
     * root, which is read into mboundView0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 34 without gaps, which together with root slot 0 gives the 35 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.sign_up_immersion_status_bar_view, 1);
        sViewsWithIds.put(R.id.sign_up_back_iv, 2);
        sViewsWithIds.put(R.id.sign_up_title, 3);
        sViewsWithIds.put(R.id.sign_up_scroll_view, 4);
        sViewsWithIds.put(R.id.sign_up_course_title, 5);
        sViewsWithIds.put(R.id.sign_up_course_name, 6);
        sViewsWithIds.put(R.id.sign_up_course_name_value, 7);
        sViewsWithIds.put(R.id.sign_up_course_time, 8);
        sViewsWithIds.put(R.id.sign_up_course_time_value, 9);
        sViewsWithIds.put(R.id.sign_up_course_place, 10);
        sViewsWithIds.put(R.id.sign_up_course_place_value, 11);
        sViewsWithIds.put(R.id.sign_up_course_instructor, 12);
        sViewsWithIds.put(R.id.sign_up_course_instructor_value, 13);
        sViewsWithIds.put(R.id.sign_up_userinfo_layout, 14);
        sViewsWithIds.put(R.id.sign_up_userinfo_title, 15);
        sViewsWithIds.put(R.id.sign_up_user_name, 16);
        sViewsWithIds.put(R.id.sign_up_user_name_et, 17);
        sViewsWithIds.put(R.id.sign_up_user_name_line, 18);
        sViewsWithIds.put(R.id.sign_up_user_phone, 19);
        sViewsWithIds.put(R.id.sign_up_user_phone_et, 20);
        sViewsWithIds.put(R.id.sign_up_user_phone_line, 21);
        sViewsWithIds.put(R.id.sign_up_user_region, 22);
        sViewsWithIds.put(R.id.sign_up_user_region_et, 23);
        sViewsWithIds.put(R.id.sign_up_user_region_line, 24);
        sViewsWithIds.put(R.id.sign_up_user_organization, 25);
        sViewsWithIds.put(R.id.sign_up_user_organization_et, 26);
        sViewsWithIds.put(R.id.sign_up_user_organization_line, 27);
        sViewsWithIds.put(R.id.sign_up_history_group, 28);
        sViewsWithIds.put(R.id.sign_up_history, 29);
        sViewsWithIds.put(R.id.sign_up_history_tips, 30);
        sViewsWithIds.put(R.id.sign_up_history_recycler_view, 31);
        sViewsWithIds.put(R.id.sign_up_notice_title, 32);
        sViewsWithIds.put(R.id.sign_up_notice, 33);
        sViewsWithIds.put(R.id.sign_up_pay, 34);
    }
    /**
     * The root ConstraintLayout taken from slot 0; the parent class has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size, slot 0 for the root plus one slot for each of the 34 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the layout declares that view with exactly the type named here; a mismatch
     * throws ClassCastException during construction.
     */
    public ActivitySignupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[1]
            , (com.dralano.lib_common.widget.web.HtmlTextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (com.ruffian.library.widget.RTextView) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag on the next line then stores this binding on the root
        // view so lookups by view can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, so a rebind request from
        // another thread sees a consistent value.
        synchronized(this) {
                // One bit marks everything dirty because the class has nothing finer to track;
                // this also replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind scheduling never runs while the flag
        // lock is held.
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
        // No variables are stored: every id is accepted, true is returned, and no state changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the parent received a local field count of 0,
        // so a change never triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flag is the only effect, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
