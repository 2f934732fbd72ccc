/*
 * Provides typed access to the views of the course details layout, which include a
 * SlidingTabLayout, a ViewPager, a CoordinatorLayout, an AppBarLayout and several buttons built on
 * RTextView. Static inflate overloads create the tree from
 * R.layout.activity_course_details_layout, and bindView wraps one that already exists. Both go
 * through ViewDataBinding, which returns the concrete subclass whose constructor sets each field
 * once.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityCourseDetailsLayoutBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RTextView enrollButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View bottomBgView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RTextView bookButton;

  @NonNull
  public final TextView countText;

  /**
   * Views must be passed in this order. actionButton, enrollButton and bookButton are all
   * RTextView, and headerView, divider, bottomView and bottomBgView are all plain View, so a
   * swapped argument compiles and silently wires the wrong view.
   */
  public ActivityCourseDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout tabLayout, ViewPager viewPager,
      AppBarLayout appBarLayout, ImageView headerImage, ConstraintLayout rootLayout,
      View headerView, RTextView actionButton, CoordinatorLayout coordinatorLayout,
      TextView titleText, ImageView shareImage, RTextView enrollButton, View divider,
      TextView priceText, View bottomView, View bottomBgView, TextView subtitleText,
      TextView infoText, ImageView backImage, RTextView bookButton, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.appBarLayout = appBarLayout;
    this.headerImage = headerImage;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.actionButton = actionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.shareImage = shareImage;
    this.enrollButton = enrollButton;
    this.divider = divider;
    this.priceText = priceText;
    this.bottomView = bottomView;
    this.bottomBgView = bottomBgView;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.backImage = backImage;
    this.bookButton = bookButton;
    this.countText = countText;
  }

  @NonNull
  public static ActivityCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated tree is also added to root;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands back the binding the library creates for it,
    // typed by the type argument.
    return ViewDataBinding.<ActivityCourseDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_course_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters.
    return ViewDataBinding.<ActivityCourseDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_course_details_layout, null, false, component);
  }

  public static ActivityCourseDetailsLayoutBinding bindView(@NonNull View view) {
    // For a tree already inflated from this layout; uses the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseDetailsLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind receives this layout id so it can pick the matching binding class before the cast.
    return (ActivityCourseDetailsLayoutBinding)bind(component, view, R.layout.activity_course_details_layout);
  }
}
