/*
 * Declares final references to the twelve views of the login layout, along with static factories
 * that inflate or bind that layout. Every inflate overload ends in inflateInternal with the login
 * layout id, and every bind overload ends in ViewDataBinding.bind with that id. The default
 * component is used wherever the caller gives none, and the library's result is cast to this type.
 * The constructor receives the views from a subclass and stores each one exactly once.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityLoginLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView getVerificationCodeBtn;

  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final RTextView phoneNumCode;

  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final View phoneNumLayout;

  @NonNull
  public final TextView lookAround;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final CheckBox privacyAgreementCheckBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView wechatOnekeyLoginBtn;

  /**
   * Parameters match the field declaration order one to one: twelve views after the component, the
   * root and the local field count.
   */
  public ActivityLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView desc, TextView getVerificationCodeBtn,
      View immersionStatusBarView, RTextView phoneNumCode, EditText phoneNumEdit,
      View phoneNumLayout, TextView lookAround, TextView privacyAgreement,
      CheckBox privacyAgreementCheckBox, TextView title, RTextView wechatOnekeyLoginBtn) {
    // ActivityLoginLayoutBindingImpl passes 0 as the local field count, so no observable fields
    // are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.desc = desc;
    this.getVerificationCodeBtn = getVerificationCodeBtn;
    this.immersionStatusBarView = immersionStatusBarView;
    this.phoneNumCode = phoneNumCode;
    this.phoneNumEdit = phoneNumEdit;
    this.phoneNumLayout = phoneNumLayout;
    this.lookAround = lookAround;
    this.privacyAgreement = privacyAgreement;
    this.privacyAgreementCheckBox = privacyAgreementCheckBox;
    this.title = title;
    this.wechatOnekeyLoginBtn = wechatOnekeyLoginBtn;
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the component overload, so the inflated tree has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is optional: it is needed only when attachToRoot is true, and otherwise it can only
    // supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the untyped component and the login layout id to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginLayoutBinding)ViewDataBinding.<ActivityLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_login_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginLayoutBinding)ViewDataBinding.<ActivityLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_login_layout, null, false, component);
  }

  public static ActivityLoginLayoutBinding bind(@NonNull View view) {
    // Expects the root of a view tree inflated from the login layout and binds it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result for the login layout id to this type.
   */
  @Deprecated
  public static ActivityLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginLayoutBinding)bind(component, view, R.layout.activity_login_layout);
  }
}
