/*
 * Exposes the views of fragment_single_course_details_layout as public final fields: text views,
 * image views, ConstraintLayout helpers such as Groups and a Barrier, and the NestedScrollView at
 * the root. The static factories either inflate a new tree from that layout or bind an existing
 * one. Every overload without a component argument passes DataBindingUtil's default component to
 * its Object-typed twin, which calls ViewDataBinding with the layout's resource id.
 * FragmentSingleCourseDetailsLayoutBindingImpl fills all 29 fields once through the constructor; a
 * ConstraintLayout it also finds is kept only there, not here.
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
import com.ruffian.library.widget.RTextView;

public abstract class FragmentSingleCourseDetailsLayoutBinding extends ViewDataBinding {
  /**
   * The root of the tree; the Impl passes bindings[0] here.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HtmlTextView copyrightNotice;

  @NonNull
  public final RTextView copyrightNoticeFlag;

  /**
   * A ConstraintLayout Group applies one visibility to every view it references, so toggling a
   * group shows or hides its views together.
   */
  @NonNull
  public final Group copyrightNoticeGroup;

  @NonNull
  public final RTextView outline;

  @NonNull
  public final FrameLayout outlineContent;

  @NonNull
  public final Group outlineGroup;

  /**
   * Typed only as View, like purchaseNoticeLayer, relevantCourse and relevantCourseBg; callers who
   * need a subtype must cast.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final HtmlTextView purchaseNotice;

  @NonNull
  public final RTextView purchaseNoticeDetails;

  @NonNull
  public final RTextView purchaseNoticeFlag;

  @NonNull
  public final Group purchaseNoticeGroup;

  @NonNull
  public final View purchaseNoticeLayer;

  @NonNull
  public final View relevantCourse;

  @NonNull
  public final View relevantCourseBg;

  @NonNull
  public final RTextView relevantCourseTitle;

  @NonNull
  public final ImageView teacherArrows;

  /**
   * A ConstraintLayout Barrier positions itself at the edge of the views it references; it is a
   * helper, not a visible widget.
   */
  @NonNull
  public final Barrier teacherBarrier;

  @NonNull
  public final ConstraintLayout teacherCl;

  @NonNull
  public final TextView teacherDesc;

  @NonNull
  public final ImageFilterView teacherImg;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TagFlowLayout teacherPosition;

  @NonNull
  public final HtmlTextView courseDesc;

  @NonNull
  public final TextView learnedTv;

  @NonNull
  public final RTextView courseTagRtv;

  @NonNull
  public final RTextView courseTeacherFlag;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes 29 views after the base arguments. RTextView appears seven times, View four times, Group
   * and HtmlTextView three times each, so the Impl must pass its slots in exactly this order or
   * views land in the wrong fields without any compile error.
   */
  public FragmentSingleCourseDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView scrollView, HtmlTextView copyrightNotice,
      RTextView copyrightNoticeFlag, Group copyrightNoticeGroup, RTextView outline,
      FrameLayout outlineContent, Group outlineGroup, View placeholderView,
      HtmlTextView purchaseNotice, RTextView purchaseNoticeDetails, RTextView purchaseNoticeFlag,
      Group purchaseNoticeGroup, View purchaseNoticeLayer, View relevantCourse,
      View relevantCourseBg, RTextView relevantCourseTitle, ImageView teacherArrows,
      Barrier teacherBarrier, ConstraintLayout teacherCl, TextView teacherDesc,
      ImageFilterView teacherImg, TextView teacherName, TagFlowLayout teacherPosition,
      HtmlTextView courseDesc, TextView learnedTv, RTextView courseTagRtv,
      RTextView courseTeacherFlag, ConstraintLayout titleLayout, TextView titleTv) {
    // _localFieldCount goes to ViewDataBinding; the Impl passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.copyrightNotice = copyrightNotice;
    this.copyrightNoticeFlag = copyrightNoticeFlag;
    this.copyrightNoticeGroup = copyrightNoticeGroup;
    this.outline = outline;
    this.outlineContent = outlineContent;
    this.outlineGroup = outlineGroup;
    this.placeholderView = placeholderView;
    this.purchaseNotice = purchaseNotice;
    this.purchaseNoticeDetails = purchaseNoticeDetails;
    this.purchaseNoticeFlag = purchaseNoticeFlag;
    this.purchaseNoticeGroup = purchaseNoticeGroup;
    this.purchaseNoticeLayer = purchaseNoticeLayer;
    this.relevantCourse = relevantCourse;
    this.relevantCourseBg = relevantCourseBg;
    this.relevantCourseTitle = relevantCourseTitle;
    this.teacherArrows = teacherArrows;
    this.teacherBarrier = teacherBarrier;
    this.teacherCl = teacherCl;
    this.teacherDesc = teacherDesc;
    this.teacherImg = teacherImg;
    this.teacherName = teacherName;
    this.teacherPosition = teacherPosition;
    this.courseDesc = courseDesc;
    this.learnedTv = learnedTv;
    this.courseTagRtv = courseTagRtv;
    this.courseTeacherFlag = courseTeacherFlag;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentSingleCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleCourseDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_single_course_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleCourseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the tree is returned unattached.
    return ViewDataBinding.<FragmentSingleCourseDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_single_course_details_layout, null, false, component);
  }

  public static FragmentSingleCourseDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static FragmentSingleCourseDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding returned is cast to this type, which holds only for a view tree of this
    // layout.
    return (FragmentSingleCourseDetailsLayoutBinding)bind(component, view, R.layout.fragment_single_course_details_layout);
  }
}
