/*
 * Declares the typed view fields for the order-record screen and the static ways to obtain them.
 * Each inflate overload fills in the default component when none is given and ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_order_record. bind wraps a view that
 * already exists instead of inflating. The constructor only stores the five views it is handed.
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

public abstract class ActivityOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass locates and casts the views before passing them in; each is stored once in a
   * final field, so it cannot be swapped later.
   */
  public ActivityOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RecyclerView recordList, View statusBar, TextView title,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.recordList = recordList;
    this.statusBar = statusBar;
    this.title = title;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Inflates with the default component; root and attachToRoot have their usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing null and false with the default component.
   */
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_order_record, using the default component.
   */
  public static ActivityOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding is built, and the result is cast to this
    // type.
    return (ActivityOrderRecordBinding)bind(component, view, R.layout.activity_order_record);
  }
}
