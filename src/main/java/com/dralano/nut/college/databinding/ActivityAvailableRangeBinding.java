/*
 * Gives typed, final references to five views of the available-range layout: a back ImageView, a
 * RecyclerView, a SmartRefreshLayout, a footer View and a title TextView. It also provides static
 * entry points that inflate the layout or bind an existing tree to it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Those
 * twins call ViewDataBinding with R.layout.activity_available_range and cast the result to this
 * abstract type. The fields are set once in the constructor, and nothing else is stored.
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

public abstract class ActivityAvailableRangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView rangeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleText;

  /**
   * A subclass must pass the views in this exact parameter order. _localFieldCount is the number
   * of observable fields handed to the base class.
   */
  public ActivityAvailableRangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, RecyclerView rangeList,
      SmartRefreshLayout refreshLayout, View footerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
this.backIcon = backIcon;
    this.rangeList = rangeList;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityAvailableRangeBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for callers that have none.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAvailableRangeBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new tree is added to root. With a null root nothing is
    // attached and layout params go unresolved.
    return (ActivityAvailableRangeBinding)ViewDataBinding.<ActivityAvailableRangeBinding>inflateInternal(inflater, R.layout.activity_available_range, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvailableRangeBinding inflateBinding(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller places the returned root view.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAvailableRangeBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false keep the returned root detached.
    return (ActivityAvailableRangeBinding)ViewDataBinding.<ActivityAvailableRangeBinding>inflateInternal(inflater, R.layout.activity_available_range, null, false, component);
  }

  public static ActivityAvailableRangeBinding bindView(@NonNull View view) {
    // Binds an already inflated tree without creating new views.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvailableRangeBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as this layout id. The cast throws ClassCastException if the result is not
    // this binding type.
    return (ActivityAvailableRangeBinding)bind(component, view, R.layout.activity_available_range);
  }
}
