/*
 * Binding for the fragment_course_details_vp layout. It declares no view fields, so callers reach
 * views only through the root. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which call inflateInternal or the
 * ViewDataBinding bind method.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public abstract class FragmentCourseDetailsVpBinding extends ViewDataBinding {
  /**
   * Takes no views; it only forwards the component, root and local field count.
   */
  public FragmentCourseDetailsVpBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCourseDetailsVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseDetailsVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCourseDetailsVpBinding>inflateInternal(inflater, R.layout.fragment_course_details_vp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseDetailsVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseDetailsVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseDetailsVpBinding>inflateInternal(inflater, R.layout.fragment_course_details_vp, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static FragmentCourseDetailsVpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseDetailsVpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_course_details_vp.
    return (FragmentCourseDetailsVpBinding)bind(component, view, R.layout.fragment_course_details_vp);
  }
}
