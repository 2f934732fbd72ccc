/*
 * Holds the two views of the course pager page layout, a SmartRefreshLayout and a RecyclerView, as
 * final fields so callers reach them without looking them up by id. The static inflate overloads
 * create the layout from R.layout.fragment_course_vp_layout, and the bind overloads wrap a view
 * already inflated from it. The short overloads fill in the default DataBindingComponent and
 * delegate to the deprecated ones, which call the ViewDataBinding helpers.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCourseVpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores each view once. Callers pass the refresh layout before the list, along with the count
   * of observed fields, which goes to the superclass first.
   */
  public FragmentCourseVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView courseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.courseList = courseList;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentCourseVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout resource and returns the binding for its root; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseVpLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_vp_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentCourseVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the three-argument form called with no parent.
    return ViewDataBinding.<FragmentCourseVpLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_vp_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentCourseVpLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseVpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id and casts it to this type.
    return (FragmentCourseVpLayoutBinding)bind(component, view, R.layout.fragment_course_vp_layout);
  }
}
