/*
 * Pulls the home page views out of an inflated tree and hands them to the superclass. The table
 * maps 25 view ids to slots 2 to 26. Slots 0 and 1 hold two ConstraintLayouts that have no
 * superclass field, so this class keeps them itself. The constructor reads the 27-slot array
 * filled by mapBindings, then clears the lookup tags and schedules the first rebind. There are no
 * variables or observed fields, so the dirty flag is the only state.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public class FragmentHomeLayoutBindingImpl extends FragmentHomeLayoutBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 2 to 26. Slots 0 and 1 hold the two ConstraintLayouts, which have no
        // entry here and are read directly in the constructor.
        sViewsWithIds.put(R.id.home_member, 2);
        sViewsWithIds.put(R.id.immersion_status_bar_view, 3);
        sViewsWithIds.put(R.id.home_search_banner_bg, 4);
        sViewsWithIds.put(R.id.home_search, 5);
        sViewsWithIds.put(R.id.home_message, 6);
        sViewsWithIds.put(R.id.home_message_num, 7);
        sViewsWithIds.put(R.id.home_srl, 8);
        sViewsWithIds.put(R.id.home_banner, 9);
        sViewsWithIds.put(R.id.home_banner_indicator, 10);
        sViewsWithIds.put(R.id.home_this_week_course, 11);
        sViewsWithIds.put(R.id.home_this_week_course_rv, 12);
        sViewsWithIds.put(R.id.home_online_title, 13);
        sViewsWithIds.put(R.id.home_online_area_list, 14);
        sViewsWithIds.put(R.id.home_online_hot_course, 15);
        sViewsWithIds.put(R.id.home_online_new_course, 16);
        sViewsWithIds.put(R.id.home_open_course_title, 17);
        sViewsWithIds.put(R.id.home_open_course_more, 18);
        sViewsWithIds.put(R.id.home_open_course_list, 19);
        sViewsWithIds.put(R.id.home_offline_course_title, 20);
        sViewsWithIds.put(R.id.home_offline_course_more, 21);
        sViewsWithIds.put(R.id.home_offline_course_list, 22);
        sViewsWithIds.put(R.id.home_recommend_course_title, 23);
        sViewsWithIds.put(R.id.home_recommend_course_more, 24);
        sViewsWithIds.put(R.id.home_recommend_course_more_icon, 25);
        sViewsWithIds.put(R.id.home_recommend_course_list, 26);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The second ConstraintLayout, from slot 1; mboundView0 is the root from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the 25 mapped ids plus the two ConstraintLayout slots. Any id whose slot is 27
        // or more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, banner is
        // first and gets slot 9 from home_banner; memberView is third and gets slot 2 from
        // home_member; the last argument gets slot 3 from immersion_status_bar_view. Each cast
        // throws ClassCastException if the layout holds another type at that slot.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[9]
            , (com.dralano.nut.college.widget.BannerDrawableIndicator) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.ruffian.library.widget.RLinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[3]
            );
        // These two layouts have no superclass field, so they are stored here; each tag is cleared
        // once the view has been found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view after the tags are cleared.
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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

    /**
     * No expressions to apply, so executing only clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, since the observed-field count given to the superclass is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
