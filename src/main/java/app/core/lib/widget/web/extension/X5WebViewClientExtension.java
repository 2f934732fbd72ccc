/*
 * Adapts the X5 kernel's client-extension hooks to a WebViewCallbackClient. Each touch, scroll and
 * over-scroll override passes its arguments straight through and returns the client's result
 * unchanged, so the client alone decides whether an event is consumed.
 */
package app.core.lib.widget.web.extension;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * X5 内核的触摸与滚动扩展回调,转给 WebViewCallbackClient(见 NestedX5WebView)。
 */
public class X5WebViewClientExtension extends ProxyWebViewClientExtension {
    /**
     * Must be non-null, because every override dereferences it without a check.
     */
    private final WebViewCallbackClient callbackClient;

    public X5WebViewClientExtension(WebViewCallbackClient callbackClient) {
        this.callbackClient = callbackClient;
    }

    @Override
    public void invalidate() {
        callbackClient.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return callbackClient.onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return callbackClient.onTouchEvent(event, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return callbackClient.dispatchTouchEvent(event, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        // All ten values, including the touch flag and the view, are forwarded in their original
        // order, so the client sees exactly what the kernel reported.
        return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        // Standard scroll-change values: t is the new vertical offset and oldt the previous one.
        callbackClient.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        callbackClient.computeScroll(view);
    }
}
