/*
 * Binds UserInfoModActivity's fields to the views in its layout and attaches debouncing click
 * listeners. The sex text view both fills mSexTextView and calls showGender, while the commit
 * button only calls commit. Every lookup is required, so a missing id fails while the binding is
 * being built. unbind nulls the three fields, detaches both listeners and refuses to run twice.
 */
package com.norvatec.college.ui.user.mod;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class UserInfoModActivity_ViewBinding implements Unbinder {
  private UserInfoModActivity target;

  private View sexTextViewView;

  private View commitBtnView;

  @UiThread
  public UserInfoModActivity_ViewBinding(UserInfoModActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoModActivity_ViewBinding(final UserInfoModActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRealnameTextView = Utils.findRequiredViewAsType(source, R.id.realname_text_view, "field 'mRealnameTextView'", EditText.class);
    View view;
    // A single lookup serves both the field and the click listener; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.sex_text_view, "field 'mSexTextView' and method 'showGender'");
    target.mSexTextView = Utils.castView(view, R.id.sex_text_view, "field 'mSexTextView'", TextView.class);
    sexTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'commit'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoModActivity target = this.target;
    // target doubles as the released flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRealnameTextView = null;
    target.mSexTextView = null;

    // Detaching the listeners drops the references they hold to the activity.
    sexTextViewView.setOnClickListener(null);
    sexTextViewView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
