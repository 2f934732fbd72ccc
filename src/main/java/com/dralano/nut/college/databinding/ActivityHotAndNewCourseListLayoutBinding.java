/*
 * Declares final references to the seven views of the hot and new course list layout, plus static
 * entry points that produce a binding for that layout. The inflate overloads funnel into
 * inflateInternal with the layout resource id and fill in the default component when none is
 * given. The bind overloads funnel into ViewDataBinding.bind for a view tree that already exists.
 * Each entry point casts the library's result to this type, and subclasses supply the views
 * through the constructor, which stores each one once.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHotAndNewCourseListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView hotAndNewCourseList;

  @NonNull
  public final TextView hotAndNewCourseListBtn;

  @NonNull
  public final SmartRefreshLayout hotAndNewCourseListSrl;

  @NonNull
  public final TextView hotAndNewCourseListTitle;

  @NonNull
  public final View hotAndNewCourseListTopBg;

  @NonNull
  public final View immersionStatusBarView;

  /**
   * Parameters arrive in a different order from the field declarations: the RecyclerView comes
   * first and backIv second. Callers must match by position in this signature, not by field order.
   */
  public ActivityHotAndNewCourseListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hotAndNewCourseList, ImageView backIv,
      TextView hotAndNewCourseListBtn, SmartRefreshLayout hotAndNewCourseListSrl,
      TextView hotAndNewCourseListTitle, View hotAndNewCourseListTopBg,
      View immersionStatusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.hotAndNewCourseList = hotAndNewCourseList;
    this.hotAndNewCourseListBtn = hotAndNewCourseListBtn;
    this.hotAndNewCourseListSrl = hotAndNewCourseListSrl;
    this.hotAndNewCourseListTitle = hotAndNewCourseListTitle;
    this.hotAndNewCourseListTopBg = hotAndNewCourseListTopBg;
    this.immersionStatusBarView = immersionStatusBarView;
  }

  @NonNull
  public static ActivityHotAndNewCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and without
    // attaching, so the returned root starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHotAndNewCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root may be null or
    // only lends layout parameters, and the tree comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an untyped Object and passes it to inflateInternal unchanged, together
   * with the fixed layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityHotAndNewCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHotAndNewCourseListLayoutBinding)ViewDataBinding.<ActivityHotAndNewCourseListLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_and_new_course_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHotAndNewCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHotAndNewCourseListLayoutBinding)ViewDataBinding.<ActivityHotAndNewCourseListLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_and_new_course_list_layout, null, false, component);
  }

  public static ActivityHotAndNewCourseListLayoutBinding bind(@NonNull View view) {
    // Expects the root of a view tree inflated from this layout and binds it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotAndNewCourseListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the library's bind returns for this layout id to this type.
    return (ActivityHotAndNewCourseListLayoutBinding)bind(component, view, R.layout.activity_hot_and_new_course_list_layout);
  }
}
