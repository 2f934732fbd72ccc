/*
 * Sets up a given WebView in its constructor to run scripts, keep DOM storage and fit pages to the
 * view width. It can also install a client that keeps every clicked link inside the same view. The
 * listener is read at click time, so it may be set before or after that client is installed.
 */
package com.norvatec.college.common.config;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页的通用设置:开启脚本与本地存储;链接在本 WebView 内打开,打开前通知监听者
 */
public class WebViewConfig {

    private final WebView webView;
    private OnWebViewClientListener onWebViewClientListener;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewConfig(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes a page laid out wider than the screen open zoomed
        // out to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setOnWebViewClientListener(OnWebViewClientListener onWebViewClientListener) {
        this.onWebViewClientListener = onWebViewClientListener;
    }

    /**
     * 链接默认在本 WebView 内加载
     */
    public void setShouldOverrideUrlLoadingDefault() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener the link still loads; the listener is only told the URL and
                // cannot cancel the load.
                if (onWebViewClientListener != null) {
                    onWebViewClientListener.shouldOverrideUrlLoading(url);
                }
                view.loadUrl(url);
                // Returning true marks the URL as handled here, so no other app is asked to open
                // it; the loadUrl above does the loading.
                return true;
            }
        });
    }

    public interface OnWebViewClientListener {
        void shouldOverrideUrlLoading(String url);
    }
}
