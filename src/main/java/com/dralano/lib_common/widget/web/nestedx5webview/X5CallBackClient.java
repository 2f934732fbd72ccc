/*
 * Implements the X5 WebViewCallbackClient by forwarding each touch, scroll and over-scroll
 * callback to the matching super_ method of the held X5WebView, and invalidate to the held view.
 * The View argument each callback receives is ignored, so results always come from the default
 * handling of webView.
 */
package com.dralano.lib_common.widget.web.nestedx5webview;

import android.view.MotionEvent;
import android.view.View;

import com.dralano.lib_common.widget.web.X5WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * X5 内核把触摸与滚动回调交给这里,再转回 WebView 自己的默认处理(super_xxx)。
 */
public class X5CallBackClient implements WebViewCallbackClient {
    /**
     * Used only by invalidate(); it is passed in separately from webView and need not be the same
     * object.
     */
    private final View view;
    private final X5WebView webView;

    public X5CallBackClient(View view, X5WebView webView) {
        this.view = view;
        this.webView = webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return webView.super_onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return webView.super_dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll(View view) {
        webView.super_computeScroll();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return webView.super_onInterceptTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        webView.super_onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void invalidate() {
        view.invalidate();
    }
}
