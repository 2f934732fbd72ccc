package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class FragmentCoursePackageDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final HtmlTextView copyrightNoticeView;

  @NonNull
  public final RTextView copyrightNoticeFlag;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. The other section
   * Groups work the same way, so a whole section can be shown or hidden through one field.
   */
  @NonNull
  public final Group copyrightNoticeGroup;

  @NonNull
  public final HtmlTextView purchaseNoticeView;

  @NonNull
  public final RTextView purchaseNoticeDetails;

  @NonNull
  public final RTextView purchaseNoticeFlag;

  @NonNull
  public final Group purchaseNoticeGroup;

  @NonNull
  public final View purchaseNoticeLayer;

  @NonNull
  public final HtmlTextView descView;

  @NonNull
  public final HtmlTextView effectView;

  @NonNull
  public final RTextView effectFlag;

  @NonNull
  public final Group effectGroup;

  @NonNull
  public final HtmlTextView featuresView;

  @NonNull
  public final RTextView featuresFlag;

  @NonNull
  public final Group featuresGroup;

  @NonNull
  public final TextView learnedView;

  /**
   * The layout's root: the subclass passes array slot 0 here.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HtmlTextView prelectView;

  @NonNull
  public final RTextView prelectFlag;

  @NonNull
  public final Group prelectGroup;

  @NonNull
  public final RTextView tagView;

  /**
   * A Barrier sits at the outermost edge of the views it references, so constraints against it
   * follow whichever of them is largest.
   */
  @NonNull
  public final Barrier teacherBarrier;

  @NonNull
  public final TextView teacherDesc;

  @NonNull
  public final RTextView teacherFlag;

  @NonNull
  public final Group teacherGroup;

  @NonNull
  public final ImageFilterView teacherImage;

  @NonNull
  public final View teacherLayer;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TagFlowLayout teacherPosition;

  @NonNull
  public final ImageView teacherArrow;

  @NonNull
  public final RecyclerView teacherRecycler;

  @NonNull
  public final TextView titleView;

  /**
   * Thirty-three view arguments are assigned in declaration order. Many share a type: eight
   * RTextView, six HtmlTextView, six Group and four TextView. An argument shifted between two
   * positions of the same type still compiles but binds the wrong widget.
   */
  public FragmentCoursePackageDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout titleLayout, HtmlTextView copyrightNoticeView,
      RTextView copyrightNoticeFlag, Group copyrightNoticeGroup, HtmlTextView purchaseNoticeView,
      RTextView purchaseNoticeDetails, RTextView purchaseNoticeFlag, Group purchaseNoticeGroup,
      View purchaseNoticeLayer, HtmlTextView descView, HtmlTextView effectView,
      RTextView effectFlag, Group effectGroup, HtmlTextView featuresView, RTextView featuresFlag,
      Group featuresGroup, TextView learnedView, NestedScrollView scrollView,
      HtmlTextView prelectView, RTextView prelectFlag, Group prelectGroup, RTextView tagView,
      Barrier teacherBarrier, TextView teacherDesc, RTextView teacherFlag, Group teacherGroup,
      ImageFilterView teacherImage, View teacherLayer, TextView teacherName,
      TagFlowLayout teacherPosition, ImageView teacherArrow, RecyclerView teacherRecycler,
      TextView titleView) {
    // Base state is set first; the final view fields are then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.copyrightNoticeView = copyrightNoticeView;
    this.copyrightNoticeFlag = copyrightNoticeFlag;
    this.copyrightNoticeGroup = copyrightNoticeGroup;
    this.purchaseNoticeView = purchaseNoticeView;
    this.purchaseNoticeDetails = purchaseNoticeDetails;
    this.purchaseNoticeFlag = purchaseNoticeFlag;
    this.purchaseNoticeGroup = purchaseNoticeGroup;
    this.purchaseNoticeLayer = purchaseNoticeLayer;
    this.descView = descView;
    this.effectView = effectView;
    this.effectFlag = effectFlag;
    this.effectGroup = effectGroup;
    this.featuresView = featuresView;
    this.featuresFlag = featuresFlag;
    this.featuresGroup = featuresGroup;
    this.learnedView = learnedView;
    this.scrollView = scrollView;
    this.prelectView = prelectView;
    this.prelectFlag = prelectFlag;
    this.prelectGroup = prelectGroup;
    this.tagView = tagView;
    this.teacherBarrier = teacherBarrier;
    this.teacherDesc = teacherDesc;
    this.teacherFlag = teacherFlag;
    this.teacherGroup = teacherGroup;
    this.teacherImage = teacherImage;
    this.teacherLayer = teacherLayer;
    this.teacherName = teacherName;
    this.teacherPosition = teacherPosition;
    this.teacherArrow = teacherArrow;
    this.teacherRecycler = teacherRecycler;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentCoursePackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the globally set component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoursePackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; root also supplies layout params.
    return ViewDataBinding.<FragmentCoursePackageDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_package_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoursePackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoursePackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout params until the caller adds it.
    return ViewDataBinding.<FragmentCoursePackageDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_package_details_layout, null, false, component);
  }

  public static FragmentCoursePackageDetailsLayoutBinding bind(@NonNull View view) {
    // Wraps an existing tree inflated from this layout instead of parsing it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursePackageDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (FragmentCoursePackageDetailsLayoutBinding)bind(component, view, R.layout.fragment_course_package_details_layout);
  }
}
