/*
 * Binds PushMessageDialog's text view and sends clicks from both dialog buttons to its single
 * onClick, which tells them apart by view id. The one-argument constructor searches from the
 * activity window's decor view. Both button views are kept so unbind can detach their listeners.
 * unbind nulls the field and throws if it is called twice.
 */
package com.norvatec.college.ui.courses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class PushMessageDialog_ViewBinding implements Unbinder {
  private PushMessageDialog target;

  private View view2131362017;

  private View view2131362019;

  public PushMessageDialog_ViewBinding(PushMessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushMessageDialog_ViewBinding(final PushMessageDialog target, View source) {
    this.target = target;

    View view;
    target.mTextContentTv = Utils.findRequiredViewAsType(source, R.id.text_content_tv, "field 'mTextContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onClick'");
    view2131362017 = view;
    // Passes the clicked view through so onClick can switch on its id. The debouncing listener
    // drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "method 'onClick'");
    view2131362019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentTv = null;

    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
  }
}
