/*
 * Assigns the fragment's toolbar, swipe-refresh container and WebView from the root view it passes
 * in. unbind nulls all three and accepts only one call.
 */
package com.norvatec.college.ui.play.mt;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

public class CoursePlayMTFragment_ViewBinding implements Unbinder {
  private CoursePlayMTFragment target;

  public CoursePlayMTFragment_ViewBinding(CoursePlayMTFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // the WebView fails at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CoursePlayMTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mWebView = null;
  }
}
