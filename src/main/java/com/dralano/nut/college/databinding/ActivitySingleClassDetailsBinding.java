/*
 * Holds typed references to the 21 views of the activity_single_class_details screen, together
 * with the static inflate and bind factories for that layout. The inflate overloads call
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads wrap a view inflated
 * earlier from the same layout; the library creates the instance and passes the views into the
 * constructor. Overloads that take no component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Fields are public, final and assigned once in the constructor.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.progress.CircleProgressBar;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySingleClassDetailsBinding extends ViewDataBinding {
  /**
   * Taken from package_details_bottom_barrier, an id with a different prefix from the other
   * single_class_details views.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Comes from single_class_course_discount_price and is separate from priceText, which comes from
   * single_class_details_price.
   */
  @NonNull
  public final TextView courseDiscountPrice;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Taken from single_class_details_buy_rtv, inside the bottom layout's id group.
   */
  @NonNull
  public final RTextView buyButton;

  /**
   * A LinearLayoutCompat taken from single_class_details_content.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView couponTipsText;

  /**
   * The subclass reads this from single_class_details_download_progressbar, so the layout must
   * declare a view of this type under that id.
   */
  @NonNull
  public final CircleProgressBar downloadProgressBar;

  @NonNull
  public final View statusBarView;

  /**
   * A FrameLayout taken from single_class_details_no_data; nothing here changes its visibility.
   */
  @NonNull
  public final FrameLayout noDataLayout;

  @NonNull
  public final RTextView playNowButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * A FrameLayout taken from single_class_details_video_main; callers add the video view into it.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Taken from title_bar_layout, slot 1, one of the two ids here without a screen prefix;
   * title_bar_line is the other.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final View titleBarLine;

  /**
   * Parameters follow field order rather than slot order: the subclass passes bindings[17] first
   * as bottomBarrier and bindings[18] second as courseDiscountPrice.
   */
  public ActivitySingleClassDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier bottomBarrier, TextView courseDiscountPrice,
      AppBarLayout appBarLayout, ImageView backIv, ConstraintLayout bottomLayout,
      RTextView buyButton, LinearLayoutCompat contentLayout, CoordinatorLayout coordinatorLayout,
      TextView couponTipsText, CircleProgressBar downloadProgressBar, View statusBarView,
      FrameLayout noDataLayout, RTextView playNowButton, TextView priceText, ImageView shareIcon,
      SlidingTabLayout tabLayout, TextView titleText, FrameLayout videoContainer,
      ViewPager viewPager, ConstraintLayout titleBarLayout, View titleBarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.courseDiscountPrice = courseDiscountPrice;
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.buyButton = buyButton;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.couponTipsText = couponTipsText;
    this.downloadProgressBar = downloadProgressBar;
    this.statusBarView = statusBarView;
    this.noDataLayout = noDataLayout;
    this.playNowButton = playNowButton;
    this.priceText = priceText;
    this.shareIcon = shareIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.videoContainer = videoContainer;
    this.viewPager = viewPager;
    this.titleBarLayout = titleBarLayout;
    this.titleBarLine = titleBarLine;
  }

  @NonNull
  public static ActivitySingleClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same view tree.
    return ViewDataBinding.<ActivitySingleClassDetailsBinding>inflateInternal(inflater, R.layout.activity_single_class_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with no attachment, for example for an activity's setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach are what give the single-argument overload its parentless
    // behaviour.
    return ViewDataBinding.<ActivitySingleClassDetailsBinding>inflateInternal(inflater, R.layout.activity_single_class_details, null, false, component);
  }

  public static ActivitySingleClassDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleClassDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_single_class_details.
    return (ActivitySingleClassDetailsBinding)bind(component, view, R.layout.activity_single_class_details);
  }
}
