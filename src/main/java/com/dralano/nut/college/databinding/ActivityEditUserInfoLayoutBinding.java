/*
 * Holds typed references to each view of the complete-your-profile layout, and provides the entry
 * points that inflate that layout or bind to an existing view of it. The overloads without a
 * component pass the library's default component to the deprecated overloads. Those call into
 * ViewDataBinding with R.layout.activity_edit_user_info_layout, which creates the concrete
 * subclass. The subclass constructor must supply the views in the exact parameter order declared
 * here.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * 完善个人信息页面布局
 */
public abstract class ActivityEditUserInfoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RLinearLayout addressLayout;
    @NonNull
    public final TextView addressValue;
    @NonNull
    public final RLinearLayout areaLayout;
    @NonNull
    public final TextView areaValue;
    @NonNull
    public final RImageView avatar;
    @NonNull
    public final TextView avatarDes;
    @NonNull
    public final RTextView backButton;
    @NonNull
    public final TextView des;
    @NonNull
    public final RLinearLayout educationLayout;
    @NonNull
    public final TextView educationValue;
    @NonNull
    public final View immersionStatusBarView;
    @NonNull
    public final RLinearLayout nameLayout;
    @NonNull
    public final TextView nameValue;
    @NonNull
    public final RTextView nextButton;
    @NonNull
    public final NestedScrollView scrollLayout;
    @NonNull
    public final RLinearLayout sexLayout;
    @NonNull
    public final TextView sexValue;
    @NonNull
    public final RTextView skipButton;
    @NonNull
    public final RLinearLayout startTimeLayout;
    @NonNull
    public final TextView startTimeValue;
    @NonNull
    public final TextView title;
    @NonNull
    public final RLinearLayout titleLayout;
    @NonNull
    public final TextView titleValue;
    @NonNull
    public final RLinearLayout unitNameLayout;
    @NonNull
    public final TextView unitNameValue;
    @NonNull
    public final RLinearLayout unitNatureLayout;
    @NonNull
    public final TextView unitNatureValue;

    /**
     * Parameters are positional, and many share a type (RLinearLayout, TextView, RTextView).
     * Swapping two of them would still compile but wire a field to the wrong view, so any new view
     * must be added in the same position here and in the subclass call.
     */
    public ActivityEditUserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RLinearLayout addressLayout, TextView addressValue, RLinearLayout areaLayout
        , TextView areaValue, RImageView avatar, TextView avatarDes, RTextView backButton
        , TextView des, RLinearLayout educationLayout, TextView educationValue, View immersionStatusBarView
        , RLinearLayout nameLayout, TextView nameValue, RTextView nextButton, NestedScrollView scrollLayout
        , RLinearLayout sexLayout, TextView sexValue, RTextView skipButton, RLinearLayout startTimeLayout
        , TextView startTimeValue, TextView title, RLinearLayout titleLayout, TextView titleValue
        , RLinearLayout unitNameLayout, TextView unitNameValue, RLinearLayout unitNatureLayout
        , TextView unitNatureValue) {
        // _localFieldCount is the number of observable fields the subclass tracks, passed through
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so the references fixed here stay the same for the binding's whole
        // lifetime.
        this.addressLayout = addressLayout;
        this.addressValue = addressValue;
        this.areaLayout = areaLayout;
        this.areaValue = areaValue;
        this.avatar = avatar;
        this.avatarDes = avatarDes;
        this.backButton = backButton;
        this.des = des;
        this.educationLayout = educationLayout;
        this.educationValue = educationValue;
        this.immersionStatusBarView = immersionStatusBarView;
        this.nameLayout = nameLayout;
        this.nameValue = nameValue;
        this.nextButton = nextButton;
        this.scrollLayout = scrollLayout;
        this.sexLayout = sexLayout;
        this.sexValue = sexValue;
        this.skipButton = skipButton;
        this.startTimeLayout = startTimeLayout;
        this.startTimeValue = startTimeValue;
        this.title = title;
        this.titleLayout = titleLayout;
        this.titleValue = titleValue;
        this.unitNameLayout = unitNameLayout;
        this.unitNameValue = unitNameValue;
        this.unitNatureLayout = unitNatureLayout;
        this.unitNatureValue = unitNatureValue;
    }

    /**
     * Inflates without a parent and with the default binding component.
     */
    @NonNull
    public static ActivityEditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view whose root layout params are
        // not applied; the caller must add it to a parent itself.
        return ViewDataBinding.<ActivityEditUserInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_user_info_layout, null, false, component);
    }

    /**
     * Pass a root when the top view should take layout params from that parent; attachToRoot true
     * also adds it to root.
     */
    @NonNull
    public static ActivityEditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the returned binding always describes this one layout
        // whatever root is given.
        return ViewDataBinding.<ActivityEditUserInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_user_info_layout, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityEditUserInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditUserInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from this same layout id.
        return (ActivityEditUserInfoLayoutBinding)bind(component, view, R.layout.activity_edit_user_info_layout);
    }
}
