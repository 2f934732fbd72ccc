/*
 * Declares the view references of the open course product details layout and the static entry
 * points that inflate or bind it. Each field is a final view handed in by a subclass constructor
 * in a fixed order and assigned once, so the references never change for the binding's life. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_open_course_product_details_layout, and those without a component fill in
 * DataBindingUtil.getDefaultComponent(). bind does the same for a view already inflated from that
 * layout. The class is abstract and holds no binding expressions of its own.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.CountdownView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.youth.banner.Banner;

public abstract class ActivityOpenCourseProductDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView coverImage;

  /**
   * Banner widget from the com.youth.banner library. Nothing in this class sets its adapter or
   * data, so callers configure and start it.
   */
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RConstraintLayout priceLayout;

  @NonNull
  public final RLinearLayout tagLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ConstraintLayout countdownLayout;

  /**
   * This class only exposes the countdown widget and never drives it. Starting, updating and
   * stopping it are left to the caller.
   */
  @NonNull
  public final CountdownView countdownView;

  /**
   * Setting this ConstraintLayout Group's visibility applies it to every view the group
   * references. Change a whole section through its group, because the group can reapply its own
   * visibility over a change made to one referenced view.
   */
  @NonNull
  public final Group countdownGroup;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RView titleBackground;

  /**
   * A Barrier draws nothing; it sits at the outermost edge of the views it references and moves
   * with them. It is exposed for changing constraints, not for content or visibility.
   */
  @NonNull
  public final Barrier titleBarrier;

  /**
   * This class puts nothing into this FrameLayout; anything shown beyond the layout's own children
   * has to be added by the caller.
   */
  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final Group mediaGroup;

  @NonNull
  public final View mediaDivider;

  @NonNull
  public final RTextView mediaButton;

  @NonNull
  public final RView mediaBackground;

  @NonNull
  public final HtmlTextView introHtmlText;

  /**
   * Like the other Group fields, this has no drawing of its own. Its visibility is applied to the
   * views it references.
   */
  @NonNull
  public final Group introGroup;

  @NonNull
  public final View introDivider;

  @NonNull
  public final RTextView introButton;

  @NonNull
  public final HtmlTextView outlineHtmlText;

  @NonNull
  public final Group outlineGroup;

  @NonNull
  public final View outlineDivider;

  @NonNull
  public final RTextView outlineButton;

  @NonNull
  public final RView outlineBackground;

  @NonNull
  public final HtmlTextView teacherHtmlText;

  @NonNull
  public final Group teacherGroup;

  @NonNull
  public final View teacherDivider;

  @NonNull
  public final RTextView teacherButton;

  /**
   * ConstraintLayout's ImageFilterView, an ImageView that can also round its corners, adjust
   * saturation and contrast, and crossfade between two images.
   */
  @NonNull
  public final ImageFilterView teacherImage;

  @NonNull
  public final RView teacherBackground;

  @NonNull
  public final HtmlTextView reviewHtmlText;

  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final RView reviewBackground;

  /**
   * Same rule as mediaContainer: this class adds no child here, so any extra content comes from
   * the caller.
   */
  @NonNull
  public final FrameLayout reviewContainer;

  @NonNull
  public final Group catalogGroup;

  @NonNull
  public final View catalogDivider;

  @NonNull
  public final RTextView catalogButton;

  @NonNull
  public final RView catalogBackground;

  @NonNull
  public final HtmlTextView catalogHtmlText;

  @NonNull
  public final Group noticeGroup;

  @NonNull
  public final View noticeDivider;

  @NonNull
  public final RTextView noticeButton;

  @NonNull
  public final HtmlTextView noticeHtmlText;

  @NonNull
  public final RTextView extraButton;

  @NonNull
  public final View extraDividerTop;

  @NonNull
  public final View extraDividerBottom;

  @NonNull
  public final RView extraBackground;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RView extraContainer;

  /**
   * The details area's scroll position lives in this view, so any code that scrolls to a section
   * goes through this reference.
   */
  @NonNull
  public final NestedScrollView detailsScrollView;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView detailsTitleText;

  @NonNull
  public final TextView detailsSubtitleText;

  @NonNull
  public final HtmlTextView detailsHtmlText;

  @NonNull
  public final RView detailsBackground;

  @NonNull
  public final RTextView detailsButton;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RImageView footerImage;

  /**
   * Second Barrier, under the same rule as titleBarrier: it only positions against its referenced
   * views.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final RView footerBackground;

  /**
   * A separate Group from footerGroup, whose visibility applies to its own referenced views.
   */
  @NonNull
  public final Group footerGroupInner;

  @NonNull
  public final HtmlTextView footerHtmlText;

  @NonNull
  public final View footerDividerTop;

  @NonNull
  public final View footerDividerBottom;

  @NonNull
  public final TextView tagTitleText;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final RTextView tagButton;

  @NonNull
  public final TextView tagCountText;

  @NonNull
  public final FrameLayout tagContainer;

  /**
   * Views are matched by position only. firstSeparator and secondSeparator are both View, so
   * swapping them in a caller compiles and silently swaps the two references. Mismatched types
   * fail at compile time instead.
   */
  public ActivityOpenCourseProductDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topDivider, ImageView coverImage, Banner bannerView,
      RConstraintLayout priceLayout, RLinearLayout tagLayout, TextView priceText,
      TextView originalPriceText, ConstraintLayout countdownLayout, CountdownView countdownView,
      Group countdownGroup, View firstSeparator, View secondSeparator, TextView titleText,
      RView titleBackground, Barrier titleBarrier, FrameLayout mediaContainer, Group mediaGroup,
      View mediaDivider, RTextView mediaButton, RView mediaBackground,
      HtmlTextView introHtmlText, Group introGroup, View introDivider, RTextView introButton,
      HtmlTextView outlineHtmlText, Group outlineGroup, View outlineDivider,
      RTextView outlineButton, RView outlineBackground, HtmlTextView teacherHtmlText,
      Group teacherGroup, View teacherDivider, RTextView teacherButton, ImageFilterView teacherImage,
      RView teacherBackground, HtmlTextView reviewHtmlText, Group reviewGroup,
      TextView reviewCountText, RView reviewBackground, FrameLayout reviewContainer,
      Group catalogGroup, View catalogDivider, RTextView catalogButton, RView catalogBackground,
      HtmlTextView catalogHtmlText, Group noticeGroup, View noticeDivider, RTextView noticeButton,
      HtmlTextView noticeHtmlText, RTextView extraButton, View extraDividerTop,
      View extraDividerBottom, RView extraBackground, TextView extraText, RView extraContainer,
      NestedScrollView detailsScrollView, Group detailsGroup, TextView detailsTitleText,
      TextView detailsSubtitleText, HtmlTextView detailsHtmlText, RView detailsBackground,
      RTextView detailsButton, View detailsDivider, ImageView detailsImage, Group footerGroup,
      ConstraintLayout footerLayout, RImageView footerImage, Barrier footerBarrier,
      RView footerBackground, Group footerGroupInner, HtmlTextView footerHtmlText,
      View footerDividerTop, View footerDividerBottom, TextView tagTitleText,
      TagFlowLayout tagFlowLayout, RTextView tagButton, TextView tagCountText,
      FrameLayout tagContainer) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
    // from it. This class does not check the value.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so the @NonNull on each field holds only if the
    // caller passes a non-null view for every parameter.
    this.topDivider = topDivider;
    this.coverImage = coverImage;
    this.bannerView = bannerView;
    this.priceLayout = priceLayout;
    this.tagLayout = tagLayout;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.countdownLayout = countdownLayout;
    this.countdownView = countdownView;
    this.countdownGroup = countdownGroup;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.titleText = titleText;
    this.titleBackground = titleBackground;
    this.titleBarrier = titleBarrier;
    this.mediaContainer = mediaContainer;
    this.mediaGroup = mediaGroup;
    this.mediaDivider = mediaDivider;
    this.mediaButton = mediaButton;
    this.mediaBackground = mediaBackground;
    this.introHtmlText = introHtmlText;
    this.introGroup = introGroup;
    this.introDivider = introDivider;
    this.introButton = introButton;
    this.outlineHtmlText = outlineHtmlText;
    this.outlineGroup = outlineGroup;
    this.outlineDivider = outlineDivider;
    this.outlineButton = outlineButton;
    this.outlineBackground = outlineBackground;
    this.teacherHtmlText = teacherHtmlText;
    this.teacherGroup = teacherGroup;
    this.teacherDivider = teacherDivider;
    this.teacherButton = teacherButton;
    this.teacherImage = teacherImage;
    this.teacherBackground = teacherBackground;
    this.reviewHtmlText = reviewHtmlText;
    this.reviewGroup = reviewGroup;
    this.reviewCountText = reviewCountText;
    this.reviewBackground = reviewBackground;
    this.reviewContainer = reviewContainer;
    this.catalogGroup = catalogGroup;
    this.catalogDivider = catalogDivider;
    this.catalogButton = catalogButton;
    this.catalogBackground = catalogBackground;
    this.catalogHtmlText = catalogHtmlText;
    this.noticeGroup = noticeGroup;
    this.noticeDivider = noticeDivider;
    this.noticeButton = noticeButton;
    this.noticeHtmlText = noticeHtmlText;
    this.extraButton = extraButton;
    this.extraDividerTop = extraDividerTop;
    this.extraDividerBottom = extraDividerBottom;
    this.extraBackground = extraBackground;
    this.extraText = extraText;
    this.extraContainer = extraContainer;
    this.detailsScrollView = detailsScrollView;
    this.detailsGroup = detailsGroup;
    this.detailsTitleText = detailsTitleText;
    this.detailsSubtitleText = detailsSubtitleText;
    this.detailsHtmlText = detailsHtmlText;
    this.detailsBackground = detailsBackground;
    this.detailsButton = detailsButton;
    this.detailsDivider = detailsDivider;
    this.detailsImage = detailsImage;
    this.footerGroup = footerGroup;
    this.footerLayout = footerLayout;
    this.footerImage = footerImage;
    this.footerBarrier = footerBarrier;
    this.footerBackground = footerBackground;
    this.footerGroupInner = footerGroupInner;
    this.footerHtmlText = footerHtmlText;
    this.footerDividerTop = footerDividerTop;
    this.footerDividerBottom = footerDividerBottom;
    this.tagTitleText = tagTitleText;
    this.tagFlowLayout = tagFlowLayout;
    this.tagButton = tagButton;
    this.tagCountText = tagCountText;
    // Last assignment; after this every field is fixed for the lifetime of the binding.
    this.tagContainer = tagContainer;
  }

  @NonNull
  public static ActivityOpenCourseProductDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies LayoutParams for the
    // inflated top view. When attachToRoot is true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCourseProductDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is typed Object and passed through as given. inflateInternal inflates the
    // layout and returns its binding as this type.
    return ViewDataBinding.<ActivityOpenCourseProductDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_open_course_product_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenCourseProductDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the view gets no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCourseProductDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the layout_* attributes on the top view do not become
    // LayoutParams until it is added to a parent.
    return ViewDataBinding.<ActivityOpenCourseProductDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_open_course_product_details_layout, null, false, component);
  }

  public static ActivityOpenCourseProductDetailsLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenCourseProductDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding to build for this view, and the result is cast to
    // this type. The view must therefore come from activity_open_course_product_details_layout.
    return (ActivityOpenCourseProductDetailsLayoutBinding)bind(component, view, R.layout.activity_open_course_product_details_layout);
  }
}
