/*
 * Declares typed fields for the six views of the pay-course list screen and static factories that
 * produce them. The inflate overloads without a component pass DataBindingUtil's default and reach
 * ViewDataBinding.inflateInternal with R.layout.activity_pay_course_layout. bind wraps an existing
 * view instead of inflating. The constructor stores each view once into a final field.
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

public abstract class ActivityPayCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topBg;

  /**
   * This argument order decides how the subclass must order its casts; changing one side without
   * the other puts views in the wrong fields or fails the cast.
   */
  public ActivityPayCourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View statusBar, RecyclerView list, SmartRefreshLayout refreshLayout,
      TextView title, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.statusBar = statusBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.topBg = topBg;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPayCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_course_layout, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment: the same as inflating with null and false and the default
   * component.
   */
  @NonNull
  public static ActivityPayCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayCourseLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_course_layout, null, false, component);
  }

  /**
   * Builds the binding around an existing view from activity_pay_course_layout, using the default
   * component.
   */
  public static ActivityPayCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayCourseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, and the layout id given decides which binding is made.
    return (ActivityPayCourseLayoutBinding)bind(component, view, R.layout.activity_pay_course_layout);
  }
}
