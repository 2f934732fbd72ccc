/*
 * Exposes the views of fragment_single_course_comments_layout as public final fields, so callers
 * reach them without findViewById. The static factories make instances: inflate builds a new view
 * tree from that layout, and bind wraps a tree already inflated from it. Every overload without a
 * component argument fetches DataBindingUtil's default component and hands it to its Object-typed
 * twin, which calls ViewDataBinding with this layout's resource id. The fields are filled once,
 * through the constructor, by FragmentSingleCourseCommentsLayoutBindingImpl.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSingleCourseCommentsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImg;

  @NonNull
  public final LinearLayout bottomComment;

  @NonNull
  public final RecyclerView bottomCommentImgs;

  @NonNull
  public final TextView commentEt;

  @NonNull
  public final ImageView send;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The top ConstraintLayout of the tree; the Impl passes bindings[0] here, the slot that holds
   * the root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView commentRv;

  /**
   * Parameter order must match the order of the Impl's casts. Two RecyclerViews and two ImageViews
   * share a type, so a swap there would still compile but wire the wrong view to a field.
   */
  public FragmentSingleCourseCommentsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addImg, LinearLayout bottomComment,
      RecyclerView bottomCommentImgs, TextView commentEt, ImageView send,
      SmartRefreshLayout refresh, ConstraintLayout root, RecyclerView commentRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImg = addImg;
    this.bottomComment = bottomComment;
    this.bottomCommentImgs = bottomCommentImgs;
    this.commentEt = commentEt;
    this.send = send;
    this.refresh = refresh;
    this.root = root;
    this.commentRv = commentRv;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentSingleCourseCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleCourseCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleCourseCommentsLayoutBinding>inflateInternal(inflater, R.layout.fragment_single_course_comments_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleCourseCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleCourseCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSingleCourseCommentsLayoutBinding>inflateInternal(inflater, R.layout.fragment_single_course_comments_layout, null, false, component);
  }

  public static FragmentSingleCourseCommentsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static FragmentSingleCourseCommentsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding returned is cast to this type, which holds only for a view tree of this
    // layout.
    return (FragmentSingleCourseCommentsLayoutBinding)bind(component, view, R.layout.fragment_single_course_comments_layout);
  }
}
