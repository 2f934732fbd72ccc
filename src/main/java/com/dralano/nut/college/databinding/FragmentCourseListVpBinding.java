/*
 * Typed holder for R.layout.fragment_course_list_vp, a layout that exposes no views as fields. The
 * inflate overloads parse that layout through ViewDataBinding.inflateInternal, and bind wraps a
 * tree already inflated from it. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

public abstract class FragmentCourseListVpBinding extends ViewDataBinding {
  /**
   * Only base state is set up; the observed-field count is forwarded unchanged.
   */
  public FragmentCourseListVpBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCourseListVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseListVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true, as with LayoutInflater.
    return ViewDataBinding.<FragmentCourseListVpBinding>inflateInternal(inflater, R.layout.fragment_course_list_vp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseListVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseListVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller must attach the returned root.
    return ViewDataBinding.<FragmentCourseListVpBinding>inflateInternal(inflater, R.layout.fragment_course_list_vp, null, false, component);
  }

  public static FragmentCourseListVpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseListVpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (FragmentCourseListVpBinding)bind(component, view, R.layout.fragment_course_list_vp);
  }
}
