/*
 * Typed holder for the web view screen. It keeps six views, including an X5WebView, as final
 * fields and offers static inflate and bind entry points for activity_webview_layout. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which reach inflateInternal or the ViewDataBinding bind method. A subclass
 * supplies the views through the constructor after locating them in the tree.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.web.X5WebView;
import com.dralano.nut.college.R;

public abstract class ActivityWebviewLayoutBinding extends ViewDataBinding {
  /**
   * Plain View occupying the status bar area.
   */
  @NonNull
  public final View immersionStatusBarView;

  /**
   * Web content view from the shared widget library.
   */
  @NonNull
  public final X5WebView webView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView titleText;

  /**
   * Background view behind the title row; it is a plain View, not an image widget.
   */
  @NonNull
  public final View topBgView;

  /**
   * Assigns the views in the order given. A subclass must pass them in this order, or fields would
   * point at the wrong views.
   */
  public ActivityWebviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View immersionStatusBarView, X5WebView webView, ImageView backIv,
      TextView btnText, TextView titleText, View topBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersionStatusBarView = immersionStatusBarView;
    this.webView = webView;
    this.backIv = backIv;
    this.btnText = btnText;
    this.titleText = titleText;
    this.topBgView = topBgView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_webview_layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityWebviewLayoutBinding>inflateInternal(inflater, R.layout.activity_webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewLayoutBinding>inflateInternal(inflater, R.layout.activity_webview_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ActivityWebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_webview_layout.
    return (ActivityWebviewLayoutBinding)bind(component, view, R.layout.activity_webview_layout);
  }
}
