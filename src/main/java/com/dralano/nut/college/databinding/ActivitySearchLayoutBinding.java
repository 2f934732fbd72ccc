/*
 * Gives typed access to the fourteen views of activity_search_layout, including an REditText, two
 * RecyclerViews and two ConstraintLayout Group helpers. The inflate overloads build the tree from
 * the layout, and bind wraps an existing one, both through ViewDataBinding with this layout id.
 * Each field is final and set once by the constructor, whose arguments
 * ActivitySearchLayoutBindingImpl casts from its mapped view array.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.REditText;

public abstract class ActivitySearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final REditText searchEditText;

  /**
   * The RecyclerView taken from search_flexbox, which is slot 13.
   */
  @NonNull
  public final RecyclerView flexboxRecyclerView;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView deleteAllText;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing the
   * Group's visibility hides or shows them together; this one is search_history_delete_all_group,
   * slot 12.
   */
  @NonNull
  public final Group deleteAllGroup;

  @NonNull
  public final ImageView historyDeleteIcon;

  @NonNull
  public final TextView historyFinish;

  /**
   * The Group taken from search_history_group, which is slot 14.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final View historyLine;

  /**
   * The RecyclerView taken from search_rv, which is slot 6; it is separate from
   * flexboxRecyclerView.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final View topBg;

  /**
   * The fourteen views arrive in field order, and the Impl reorders slots to match; for example
   * slot 13 is passed fifth as flexboxRecyclerView.
   */
  public ActivitySearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarView, ImageView backIv, TextView searchButton, REditText searchEditText,
      RecyclerView flexboxRecyclerView, TextView historyText, TextView deleteAllText,
      Group deleteAllGroup, ImageView historyDeleteIcon, TextView historyFinish,
      Group historyGroup, View historyLine, RecyclerView searchRecyclerView, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.flexboxRecyclerView = flexboxRecyclerView;
    this.historyText = historyText;
    this.deleteAllText = deleteAllText;
    this.deleteAllGroup = deleteAllGroup;
    this.historyDeleteIcon = historyDeleteIcon;
    this.historyFinish = historyFinish;
    this.historyGroup = historyGroup;
    this.historyLine = historyLine;
    this.searchRecyclerView = searchRecyclerView;
    this.topBg = topBg;
  }

  /**
   * Uses the default component; root gets the tree only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchLayoutBinding>inflateInternal(inflater, R.layout.activity_search_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent using the default component, so the result is detached.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant takes a component and passes a null root with attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchLayoutBinding>inflateInternal(inflater, R.layout.activity_search_layout, null, false, component);
  }

  public static ActivitySearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for activity_search_layout to this type.
   */
  @Deprecated
  public static ActivitySearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchLayoutBinding)bind(component, view, R.layout.activity_search_layout);
  }
}
