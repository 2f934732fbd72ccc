/*
 * Typed holder for the coupon list fragment. It keeps five views as final fields and offers static
 * inflate and bind entry points for fragment_coupon_layout. The overloads without a component fill
 * in DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal or the ViewDataBinding bind method. A subclass supplies the views through the
 * constructor.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView confirmText;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references as a unit.
   */
  @NonNull
  public final Group confirmGroup;

  /**
   * Typed only as View, so code must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View confirmLayout;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  /**
   * SmartRefreshLayout wrapping the list, giving it pull-to-refresh and load-more gestures.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the views in the order given; a subclass must match this order.
   */
  public FragmentCouponLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView confirmText, Group confirmGroup, View confirmLayout,
      RecyclerView couponsRecyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.confirmGroup = confirmGroup;
    this.confirmLayout = confirmLayout;
    this.couponsRecyclerView = couponsRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_coupon_layout; the tree is attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCouponLayoutBinding>inflateInternal(inflater, R.layout.fragment_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponLayoutBinding>inflateInternal(inflater, R.layout.fragment_coupon_layout, null, false, component);
  }

  /**
   * Binds an existing view with the default component.
   */
  public static FragmentCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_coupon_layout.
    return (FragmentCouponLayoutBinding)bind(component, view, R.layout.fragment_coupon_layout);
  }
}
