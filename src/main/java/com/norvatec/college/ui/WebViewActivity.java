/*
 * Shows a URL in a WebView with a toolbar and pull-to-refresh. start packs the URL and an optional
 * title into the Intent; onCreate reads them back, sets the toolbar title if one was given, and
 * otherwise lets page titles fill it in. Loading progress drives the refresh spinner, a swipe
 * reloads the page, and Back walks the WebView history before closing.
 */
package com.norvatec.college.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatec.college.R;
import com.norvatec.college.common.config.WebViewConfig;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.widget.Toolbar;

/**
 * 网页页面:打开 URL(隐私政策、关于、轮播图链接等),有标题时显示该标题,否则显示网页标题;下拉重新加载。
 */
public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String KEY_URL = "URL";
    private static final String KEY_TITLE = "TITLE";
    /**
     * Progress value WebChromeClient reports once a page has finished loading.
     */
    private static final int MAX_PROCESS = 100;

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WebView mWebView;

    public static void start(Context context, String url) {
        // A null title means the page's own title is shown instead.
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mToolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mWebView = findViewById(R.id.web_view);

        Extras extras = getExtras();
        // Final so the anonymous WebChromeClient below can read it.
        final String title = extras.get(KEY_TITLE);
        mToolbar.onNavClickToFinish();
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);

        WebViewConfig viewConfig = new WebViewConfig(mWebView);
        viewConfig.setShouldOverrideUrlLoadingDefault();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                // Page titles are ignored when an explicit title was given, and a title starting
                // with http is skipped so a URL reported as the title never replaces the toolbar
                // text.
                if (TextUtils.isEmpty(title) && webTitle != null && !webTitle.startsWith("http")) {
                    mToolbar.setTitle(webTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Spinner shows for any progress below 100 and hides at 100, e.g. 40 shows it;
                // this covers the first load as well as every reload started by a swipe.
                mSwipeRefreshLayout.setRefreshing(newProgress != MAX_PROCESS);
            }
        });
        // Loaded only after the clients are set, so the first page's title and progress reach the
        // callbacks above.
        mWebView.loadUrl(extras.get(KEY_URL));
    }

    @Override
    public void onRefresh() {
        mWebView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page in the WebView history first; the activity finishes only
        // when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
