/*
 * Exposes five views of the member exclusive course screen: back button, list, pull-to-refresh
 * container, status bar and title. The static factories either inflate
 * activity_member_exclusive_course or attach to an existing view tree. Overloads without a
 * component argument substitute DataBindingUtil's default component before delegating. The inflate
 * forms end in ViewDataBinding.inflateInternal, and the bind forms in the base bind, whose result
 * is cast to this type. The view references are final and assigned once in the constructor.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMemberExclusiveCourseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final RecyclerView rv;

    /**
     * A SmartRefreshLayout from the com.scwang library, not a platform widget.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView title;

    /**
     * Subclasses must pass views in exactly this order: backIv, rv, refreshLayout, statusBar,
     * title. Only the types of rv and refreshLayout would catch a mix-up, because statusBar is
     * just a View.
     */
    public ActivityMemberExclusiveCourseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backIv, RecyclerView rv, SmartRefreshLayout refreshLayout,
        View statusBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.rv = rv;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.title = title;
    }

    @NonNull
    public static ActivityMemberExclusiveCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMemberExclusiveCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMemberExclusiveCourseBinding>inflateInternal(inflater, R.layout.activity_member_exclusive_course, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMemberExclusiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the overload that inflates with a null parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMemberExclusiveCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMemberExclusiveCourseBinding>inflateInternal(inflater, R.layout.activity_member_exclusive_course, null, false, component);
    }

    public static ActivityMemberExclusiveCourseBinding bind(@NonNull View view) {
        // Use this for a view that has already been inflated. Passing the default component
        // matches what inflate uses.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMemberExclusiveCourseBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the base bind recognised the view as this layout's root.
        return (ActivityMemberExclusiveCourseBinding)bind(component, view, R.layout.activity_member_exclusive_course);
    }
}
