/*
 * Gives typed access to the six views of activity_recommend_management_layout, among them a
 * SwitchView and an HtmlTextView from lib_common. The static inflate methods create the tree from
 * the layout, and bind wraps a tree that was already inflated; each routes through ViewDataBinding
 * with this layout id. The fields are final and set once by the constructor, which
 * ActivityRecommendManagementLayoutBindingImpl calls with views cast from its mapped array.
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

import com.dralano.lib_common.widget.switchs.SwitchView;
import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;

public abstract class ActivityRecommendManagementLayoutBinding extends ViewDataBinding {
  /**
   * The TextView taken from recommend_management, which is slot 4.
   */
  @NonNull
  public final TextView managementText;

  @NonNull
  public final ImageView backIv;

  /**
   * The HtmlTextView taken from recommend_management_des, which is slot 6.
   */
  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView title;

  /**
   * Argument order matches the fields, so managementText comes first even though it is slot 4.
   */
  public ActivityRecommendManagementLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView managementText, ImageView backIv, HtmlTextView description,
      View statusBarView, SwitchView switchView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managementText = managementText;
    this.backIv = backIv;
    this.description = description;
    this.statusBarView = statusBarView;
    this.switchView = switchView;
    this.title = title;
  }

  /**
   * Uses the default component; attachToRoot decides whether root also receives the tree.
   */
  @NonNull
  public static ActivityRecommendManagementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant takes an explicit component, and the root-taking overload above
   * forwards here.
   */
  @Deprecated
  @NonNull
  public static ActivityRecommendManagementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_recommend_management_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the tree is not attached to anything.
   */
  @NonNull
  public static ActivityRecommendManagementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendManagementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_recommend_management_layout, null, false, component);
  }

  public static ActivityRecommendManagementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * In this deprecated variant the caller supplies the component, and the bound result is cast to
   * this type.
   */
  @Deprecated
  public static ActivityRecommendManagementLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecommendManagementLayoutBinding)bind(component, view, R.layout.activity_recommend_management_layout);
  }
}
