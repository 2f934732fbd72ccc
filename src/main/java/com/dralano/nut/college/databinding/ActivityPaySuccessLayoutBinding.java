/*
 * Gives typed access to the views of the activity_pay_success_layout layout, and each public final
 * field holds one view set once in the constructor. The static inflate overloads build a new tree
 * from that layout, and the bind overloads wrap a tree that already exists. The non-deprecated
 * overloads pass DataBindingUtil's default component, and the deprecated ones take a component
 * from the caller. ActivityPaySuccessLayoutBindingImpl in this package fills the fields by casting
 * entries of the view array it receives.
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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public abstract class ActivityPaySuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView backIv;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final RView blueLine;

  @NonNull
  public final RTextView btn;

  @NonNull
  public final RFrameLayout contentLayout;

  @NonNull
  public final RView contentTopBg;

  /**
   * A plain View taken from pay_success_immersion_status_bar_view, which is slot 1 of the Impl's
   * array.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView title;

  @NonNull
  public final RView topBg;

  /**
   * Arguments arrive in field order, not slot order: btn is the fourth view argument but is
   * bindings[10] in the Impl.
   */
  public ActivityPaySuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView backIv, TextView backTitle, RView blueLine, RTextView btn, RFrameLayout contentLayout,
      RView contentTopBg, View statusBarView, NestedScrollView scrollView, RTextView title,
      RView topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.backTitle = backTitle;
    this.blueLine = blueLine;
    this.btn = btn;
    this.contentLayout = contentLayout;
    this.contentTopBg = contentTopBg;
    this.statusBarView = statusBarView;
    this.scrollView = scrollView;
    this.title = title;
    this.topBg = topBg;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when it is false, root only lends
   * layout params.
   */
  @NonNull
  public static ActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant lets the caller supply a component, and the root-taking overload above
   * forwards here.
   */
  @Deprecated
  @NonNull
  public static ActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_success_layout, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned tree is detached and attachToRoot is false.
   */
  @NonNull
  public static ActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_success_layout, null, false, component);
  }

  public static ActivityPaySuccessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates the lookup to ViewDataBinding.bind with this layout id and casts the result to this
   * type.
   */
  @Deprecated
  public static ActivityPaySuccessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaySuccessLayoutBinding)bind(component, view, R.layout.activity_pay_success_layout);
  }
}
