/*
 * Declares final references to the six views of the learning record layout, together with static
 * factories that inflate or bind that layout. Each factory ends in a library call that takes this
 * layout's resource id, and the default component is substituted where none is passed. The
 * library's result is cast to this type before it is returned.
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

public abstract class ActivityLearningRecordLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topBg;

  /**
   * Stores the views once, in the same order as the field declarations; the fields are final and
   * never reassigned.
   */
  public ActivityLearningRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, View immersionStatusBarView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView title, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.immersionStatusBarView = immersionStatusBarView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.topBg = topBg;
  }

  @NonNull
  public static ActivityLearningRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearningRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may be null or only lends layout parameters. With true, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLearningRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLearningRecordLayoutBinding)ViewDataBinding.<ActivityLearningRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_learning_record_layout, root, attachToRoot, component);
  }

  /**
   * The layout id activity_learning_record_layout is fixed here, and the untyped component is
   * passed through as is.
   */
  @Deprecated
  @NonNull
  public static ActivityLearningRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLearningRecordLayoutBinding)ViewDataBinding.<ActivityLearningRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_learning_record_layout, null, false, component);
  }

  public static ActivityLearningRecordLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearningRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLearningRecordLayoutBinding)bind(component, view, R.layout.activity_learning_record_layout);
  }
}
