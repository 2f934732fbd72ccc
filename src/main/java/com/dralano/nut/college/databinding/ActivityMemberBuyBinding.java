/*
 * Keeps direct references to six views of the member purchase layout and offers two ways to get a
 * binding: inflate the layout fresh, or bind a view tree that already exists. Each overload that
 * lacks a component argument supplies DataBindingUtil's default component and forwards to the
 * overload that takes one. The inflate forms reach ViewDataBinding.inflateInternal with
 * activity_member_buy, and the bind forms reach the base bind. The fields are final and set once,
 * from whatever views the subclass pulls out of its mapped array.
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

public abstract class ActivityMemberBuyBinding extends ViewDataBinding {

    @NonNull
    public final View agreement;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView share;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView title;

    /**
     * Argument order matters. agreement and statusBar are both plain Views, so swapping them at a
     * call site still compiles but wires the wrong views.
     */
    public ActivityMemberBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View agreement, ImageView backIv, RecyclerView rv, ImageView share, View statusBar,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.backIv = backIv;
        this.rv = rv;
        this.share = share;
        this.statusBar = statusBar;
        this.title = title;
    }

    @NonNull
    public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the layout parameters come from root but
        // the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMemberBuyBinding>inflateInternal(inflater, R.layout.activity_member_buy, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root view is detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<ActivityMemberBuyBinding>inflateInternal(inflater, R.layout.activity_member_buy, null, false, component);
    }

    public static ActivityMemberBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMemberBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class returns for this layout id, so the view passed in
        // should be the root of activity_member_buy.
        return (ActivityMemberBuyBinding)bind(component, view, R.layout.activity_member_buy);
    }
}
