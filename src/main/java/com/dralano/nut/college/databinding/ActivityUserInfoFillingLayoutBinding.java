/*
 * Typed holder for the user info filling screen. It exposes seven views as final fields and offers
 * static inflate and bind entry points, all tied to the activity_user_info_filling_layout
 * resource. The overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those call inflateInternal, or the ViewDataBinding bind
 * method for an existing view. The fields are set only by the constructor, which a subclass calls
 * with views it has already located in the tree.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.textview.ClearEditText;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RImageView;

public abstract class ActivityUserInfoFillingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RImageView backIv;

  @NonNull
  public final TextView desText;

  /**
   * Text input of the screen; a ClearEditText from the shared widget library rather than a plain
   * EditText.
   */
  @NonNull
  public final ClearEditText editText;

  /**
   * Plain View sized to the status bar area, not a widget with its own content.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views exactly as the subclass supplies them. The argument order must match the
   * subclass's casts, or each field would hold the wrong view.
   */
  public ActivityUserInfoFillingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView backIv, TextView desText, ClearEditText editText,
      View statusBarView, View lineView, TextView saveText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.desText = desText;
    this.editText = editText;
    this.statusBarView = statusBarView;
    this.lineView = lineView;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityUserInfoFillingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates, so every inflate path ends in inflateInternal
    // with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoFillingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root only guides layout params.
    return ViewDataBinding.<ActivityUserInfoFillingLayoutBinding>inflateInternal(inflater, R.layout.activity_user_info_filling_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoFillingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which suits an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoFillingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoFillingLayoutBinding>inflateInternal(inflater, R.layout.activity_user_info_filling_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it resolves the default component and delegates.
   */
  public static ActivityUserInfoFillingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoFillingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_user_info_filling_layout.
    return (ActivityUserInfoFillingLayoutBinding)bind(component, view, R.layout.activity_user_info_filling_layout);
  }
}
