/*
 * Binds SplashActivity's skip label, version text and bottom area, and runs the activity's skip
 * method when the label is tapped. Without an explicit root it searches the window's decor view.
 * unbind nulls the three fields, detaches the click listener and accepts only one call.
 */
package com.norvatec.college.ui.splash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipTvView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    // Looked up as a plain view first so the same view can take both the field and the click
    // handler.
    View view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'skip'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
    skipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because skip takes no arguments.
        target.skip();
      }
    });
    // These two are bound after the click listener, so a missing id here throws with the skip
    // label already wired.
    target.splashVersion = Utils.findRequiredViewAsType(source, R.id.splash_version, "field 'splashVersion'", TextView.class);
    target.splashBottom = Utils.findRequiredViewAsType(source, R.id.splash_bottom, "field 'splashBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipTv = null;
    target.splashVersion = null;
    target.splashBottom = null;

    // Removing the listener stops the label from calling skip on an activity that has been
    // unbound.
    skipTvView.setOnClickListener(null);
    skipTvView = null;
  }
}
