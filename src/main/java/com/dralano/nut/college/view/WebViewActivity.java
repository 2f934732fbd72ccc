/*
 * Shows a web page in an X5 WebView, either loading a given "url" extra directly or fetching
 * agreement HTML from the presenter using the key in extra "t". The title comes from the "title"
 * extra, from a known agreement key, or, when both leave it empty, from the loaded page's own
 * title. The presenter reports back through showAgreement, which renders the HTML locally. The
 * hardware back key steps back through web history before closing, while the back icon closes at
 * once.
 */
package com.dralano.nut.college.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.databinding.ActivityWebviewLayoutBinding;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.core.common.util.ListUtil;
import app.college.contract.AgreementContract;
import app.college.presenter.AgreementPresenter;

public class WebViewActivity extends BaseActivity<ActivityWebviewLayoutBinding, AgreementContract.AgreementView, AgreementPresenter> implements AgreementContract.AgreementView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String agreementKey = getIntent().getStringExtra("t");
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // With no url, "t" selects the agreement. switch on a null String throws, so a launch must
        // pass either url or agreementKey.
        if (ListUtil.isEmpty(url)) {
            // An unknown key leaves the title from the extra, which may let the page title fill in
            // later.
            switch (agreementKey) {
                case "ua": // 用户协议
                    title = getString(R.string.user_agreement_title);
                    break;
                case "pt": // 隐私协议
                    title = getString(R.string.privacy_agreement_title);
                    break;
                case "subscribe_agreement": // 会员协议
                    title = getString(R.string.member_service_agreement_title);
                    break;
                case "purchage": // 购课须知
                    title = getString(R.string.course_purchase_notice);
                    break;
            }
            // The presenter receives the agreement key as header "t".
            HashMap<String, String> headers = new HashMap<>();
            headers.put("t",agreementKey);
            showProgress();
            mPresenter.requestAgreement(headers);
        } else {
            mBinding.webView.loadUrl(url);
        }
        // The chrome client is installed only when no title was found, so a supplied title is
        // never replaced by the page's.
        if (ListUtil.isEmpty(title)) {
            mBinding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String titleStr) {
                    super.onReceivedTitle(webView, titleStr);
                    mBinding.titleText.setText(titleStr);
                }
            });
        } else
            mBinding.titleText.setText(title);
        bindEvents();
    }

    private void bindEvents() {
        // Unlike the hardware back key, the back icon closes the screen without walking web
        // history.
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key whether the view went back or the activity
        // finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.webView.canGoBack())
                mBinding.webView.goBack();
            else
                finishActivity();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void showAgreement(@Nullable CommonAgreementTextBean agreementTextBean) {
        // A null result leaves the view blank.
        if (null != agreementTextBean) {
            // Newlines become <br> so line breaks in the plain text survive in HTML; about:blank
            // serves as the base URL for the local content.
            mBinding.webView.loadDataWithBaseURL("about:blank",
                    mPresenter.wrapHtml(agreementTextBean.getHtml().replaceAll("\n", "<br>")),
                    "text/html;charset=utf-8",
                    "utf-8", null);
        }
    }
}
