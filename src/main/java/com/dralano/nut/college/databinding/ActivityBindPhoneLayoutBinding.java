/*
 * Declares typed references to the views of the bind-phone layout and the static ways to get a
 * binding for it. The inflate overloads create the view tree from activity_bind_phone_layout,
 * while bind wraps a view tree that already exists; both go through ViewDataBinding, which creates
 * the concrete subclass. That subclass fills every field through the constructor below. Overloads
 * without a component argument pass DataBindingUtil's default DataBindingComponent.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RView;

/**
 * Every field is final and set once in the constructor, so a reference never changes for the life
 * of the binding. The NonNull marks let callers skip null checks.
 */
public abstract class ActivityBindPhoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RoundTextView phoneCodeText;

  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final View phoneNumLayout;

  @NonNull
  public final TextView phoneLoginText;

  @NonNull
  public final TextView tipsContent1Text;

  @NonNull
  public final RView tipsContent1Dot;

  @NonNull
  public final TextView tipsContent2Text;

  @NonNull
  public final RView tipsContent2Dot;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final TextView tipsPhoneText;

  @NonNull
  public final TextView tipsTitleText;

  @NonNull
  public final TextView tipsWechatText;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass supplies the views in exactly this parameter order. _localFieldCount sizes the
   * parent's table of observed fields.
   */
  public ActivityBindPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView desText, TextView getCodeButton, View statusBarView,
      RoundTextView phoneCodeText, EditText phoneNumEdit, View phoneNumLayout,
      TextView phoneLoginText, TextView tipsContent1Text, RView tipsContent1Dot,
      TextView tipsContent2Text, RView tipsContent2Dot, Group tipsGroup, TextView tipsPhoneText,
      TextView tipsTitleText, TextView tipsWechatText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.desText = desText;
    this.getCodeButton = getCodeButton;
    this.statusBarView = statusBarView;
    this.phoneCodeText = phoneCodeText;
    this.phoneNumEdit = phoneNumEdit;
    this.phoneNumLayout = phoneNumLayout;
    this.phoneLoginText = phoneLoginText;
    this.tipsContent1Text = tipsContent1Text;
    this.tipsContent1Dot = tipsContent1Dot;
    this.tipsContent2Text = tipsContent2Text;
    this.tipsContent2Dot = tipsContent2Dot;
    this.tipsGroup = tipsGroup;
    this.tipsPhoneText = tipsPhoneText;
    this.tipsTitleText = tipsTitleText;
    this.tipsWechatText = tipsWechatText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and has DataBindingUtil build the binding for the new
    // view. The type argument only fixes the return type.
    return ViewDataBinding.<ActivityBindPhoneLayoutBinding>inflateInternal(inflater, R.layout.activity_bind_phone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the new view detached, so the caller must add it
    // to a parent itself.
    return ViewDataBinding.<ActivityBindPhoneLayoutBinding>inflateInternal(inflater, R.layout.activity_bind_phone_layout, null, false, component);
  }

  public static ActivityBindPhoneLayoutBinding bind(@NonNull View view) {
    // Nothing is inflated here; the binding wraps the given view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the parent's bind returning this layout's binding type for the given
    // layout id.
    return (ActivityBindPhoneLayoutBinding)bind(component, view, R.layout.activity_bind_phone_layout);
  }
}
