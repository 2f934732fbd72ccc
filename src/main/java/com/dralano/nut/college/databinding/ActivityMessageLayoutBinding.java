/*
 * Gives typed access to the five views of the message list screen: a back icon, a RecyclerView
 * inside a SmartRefreshLayout, a status bar spacer and a title. Callers get an instance either by
 * inflating activity_message_layout through one of four inflate overloads, or by binding an
 * already inflated tree through one of two bind overloads. The component-free variants look up
 * DataBindingUtil.getDefaultComponent and hand off to the deprecated variants. Those call
 * ViewDataBinding's inflateInternal or bind with this layout's resource id.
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

public abstract class ActivityMessageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView title;

    /**
     * Takes the mapped views positionally. A subclass that reorders arguments of the same type,
     * such as statusBar, gets no compile error.
     */
    public ActivityMessageLayoutBinding(Object _bindingComponent, View _root,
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
    public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only fixes the return type. The layout id is what decides which file
        // is inflated.
        return ViewDataBinding.<ActivityMessageLayoutBinding>inflateInternal(inflater, R.layout.activity_message_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates standalone, with no parent and nothing attached, leaving placement to the
        // caller.
        return ViewDataBinding.<ActivityMessageLayoutBinding>inflateInternal(inflater, R.layout.activity_message_layout, null, false, component);
    }

    public static ActivityMessageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // A view from a different layout would not yield a binding of this class, so the cast
        // depends on the caller passing the right root.
        return (ActivityMessageLayoutBinding)bind(component, view, R.layout.activity_message_layout);
    }
}
