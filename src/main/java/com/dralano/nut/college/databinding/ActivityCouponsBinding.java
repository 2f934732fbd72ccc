/*
 * Exposes the five views of the coupons layout, among them a GradientTabLayout and a ViewPager, as
 * final fields set once by the constructor. Static inflate methods create the tree from
 * R.layout.activity_coupons, and bindView attaches to an existing one. Both go through
 * ViewDataBinding, which returns the concrete subclass.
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
import androidx.viewpager.widget.ViewPager;

import com.dralano.lib_common.widget.tablayout.GradientTabLayout;
import com.dralano.nut.college.R;

public abstract class ActivityCouponsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final GradientTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass must supply the views in this order. statusBarView is typed as plain View, so any
   * view passed there is accepted.
   */
  public ActivityCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, View statusBarView, GradientTabLayout tabLayout, TextView titleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, null, false, component);
  }

  public static ActivityCouponsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponsBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind looks up activity_coupons to create the matching binding, and the result is cast to
    // this type.
    return (ActivityCouponsBinding)bind(component, view, R.layout.activity_coupons);
  }
}
