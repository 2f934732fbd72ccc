/*
 * Gives typed, final references to the fourteen identified views of the about-us layout, plus
 * static entry points that either inflate that layout or bind a view tree already inflated from
 * it. Each inflateBinding or bindView overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). That twin calls into ViewDataBinding
 * with R.layout.activity_about_us_layout and casts the result to this abstract type. The concrete
 * ActivityAboutUsLayoutBindingImpl fills every field once, in its constructor. This class declares
 * no binding variables and holds no state beyond those view references.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityAboutUsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView aboutUsBackIv;

  @NonNull
  public final TextView aboutUsDes;

  @NonNull
  public final RTextView aboutUsHasNewVersion;

  @NonNull
  public final ImageFilterView aboutUsIcon;

  @NonNull
  public final View aboutUsImmersionStatusBarView;

  @NonNull
  public final View aboutUsLine1;

  @NonNull
  public final View aboutUsLine3;

  @NonNull
  public final TextView aboutUsName;

  @NonNull
  public final RTextView aboutUsPrivacyAgreement;

  @NonNull
  public final RTextView aboutUsPurchaseNotice;

  @NonNull
  public final TextView aboutUsRecordNumber;

  @NonNull
  public final TextView aboutUsRecordNumberTitle;

  @NonNull
  public final RTextView aboutUsUserAgreement;

  @NonNull
  public final RTextView aboutUsVersionName;

  /**
   * Parameters follow the field order, not the view-id order, so a subclass must pass views in
   * exactly this sequence. Several neighbours share a type, such as the RTextView group and the
   * TextView group, so a swapped pair would still cast cleanly and silently land in the wrong
   * fields. _localFieldCount tells the base class how many observable fields to track; the
   * implementation passes 0.
   */
  public ActivityAboutUsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView aboutUsBackIv, TextView aboutUsDes, RTextView aboutUsHasNewVersion,
      ImageFilterView aboutUsIcon, View aboutUsImmersionStatusBarView, View aboutUsLine1,
      View aboutUsLine3, TextView aboutUsName, RTextView aboutUsPrivacyAgreement,
      RTextView aboutUsPurchaseNotice, TextView aboutUsRecordNumber,
      TextView aboutUsRecordNumberTitle, RTextView aboutUsUserAgreement,
      RTextView aboutUsVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
this.aboutUsBackIv = aboutUsBackIv;
    this.aboutUsDes = aboutUsDes;
    this.aboutUsHasNewVersion = aboutUsHasNewVersion;
    this.aboutUsIcon = aboutUsIcon;
    this.aboutUsImmersionStatusBarView = aboutUsImmersionStatusBarView;
    this.aboutUsLine1 = aboutUsLine1;
    this.aboutUsLine3 = aboutUsLine3;
    this.aboutUsName = aboutUsName;
    this.aboutUsPrivacyAgreement = aboutUsPrivacyAgreement;
    this.aboutUsPurchaseNotice = aboutUsPurchaseNotice;
    this.aboutUsRecordNumber = aboutUsRecordNumber;
    this.aboutUsRecordNumberTitle = aboutUsRecordNumberTitle;
    this.aboutUsUserAgreement = aboutUsUserAgreement;
    this.aboutUsVersionName = aboutUsVersionName;
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience form: it supplies the process-wide default component so most callers never
    // handle one.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. With a null root nothing is
    // attached, and the root element's layout params are not resolved against a parent.
    return (ActivityAboutUsLayoutBinding)ViewDataBinding.<ActivityAboutUsLayoutBinding>inflateInternal(inflater, R.layout.activity_about_us_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflateBinding(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and no attaching; the caller adds the
    // returned root view to a parent itself.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsLayoutBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached until the caller
    // places it.
    return (ActivityAboutUsLayoutBinding)ViewDataBinding.<ActivityAboutUsLayoutBinding>inflateInternal(inflater, R.layout.activity_about_us_layout, null, false, component);
  }

  public static ActivityAboutUsLayoutBinding bindView(@NonNull View view) {
    // Used when the view tree already exists, for example when it was inflated elsewhere, instead
    // of inflating a fresh copy.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is bound as this specific layout. The cast throws
    // ClassCastException if the resulting binding is not an ActivityAboutUsLayoutBinding.
    return (ActivityAboutUsLayoutBinding)bind(component, view, R.layout.activity_about_us_layout);
  }
}
