/*
 * Gives typed, final references to the thirteen identified views of the account-balance layout,
 * among them a RecyclerView and a RoundConstraintLayout. It also provides static entry points that
 * inflate that layout or bind an existing view tree to it. Every overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin
 * calls ViewDataBinding with R.layout.activity_account_balance_layout and casts the result to this
 * abstract type. ActivityAccountBalanceLayoutBindingImpl assigns each field exactly once in its
 * constructor. No binding variables or other state live here.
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

import com.dralano.lib_common.widget.round.RoundConstraintLayout;
import com.dralano.nut.college.R;

public abstract class ActivityAccountBalanceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountBalanceBackIv;

  @NonNull
  public final View accountBalanceImmersionStatusBarView;

  @NonNull
  public final RoundConstraintLayout accountBalanceListBg;

  @NonNull
  public final TextView accountBalanceNutCoin;

  @NonNull
  public final ImageView accountBalanceNutCoinIcon;

  @NonNull
  public final TextView accountBalanceNutCoinValue;

  @NonNull
  public final TextView accountBalancePayBtn;

  @NonNull
  public final TextView accountBalancePayDes;

  @NonNull
  public final RecyclerView accountBalancePayIconList;

  @NonNull
  public final TextView accountBalancePayTitle;

  @NonNull
  public final TextView accountBalanceTitle;

  @NonNull
  public final ImageView accountBalanceTopBadge;

  @NonNull
  public final View accountBalanceTopBg;

  /**
   * The view arguments must arrive in this field order, not in view-id order. Several arguments
   * share a type, such as the TextView group or the three ImageViews, so passing two of them in
   * swapped order compiles, casts and runs while pointing fields at the wrong views.
   * _localFieldCount is the number of observable fields the base class tracks, and the
   * implementation passes 0.
   */
  public ActivityAccountBalanceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountBalanceBackIv,
      View accountBalanceImmersionStatusBarView, RoundConstraintLayout accountBalanceListBg,
      TextView accountBalanceNutCoin, ImageView accountBalanceNutCoinIcon,
      TextView accountBalanceNutCoinValue, TextView accountBalancePayBtn,
      TextView accountBalancePayDes, RecyclerView accountBalancePayIconList,
      TextView accountBalancePayTitle, TextView accountBalanceTitle, ImageView accountBalanceTopBadge,
      View accountBalanceTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBalanceBackIv = accountBalanceBackIv;
    this.accountBalanceImmersionStatusBarView = accountBalanceImmersionStatusBarView;
    this.accountBalanceListBg = accountBalanceListBg;
    this.accountBalanceNutCoin = accountBalanceNutCoin;
    this.accountBalanceNutCoinIcon = accountBalanceNutCoinIcon;
    this.accountBalanceNutCoinValue = accountBalanceNutCoinValue;
    this.accountBalancePayBtn = accountBalancePayBtn;
    this.accountBalancePayDes = accountBalancePayDes;
    this.accountBalancePayIconList = accountBalancePayIconList;
    this.accountBalancePayTitle = accountBalancePayTitle;
    this.accountBalanceTitle = accountBalanceTitle;
    this.accountBalanceTopBadge = accountBalanceTopBadge;
    this.accountBalanceTopBg = accountBalanceTopBg;
  }

  @NonNull
  public static ActivityAccountBalanceLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers do not have to obtain one.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBalanceLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. With a null root nothing is
    // attached and the root element's layout params get no parent to resolve against.
    return (ActivityAccountBalanceLayoutBinding)ViewDataBinding.<ActivityAccountBalanceLayoutBinding>inflateInternal(inflater, R.layout.activity_account_balance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBalanceLayoutBinding inflateBinding(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller places the returned
    // root view itself.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBalanceLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and false, so the binding's root view comes back detached.
    return (ActivityAccountBalanceLayoutBinding)ViewDataBinding.<ActivityAccountBalanceLayoutBinding>inflateInternal(inflater, R.layout.activity_account_balance_layout, null, false, component);
  }

  public static ActivityAccountBalanceLayoutBinding bindView(@NonNull View view) {
    // For a view tree that already exists, so nothing new is inflated.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBalanceLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding machinery which layout to bind the view as. The cast fails
    // with ClassCastException if the result is not this binding type.
    return (ActivityAccountBalanceLayoutBinding)bind(component, view, R.layout.activity_account_balance_layout);
  }
}
