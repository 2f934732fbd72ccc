/*
 * Declares typed references to the cache-course layout's views and the static factories that
 * produce a binding for it. The inflate overloads build the tree from
 * activity_cache_course_layout, and bind wraps an existing tree. Both delegate to ViewDataBinding,
 * which creates the concrete subclass that calls the constructor with every view. The view set is
 * split into a caching part and a cached part, each with a layer view, a title text, a value text,
 * a divider, a RecyclerView and a Group.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;

/**
 * Every reference is final and assigned once in the constructor, so it never changes afterwards.
 * The NonNull marks let callers skip null checks.
 */
public abstract class ActivityCacheCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cachedTitleText;

  /**
   * As a ConstraintLayout Group, it sets the visibility of all views it references at once.
   */
  @NonNull
  public final Group cachedGroup;

  @NonNull
  public final View cachedLayerView;

  @NonNull
  public final View cachedLineView;

  @NonNull
  public final RecyclerView cachedRecyclerView;

  @NonNull
  public final TextView cachedValueText;

  @NonNull
  public final TextView cachingText;

  @NonNull
  public final ImageView cachingArrowsImage;

  /**
   * Controls the visibility of the caching views together, the same way cachedGroup does for the
   * cached views.
   */
  @NonNull
  public final Group cachingGroup;

  @NonNull
  public final View cachingLayerView;

  @NonNull
  public final View cachingLineView;

  @NonNull
  public final RecyclerView cachingRecyclerView;

  @NonNull
  public final TextView cachingValueText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topBgView;

  /**
   * The subclass passes the views in exactly this order. Because there are many View and TextView
   * parameters next to each other, swapping two of them would still compile, so order must be kept
   * by hand.
   */
  public ActivityCacheCourseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView cachedTitleText, Group cachedGroup,
      View cachedLayerView, View cachedLineView, RecyclerView cachedRecyclerView,
      TextView cachedValueText, TextView cachingText, ImageView cachingArrowsImage,
      Group cachingGroup, View cachingLayerView, View cachingLineView,
      RecyclerView cachingRecyclerView, TextView cachingValueText, TextView emptyView,
      View statusBarView, TextView titleText, View topBgView) {
    // The parent is set up with the component, root and field count before any view reference is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.cachedTitleText = cachedTitleText;
    this.cachedGroup = cachedGroup;
    this.cachedLayerView = cachedLayerView;
    this.cachedLineView = cachedLineView;
    this.cachedRecyclerView = cachedRecyclerView;
    this.cachedValueText = cachedValueText;
    this.cachingText = cachingText;
    this.cachingArrowsImage = cachingArrowsImage;
    this.cachingGroup = cachingGroup;
    this.cachingLayerView = cachingLayerView;
    this.cachingLineView = cachingLineView;
    this.cachingRecyclerView = cachingRecyclerView;
    this.cachingValueText = cachingValueText;
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.topBgView = topBgView;
  }

  @NonNull
  public static ActivityCacheCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A true attachToRoot adds the new view to root; false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCacheCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and has DataBindingUtil return the binding for it.
    // The type argument only fixes the return type.
    return ViewDataBinding.<ActivityCacheCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_cache_course_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCacheCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root of the new tree gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCacheCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the view detached until the caller adds it.
    return ViewDataBinding.<ActivityCacheCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_cache_course_layout, null, false, component);
  }

  public static ActivityCacheCourseLayoutBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated; nothing new is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCacheCourseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the parent's bind returning this layout's binding type for the given
    // layout id.
    return (ActivityCacheCourseLayoutBinding)bind(component, view, R.layout.activity_cache_course_layout);
  }
}
