/*
 * Binds LoginActivity's views on top of the base login bindings. The header text view is stored in
 * versionTextView, and the register button calls toRegister through a debouncing click listener.
 * unbind clears this class's field and listener before the base class releases its own, and a
 * second call throws.
 */
package com.norvatec.college.ui.user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.ui.user.base.BaseLoginActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private LoginActivity target;

  private View registerBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.login_header_tv, "field 'versionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'toRegister'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target marks the binding as released, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTextView = null;

    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    super.unbind();
  }
}
