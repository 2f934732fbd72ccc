/*
 * Holds typed references to the views of the comment report layout and offers two ways to get
 * them. The static inflate methods build the view tree from
 * R.layout.activity_comment_report_layout, and bindView attaches to a tree that already exists.
 * Both routes go through ViewDataBinding, which creates the concrete subclass. That subclass's
 * constructor fills the final fields below, so each field is set once at construction and never
 * changes.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityCommentReportLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeDescText;

  @NonNull
  public final TextView typeTitleText;

  /**
   * Stores each view in its final field. A subclass must pass the views in exactly this parameter
   * order: titleText, typeDescText and typeTitleText share one type, so a swapped argument still
   * compiles but wires the wrong view.
   */
  public ActivityCommentReportLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImageView, EditText editText, View statusBarView,
      RecyclerView recyclerView, ConstraintLayout rootLayout, NestedScrollView scrollView,
      RTextView submitButton, TextView titleText, TextView typeDescText, TextView typeTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.editText = editText;
    this.statusBarView = statusBarView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.typeDescText = typeDescText;
    this.typeTitleText = typeTitleText;
  }

  @NonNull
  public static ActivityCommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot true the inflated tree
    // is also added to root; otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentReportLayoutBinding>inflateInternal(inflater, R.layout.activity_comment_report_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no layout parameters from a
    // container until it is added somewhere.
    return ViewDataBinding.<ActivityCommentReportLayoutBinding>inflateInternal(inflater, R.layout.activity_comment_report_layout, null, false, component);
  }

  public static ActivityCommentReportLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentReportLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind is given this layout id so it can create the matching binding for a tree inflated from
    // that layout; the result is then cast back to this type.
    return (ActivityCommentReportLayoutBinding)bind(component, view, R.layout.activity_comment_report_layout);
  }
}
