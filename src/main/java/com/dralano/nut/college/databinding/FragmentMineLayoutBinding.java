/*
 * Holds typed references to the views of the mine fragment layout and offers static ways to obtain
 * them. inflate builds the layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * tree already inflated from R.layout.fragment_mine_layout; both return a concrete subclass whose
 * constructor fills the final fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path ends in one of the
 * two library calls. Fields are set once, so a binding always refers to the views of a single
 * inflation.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMineLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RTextView aboutUsHasNewVersion;

  @NonNull
  public final RTextView aboutUsTitle;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final RTextView cacheCourseTitle;

  @NonNull
  public final RTextView contactCustomerServiceTitle;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponNum;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final RTextView edit;

  @NonNull
  public final RTextView gotoLogin;

  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final RTextView learningRecordTitle;

  @NonNull
  public final ImageView memberBgIcon;

  @NonNull
  public final RTextView memberBuy;

  @NonNull
  public final TextView memberDes;

  /**
   * A ConstraintLayout Group, taken from id mine_member_group. It is a helper that references
   * other views of the member area and is not drawn itself.
   */
  @NonNull
  public final Group memberGroup;

  /**
   * The member card container, from id mine_member_layout. It is an RConstraintLayout, not a plain
   * ConstraintLayout.
   */
  @NonNull
  public final RConstraintLayout memberLayout;

  @NonNull
  public final RTextView memberTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final RTextView orderRecordTitle;

  @NonNull
  public final RTextView payCourseTitle;

  @NonNull
  public final TextView phone;

  /**
   * From id mine_point_coupon_layout. It is an RView, not a ViewGroup, even though its name ends
   * in Layout.
   */
  @NonNull
  public final RView pointCouponLayout;

  @NonNull
  public final RView pointCouponLine;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RTextView settings;

  @NonNull
  public final TextView title;

  /**
   * Stores each argument in the field of the same name, so callers must pass the views in exactly
   * this parameter order. _localFieldCount is handed to ViewDataBinding as the number of
   * observable fields it will track.
   */
  public FragmentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView aboutUsHasNewVersion, RTextView aboutUsTitle, ImageFilterView avatar,
      RTextView cacheCourseTitle, RTextView contactCustomerServiceTitle, LinearLayout couponLayout,
      TextView couponNum, TextView couponTitle, RTextView edit, RTextView gotoLogin,
      View immersionStatusBarView, RTextView learningRecordTitle, ImageView memberBgIcon,
      RTextView memberBuy, TextView memberDes, Group memberGroup, RConstraintLayout memberLayout,
      RTextView memberTitle, TextView name, RTextView orderRecordTitle, RTextView payCourseTitle,
      TextView phone, RView pointCouponLayout, RView pointCouponLine, LinearLayout pointLayout,
      TextView pointNum, TextView pointTitle, SmartRefreshLayout refresh, RTextView settings,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsHasNewVersion = aboutUsHasNewVersion;
    this.aboutUsTitle = aboutUsTitle;
    this.avatar = avatar;
    this.cacheCourseTitle = cacheCourseTitle;
    this.contactCustomerServiceTitle = contactCustomerServiceTitle;
    this.couponLayout = couponLayout;
    this.couponNum = couponNum;
    this.couponTitle = couponTitle;
    this.edit = edit;
    this.gotoLogin = gotoLogin;
    this.immersionStatusBarView = immersionStatusBarView;
    this.learningRecordTitle = learningRecordTitle;
    this.memberBgIcon = memberBgIcon;
    this.memberBuy = memberBuy;
    this.memberDes = memberDes;
    this.memberGroup = memberGroup;
    this.memberLayout = memberLayout;
    this.memberTitle = memberTitle;
    this.name = name;
    this.orderRecordTitle = orderRecordTitle;
    this.payCourseTitle = payCourseTitle;
    this.phone = phone;
    this.pointCouponLayout = pointCouponLayout;
    this.pointCouponLine = pointCouponLine;
    this.pointLayout = pointLayout;
    this.pointNum = pointNum;
    this.pointTitle = pointTitle;
    this.refresh = refresh;
    this.settings = settings;
    this.title = title;
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below receives a null root and attachToRoot false,
    // so layout params from a parent are not applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed here, so whatever component is passed, the inflated layout is always
    // fragment_mine_layout.
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, null, false, component);
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, root, attachToRoot, component);
  }

  public static FragmentMineLayoutBinding bind(@NonNull View view) {
    // Uses the default component. The view is expected to be the root of a fragment_mine_layout
    // tree so that the cast in the overload below holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for the given layout id, which is why
    // the result is cast to this class.
    return (FragmentMineLayoutBinding)bind(component, view, R.layout.fragment_mine_layout);
  }
}
