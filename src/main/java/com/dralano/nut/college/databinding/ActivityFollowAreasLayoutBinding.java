/*
 * Gives typed access to the views of the follow-areas layout and the static entry points that
 * inflate it or bind to an existing view. The short inflate and bind forms pass the library's
 * default component to the deprecated forms, which resolve R.layout.activity_follow_areas_layout
 * through ViewDataBinding. The subclass constructor supplies the seven views in the order declared
 * here.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

/**
 * 关注地区页面布局
 */
public abstract class ActivityFollowAreasLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RTextView backButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final View immersionStatusBarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RoundTextView saveButton;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView title;

    /**
     * The order is positional and must match what the subclass passes. description, skipButton and
     * title are all TextView, so swapping them compiles but binds the wrong view.
     */
    public ActivityFollowAreasLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RTextView backButton, TextView description, View immersionStatusBarView
        , RecyclerView recyclerView, RoundTextView saveButton, TextView skipButton, TextView title
        ) {
        // Passes the observable field count through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.description = description;
        this.immersionStatusBarView = immersionStatusBarView;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.skipButton = skipButton;
        this.title = title;
    }

    @NonNull
    public static ActivityFollowAreasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFollowAreasLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, no parent layout params are applied and the view is not
        // attached.
        return ViewDataBinding.<ActivityFollowAreasLayoutBinding>inflateInternal(inflater, R.layout.activity_follow_areas_layout, null, false, component);
    }

    @NonNull
    public static ActivityFollowAreasLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supply root when the top view should take layout params from it; attachToRoot true also
        // adds the view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFollowAreasLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFollowAreasLayoutBinding>inflateInternal(inflater, R.layout.activity_follow_areas_layout, root, attachToRoot, component);
    }

    /**
     * Reuses an already inflated view of this layout instead of creating a new one.
     */
    public static ActivityFollowAreasLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFollowAreasLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view was inflated from this layout id.
        return (ActivityFollowAreasLayoutBinding)bind(component, view, R.layout.activity_follow_areas_layout);
    }
}
