/*
 * Connects BaseLoginActivity's annotated fields to views found by id and sends clicks from all
 * five clickable views to its single onClick. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. Every view that gets a listener is
 * also kept in a field here so that unbind can remove it. unbind clears the activity's fields and
 * the listeners once, and throws if called again.
 */
package com.norvatec.college.ui.user.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  private View captchaMsgBtnView;
  private View captchaVoiceBtnView;
  private View loginBtnView;
  private View privacyBtnView;
  private View agreementBtnView;

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    target.usernameEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'usernameEdt'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // so its listener can be removed later. The description names both uses, for the error message
    // thrown when the id is missing.
    View captchaMsgBtnView = Utils.findRequiredView(source, R.id.captcha_msg_btn, "field 'captchaMsgBtn' and method 'onClick'");
    target.captchaMsgBtn = Utils.castView(captchaMsgBtnView, R.id.captcha_msg_btn, "field 'captchaMsgBtn'", TextView.class);
    this.captchaMsgBtnView = captchaMsgBtnView;
    captchaMsgBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.checkcode_edt, "field 'mPasswordEdt'", EditText.class);
    View captchaVoiceBtnView = Utils.findRequiredView(source, R.id.captcha_voice_btn, "field 'captchaVoiceBtn' and method 'onClick'");
    target.captchaVoiceBtn = Utils.castView(captchaVoiceBtnView, R.id.captcha_voice_btn, "field 'captchaVoiceBtn'", TextView.class);
    this.captchaVoiceBtnView = captchaVoiceBtnView;
    captchaVoiceBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View loginBtnView = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(loginBtnView, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    this.loginBtnView = loginBtnView;
    loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.login_agree_checkbox, "field 'mAgreeCheckBox'", CheckBox.class);
    // The privacy and agreement buttons have no field on the activity, so only their view is
    // stored, and unbind only removes their listener.
    View privacyBtnView = Utils.findRequiredView(source, R.id.login_privacy_btn, "method 'onClick'");
    this.privacyBtnView = privacyBtnView;
    privacyBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View agreementBtnView = Utils.findRequiredView(source, R.id.login_agreement_btn, "method 'onClick'");
    this.agreementBtnView = agreementBtnView;
    agreementBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.usernameEdt = null;
    target.captchaMsgBtn = null;
    target.mPasswordEdt = null;
    target.captchaVoiceBtn = null;
    target.mLoginBtn = null;
    target.mAgreeCheckBox = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls back into it.
    captchaMsgBtnView.setOnClickListener(null);
    captchaMsgBtnView = null;
    captchaVoiceBtnView.setOnClickListener(null);
    captchaVoiceBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    privacyBtnView.setOnClickListener(null);
    privacyBtnView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
  }
}
