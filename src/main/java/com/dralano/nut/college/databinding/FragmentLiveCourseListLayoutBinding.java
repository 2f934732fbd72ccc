/*
 * Holds the two views of the live course list layout, a SmartRefreshLayout and a RecyclerView, as
 * final fields so callers reach them without a lookup by id. The static inflate overloads create
 * the layout from R.layout.fragment_live_course_list_layout, and the bind overloads wrap a view
 * already inflated from it. The short overloads pass the default DataBindingComponent on to the
 * deprecated ones, which call the ViewDataBinding helpers.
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

public abstract class FragmentLiveCourseListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores each view once; callers pass the refresh layout before the list, after the count of
   * observed fields.
   */
  public FragmentLiveCourseListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView courseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.courseList = courseList;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static FragmentLiveCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the live course list layout and returns its binding; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveCourseListLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_course_list_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters.
   */
  @NonNull
  public static FragmentLiveCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the three-argument form called with no parent.
    return ViewDataBinding.<FragmentLiveCourseListLayoutBinding>inflateInternal(inflater, R.layout.fragment_live_course_list_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default component.
   */
  public static FragmentLiveCourseListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view by the layout id, then casts it to this type.
   */
  @Deprecated
  public static FragmentLiveCourseListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLiveCourseListLayoutBinding)bind(component, view, R.layout.fragment_live_course_list_layout);
  }
}
