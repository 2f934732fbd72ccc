/*
 * ButterKnife binding for ConfirmDialog. The constructor looks up the two required TextViews in
 * the window's decor view, or in a given source view, and assigns them to the dialog's fields.
 * unbind nulls those fields and throws if called twice.
 */
package com.norvatec.college.ui.courses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mPayMoneyTextView = Utils.findRequiredViewAsType(source, R.id.pay_money_text_view, "field 'mPayMoneyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the guard above.
    this.target = null;

    target.mTitleTextView = null;
    target.mPayMoneyTextView = null;
  }
}
