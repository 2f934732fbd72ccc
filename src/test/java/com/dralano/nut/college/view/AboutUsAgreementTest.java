/*
 * Drives the app from the main screen through the About page to the user agreement. It checks the
 * About texts, including that the new-version marker stays hidden, and then waits for the
 * agreement page to load the stub's HTML into the system WebView's shadow.
 */
package com.dralano.nut.college.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的 -> 关于我们(s/common/text t=au 的内容)-> 用户协议:网页页取 s/common/text t=ua 的 html 载入网页控件
 * (X5 内核在此加载不了,SDK 退回系统 WebView)。
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsAgreementTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void aboutUsFromMineOpensUserAgreement() {
        // Both flags are set before MainActivity starts, so it starts as it would after a first
        // launch with the privacy terms agreed.
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        // Waits for the "mine" fragment's agreement text before opening About.
        await("about text", () -> main.mineFragment.agreementText != null);
        main.findViewById(R.id.mine_about_us_title).performClick();

        AboutUsActivity about = pages.startNext(AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.about_us_name)).getText().toString());
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.about_us_version_name)).getText().toString());
        assertEquals("沪ICP备00000000号-1", ((TextView) about.findViewById(R.id.about_us_record_number)).getText().toString());
        // 服务端版本与本机相同:不提示新版本
        assertEquals(View.GONE, about.findViewById(R.id.about_us_has_new_version).getVisibility());

        about.findViewById(R.id.about_us_user_agreement).performClick();
        WebViewActivity web = pages.startNext(WebViewActivity.class);
        assertEquals(web.getString(R.string.user_agreement_title), ((TextView) web.findViewById(R.id.web_view_title)).getText().toString());
        // getView() gives the underlying view, which is cast to android.webkit.WebView so its
        // Robolectric shadow can report what was loaded.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) web.mBinding.webView.getView());
        // The HTML is loaded asynchronously, so the test polls until a loadDataWithBaseURL call is
        // recorded.
        await("agreement html", () -> shadow.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("欢迎使用坚果学院"));
    }
}
