/*
 * Exposes the playback details layout's views as final fields, plus the static methods that create
 * a binding for that layout. ActivityOpenCoursePlaybackDetailsBindingImpl passes each view in a
 * fixed positional order. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_open_course_playback_details, and overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public abstract class ActivityOpenCoursePlaybackDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView instructorText;

  @NonNull
  public final ImageView introduceImage;

  @NonNull
  public final NestedScrollView detailsScrollView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView detailsTitleText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView pageTitleText;

  /**
   * Setting this ConstraintLayout Group's visibility applies it to every view the group
   * references.
   */
  @NonNull
  public final Group titleGroup;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Views are matched by position only. backImage and introduceImage are both ImageView, so
   * swapping them in a caller compiles and silently swaps the two references.
   */
  public ActivityOpenCoursePlaybackDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView instructorText, ImageView introduceImage,
      NestedScrollView detailsScrollView, TextView timeText, TextView detailsTitleText,
      View statusBarView, TextView pageTitleText, Group titleGroup, FrameLayout videoContainer) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.instructorText = instructorText;
    this.introduceImage = introduceImage;
    this.detailsScrollView = detailsScrollView;
    this.timeText = timeText;
    this.detailsTitleText = detailsTitleText;
    this.statusBarView = statusBarView;
    this.pageTitleText = pageTitleText;
    this.titleGroup = titleGroup;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static ActivityOpenCoursePlaybackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies LayoutParams for the
    // inflated top view. When attachToRoot is true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCoursePlaybackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenCoursePlaybackDetailsBinding>inflateInternal(inflater, R.layout.activity_open_course_playback_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenCoursePlaybackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCoursePlaybackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the layout_* attributes on the top view do not become
    // LayoutParams until it is added to a parent.
    return ViewDataBinding.<ActivityOpenCoursePlaybackDetailsBinding>inflateInternal(inflater, R.layout.activity_open_course_playback_details, null, false, component);
  }

  public static ActivityOpenCoursePlaybackDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenCoursePlaybackDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding to build for this view; the result is cast to this
    // type.
    return (ActivityOpenCoursePlaybackDetailsBinding)bind(component, view, R.layout.activity_open_course_playback_details);
  }
}
