/*
 * Declares typed references to the caching-course layout's views and the static factories that
 * create a binding for it. inflate builds the tree from activity_caching_course_layout, and bind
 * wraps a tree that already exists. Both go through ViewDataBinding, whose concrete subclass
 * passes every view to the constructor. The views cover a header, an edit text toggle, a cached
 * list, a cached entry row and an edit bar with select-all and delete buttons.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Each reference is final and set once in the constructor, so it stays fixed afterwards. The
 * NonNull marks let callers skip null checks.
 */
public abstract class ActivityCachingCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundTextView cachedButton;

  @NonNull
  public final ImageView cachedIconImage;

  @NonNull
  public final RLinearLayout cachedLayout;

  @NonNull
  public final RecyclerView cachedRecyclerView;

  @NonNull
  public final RoundTextView deleteButton;

  @NonNull
  public final TextView editText;

  /**
   * Typed as a ConstraintLayout, unlike most of the plain View fields, so callers can use its
   * layout-specific API.
   */
  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final View editLineView;

  @NonNull
  public final View editLine2View;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RoundTextView selectAllButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topBgView;

  /**
   * The subclass supplies the views in exactly this order. Adjacent View or RoundTextView
   * parameters could be swapped and still compile, so the order must be kept by hand.
   */
  public ActivityCachingCourseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, Barrier barrier, RoundTextView cachedButton,
      ImageView cachedIconImage, RLinearLayout cachedLayout, RecyclerView cachedRecyclerView,
      RoundTextView deleteButton, TextView editText, ConstraintLayout editLayout, View editLineView,
      View editLine2View, View statusBarView, RoundTextView selectAllButton, TextView titleText,
      View topBgView) {
    // The parent is built from the component, root and field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.barrier = barrier;
    this.cachedButton = cachedButton;
    this.cachedIconImage = cachedIconImage;
    this.cachedLayout = cachedLayout;
    this.cachedRecyclerView = cachedRecyclerView;
    this.deleteButton = deleteButton;
    this.editText = editText;
    this.editLayout = editLayout;
    this.editLineView = editLineView;
    this.editLine2View = editLine2View;
    this.statusBarView = statusBarView;
    this.selectAllButton = selectAllButton;
    this.titleText = titleText;
    this.topBgView = topBgView;
  }

  @NonNull
  public static ActivityCachingCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A true attachToRoot adds the new view to root; false only takes
    // layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCachingCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and has DataBindingUtil make the binding. The type
    // argument only fixes the return type.
    return ViewDataBinding.<ActivityCachingCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_caching_course_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCachingCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCachingCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the tree detached for the caller to add.
    return ViewDataBinding.<ActivityCachingCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_caching_course_layout, null, false, component);
  }

  public static ActivityCachingCourseLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated; nothing is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCachingCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the parent's bind returning this layout's binding type for the given
    // layout id.
    return (ActivityCachingCourseLayoutBinding)bind(component, view, R.layout.activity_caching_course_layout);
  }
}
