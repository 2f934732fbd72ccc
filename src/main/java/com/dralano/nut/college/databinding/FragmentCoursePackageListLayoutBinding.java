/*
 * Holds typed references to five widgets of R.layout.fragment_course_package_list_layout: two
 * RTextViews, a NestedScrollView, a RecyclerView and a FrameLayout. inflate parses that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a tree already inflated from it.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that accept one. Either path yields a concrete subclass that supplies every
 * field through the constructor.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class FragmentCoursePackageListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView leftTextView;

  @NonNull
  public final RTextView rightTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * leftTextView and rightTextView share a type, so swapping those two arguments would compile and
   * bind each field to the other widget.
   */
  public FragmentCoursePackageListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView leftTextView, RTextView rightTextView,
      NestedScrollView scrollView, RecyclerView recyclerView, FrameLayout contentLayout) {
    // Base state is set first; the final view fields are then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentCoursePackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the globally set component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoursePackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true, as with LayoutInflater.
    return ViewDataBinding.<FragmentCoursePackageListLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_package_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoursePackageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoursePackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePackageListLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_package_list_layout, null, false, component);
  }

  public static FragmentCoursePackageListLayoutBinding bind(@NonNull View view) {
    // Reuses an existing view tree, so no layout is parsed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursePackageListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (FragmentCoursePackageListLayoutBinding)bind(component, view, R.layout.fragment_course_package_list_layout);
  }
}
