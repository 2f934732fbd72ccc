/*
 * Holds the nine views of the member page layout as final fields. These are a SmartRefreshLayout
 * and a RecyclerView, avatar, name and title views, a ConstraintLayout Guideline, and three plain
 * View references. The constructor stores them once for a concrete subclass to supply. The static
 * inflate and bind methods create or attach R.layout.fragment_member_layout, with the short forms
 * supplying the default DataBindingComponent to the deprecated forms.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * A ConstraintLayout Guideline, kept here so callers can move it through its own setters at
   * runtime.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  /**
   * emptyView, bottomView and topView are plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  /**
   * Parameter order differs from field order: topView, titleView, guideline and bottomView come
   * first, and nameView comes last. Several neighbours share the View or TextView type, so a
   * caller that swaps them still compiles but fills the wrong field.
   */
  public FragmentMemberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topView, TextView titleView, Guideline guideline, View bottomView,
      RecyclerView memberList, ImageView avatarImage, SmartRefreshLayout refreshLayout,
      View emptyView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topView = topView;
    this.titleView = titleView;
    this.guideline = guideline;
    this.bottomView = bottomView;
    this.memberList = memberList;
    this.avatarImage = avatarImage;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.nameView = nameView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the returned root view.
   */
  @NonNull
  public static FragmentMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the member layout resource and returns its binding; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberLayoutBinding>inflateInternal(inflater, R.layout.fragment_member_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the three-argument form called with no parent.
    return ViewDataBinding.<FragmentMemberLayoutBinding>inflateInternal(inflater, R.layout.fragment_member_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from the member layout, using the default component.
   */
  public static FragmentMemberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding by the layout id and casts it to this type.
   */
  @Deprecated
  public static FragmentMemberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMemberLayoutBinding)bind(component, view, R.layout.fragment_member_layout);
  }
}
