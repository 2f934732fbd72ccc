/*
 * Exposes the views of the order confirmation layout as final fields, assigned once in the
 * constructor and never reassigned. Static inflate and bindView entry points route through
 * ViewDataBinding to the concrete subclass. Four rows (coupon, member, paid chapter exemption and
 * remaining payments) each appear as a label, a value view, a line View and a ConstraintLayout
 * Group.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityConfirmOrderLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final ImageView couponArrowsImage;

  /**
   * A ConstraintLayout Group applies a change to its visibility to every view it references, so
   * one call changes all of them together.
   */
  @NonNull
  public final Group couponGroup;

  @NonNull
  public final View couponLine;

  /**
   * The coupon and exemption values are RTextView rather than plain TextView, so code that reads
   * them must use that type.
   */
  @NonNull
  public final RTextView couponValueText;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final TextView courseTypeText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final Group memberGroup;

  @NonNull
  public final View memberLine;

  @NonNull
  public final TextView memberValueText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView moneyValueText;

  @NonNull
  public final RTextView payButton;

  @NonNull
  public final View payBgView;

  @NonNull
  public final TextView payedChapterExemptionText;

  @NonNull
  public final Group payedChapterExemptionGroup;

  @NonNull
  public final View payedChapterExemptionLine;

  @NonNull
  public final RTextView payedChapterExemptionValue;

  @NonNull
  public final TextView remainingPaymentsText;

  @NonNull
  public final Group remainingPaymentsGroup;

  @NonNull
  public final View remainingPaymentsLine;

  @NonNull
  public final TextView remainingPaymentsValueText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order must match the arguments the subclass passes. Many neighbouring parameters
   * are TextView or View, so a shifted argument still compiles yet puts, say, the member label
   * into memberValueText.
   */
  public ActivityConfirmOrderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImageView, TextView couponText,
      ImageView couponArrowsImage, Group couponGroup, View couponLine, RTextView couponValueText,
      LinearLayout courseLayout, TextView courseTypeText, View statusBarView, TextView memberText,
      Group memberGroup, View memberLine, TextView memberValueText, TextView moneyText,
      TextView moneyValueText, RTextView payButton, View payBgView,
      TextView payedChapterExemptionText, Group payedChapterExemptionGroup,
      View payedChapterExemptionLine, RTextView payedChapterExemptionValue,
      TextView remainingPaymentsText, Group remainingPaymentsGroup, View remainingPaymentsLine,
      TextView remainingPaymentsValueText, NestedScrollView scrollView, TextView tipsText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.couponText = couponText;
    this.couponArrowsImage = couponArrowsImage;
    this.couponGroup = couponGroup;
    this.couponLine = couponLine;
    this.couponValueText = couponValueText;
    this.courseLayout = courseLayout;
    this.courseTypeText = courseTypeText;
    this.statusBarView = statusBarView;
    this.memberText = memberText;
    this.memberGroup = memberGroup;
    this.memberLine = memberLine;
    this.memberValueText = memberValueText;
    this.moneyText = moneyText;
    this.moneyValueText = moneyValueText;
    this.payButton = payButton;
    this.payBgView = payBgView;
    this.payedChapterExemptionText = payedChapterExemptionText;
    this.payedChapterExemptionGroup = payedChapterExemptionGroup;
    this.payedChapterExemptionLine = payedChapterExemptionLine;
    this.payedChapterExemptionValue = payedChapterExemptionValue;
    this.remainingPaymentsText = remainingPaymentsText;
    this.remainingPaymentsGroup = remainingPaymentsGroup;
    this.remainingPaymentsLine = remainingPaymentsLine;
    this.remainingPaymentsValueText = remainingPaymentsValueText;
    this.scrollView = scrollView;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_confirm_order_layout and returns the binding the library
    // creates for it. With attachToRoot true the tree is also added to root.
    return ViewDataBinding.<ActivityConfirmOrderLayoutBinding>inflateInternal(inflater, R.layout.activity_confirm_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attach, so the root is created without a container.
    return ViewDataBinding.<ActivityConfirmOrderLayoutBinding>inflateInternal(inflater, R.layout.activity_confirm_order_layout, null, false, component);
  }

  public static ActivityConfirmOrderLayoutBinding bindView(@NonNull View view) {
    // Uses DataBindingUtil's default component, for a view tree already inflated from this layout.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmOrderLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind is given the layout id to pick the matching binding class; the cast then narrows the
    // result to this type.
    return (ActivityConfirmOrderLayoutBinding)bind(component, view, R.layout.activity_confirm_order_layout);
  }
}
