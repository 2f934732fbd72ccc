/*
 * Gives typed access to the five views of the activity_previous_playback layout, among them a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads build a new tree from the layout,
 * and the bind overloads wrap an existing one; both end in ViewDataBinding with this layout id.
 * ActivityPreviousPlaybackBindingImpl fills the final fields from its array of cast views.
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

public abstract class ActivityPreviousPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout taken from previous_playback_srl, which is slot 4.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in field order, so backIv comes first here even though it is slot 3 in the Impl.
   */
  public ActivityPreviousPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, View statusBarView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  /**
   * Uses the default component; root supplies layout params and receives the tree only if
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityPreviousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviousPlaybackBinding>inflateInternal(inflater, R.layout.activity_previous_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviousPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated path takes the caller's component, inflates without a parent and never
   * attaches the tree.
   */
  @Deprecated
  @NonNull
  public static ActivityPreviousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviousPlaybackBinding>inflateInternal(inflater, R.layout.activity_previous_playback, null, false, component);
  }

  public static ActivityPreviousPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id to this type.
   */
  @Deprecated
  public static ActivityPreviousPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPreviousPlaybackBinding)bind(component, view, R.layout.activity_previous_playback);
  }
}
