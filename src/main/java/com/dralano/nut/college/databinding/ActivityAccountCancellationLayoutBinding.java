/*
 * Gives typed, final references to the twelve identified views of the account-cancellation layout,
 * mostly TextViews plus a RoundTextView button. It also provides static entry points that inflate
 * that layout or bind an already inflated tree. Each overload lacking a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin calls
 * ViewDataBinding with R.layout.activity_account_cancellation_layout and casts the result to this
 * abstract type. ActivityAccountCancellationLayoutBindingImpl assigns each field once in its
 * constructor, and the class keeps no variables or other state.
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

import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.nut.college.R;

public abstract class ActivityAccountCancellationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountCancellationBackIv;

  @NonNull
  public final RoundTextView accountCancellationBtn;

  @NonNull
  public final TextView accountCancellationContentAccount;

  @NonNull
  public final TextView accountCancellationContentCoin;

  @NonNull
  public final TextView accountCancellationContentLearning;

  @NonNull
  public final TextView accountCancellationContentPurchased;

  @NonNull
  public final TextView accountCancellationContentRecord;

  @NonNull
  public final TextView accountCancellationContentSales;

  @NonNull
  public final TextView accountCancellationDes;

  @NonNull
  public final View accountCancellationImmersionStatusBarView;

  @NonNull
  public final TextView accountCancellationTips;

  @NonNull
  public final TextView accountCancellationTitle;

  /**
   * Arguments are taken in field order rather than view-id order. Eight of them are TextViews, so
   * a subclass that misorders any two of those compiles and runs but leaves fields pointing at the
   * wrong text. _localFieldCount is the observable-field count for the base class, and the
   * implementation passes 0.
   */
  public ActivityAccountCancellationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountCancellationBackIv,
      RoundTextView accountCancellationBtn, TextView accountCancellationContentAccount,
      TextView accountCancellationContentCoin, TextView accountCancellationContentLearning,
      TextView accountCancellationContentPurchased, TextView accountCancellationContentRecord,
      TextView accountCancellationContentSales, TextView accountCancellationDes,
      View accountCancellationImmersionStatusBarView, TextView accountCancellationTips,
      TextView accountCancellationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
this.accountCancellationBackIv = accountCancellationBackIv;
    this.accountCancellationBtn = accountCancellationBtn;
    this.accountCancellationContentAccount = accountCancellationContentAccount;
    this.accountCancellationContentCoin = accountCancellationContentCoin;
    this.accountCancellationContentLearning = accountCancellationContentLearning;
    this.accountCancellationContentPurchased = accountCancellationContentPurchased;
    this.accountCancellationContentRecord = accountCancellationContentRecord;
    this.accountCancellationContentSales = accountCancellationContentSales;
    this.accountCancellationDes = accountCancellationDes;
    this.accountCancellationImmersionStatusBarView = accountCancellationImmersionStatusBarView;
    this.accountCancellationTips = accountCancellationTips;
    this.accountCancellationTitle = accountCancellationTitle;
  }

  @NonNull
  public static ActivityAccountCancellationLayoutBinding inflateBinding(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for the common case.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancellationLayoutBinding inflateBinding(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. A null root means no attaching,
    // and no parent against which to resolve the root element's layout params.
    return (ActivityAccountCancellationLayoutBinding)ViewDataBinding.<ActivityAccountCancellationLayoutBinding>inflateInternal(inflater, R.layout.activity_account_cancellation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancellationLayoutBinding inflateBinding(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add the returned root
    // view to the hierarchy.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancellationLayoutBinding inflateBinding(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always uses a null parent and false, so the result's root view is detached.
    return (ActivityAccountCancellationLayoutBinding)ViewDataBinding.<ActivityAccountCancellationLayoutBinding>inflateInternal(inflater, R.layout.activity_account_cancellation_layout, null, false, component);
  }

  public static ActivityAccountCancellationLayoutBinding bindView(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancellationLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as this specific layout id. The cast throws ClassCastException if the
    // returned binding is some other type.
    return (ActivityAccountCancellationLayoutBinding)bind(component, view, R.layout.activity_account_cancellation_layout);
  }
}
