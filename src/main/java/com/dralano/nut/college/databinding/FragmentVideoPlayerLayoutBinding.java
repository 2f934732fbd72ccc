/*
 * Exposes the single FrameLayout of fragment_video_player_layout, which is also the root of the
 * tree. inflate builds a new tree from that layout and bind wraps an existing one. Overloads
 * without a component pass DataBindingUtil's default component to their Object-typed twins.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;

public abstract class FragmentVideoPlayerLayoutBinding extends ViewDataBinding {
  /**
   * The root view itself; the Impl passes bindings[0] here.
   */
  @NonNull
  public final FrameLayout playerContainer;

  public FragmentVideoPlayerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
  }

  @NonNull
  public static FragmentVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoPlayerLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_player_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the tree is returned unattached.
    return ViewDataBinding.<FragmentVideoPlayerLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_player_layout, null, false, component);
  }

  public static FragmentVideoPlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static FragmentVideoPlayerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding returned is cast to this type, which holds only for a view tree of this
    // layout.
    return (FragmentVideoPlayerLayoutBinding)bind(component, view, R.layout.fragment_video_player_layout);
  }
}
