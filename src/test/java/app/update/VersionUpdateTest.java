/*
 * Robolectric tests for the version-update flow against the backend stub. homeUpdateDialog
 * publishes versionCode 2 (the device has 1) with a given minVersion and forced-version list, then
 * opens MainActivity and waits for UpdateDialog. Each test then checks which buttons show, where
 * the install package is opened, the download and md5 check, or the About page entry; tearDown
 * restores the server config so later tests see the defaults.
 */
package app.update;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.lib_common.http.utils.MD5Utils;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.VersionUpdateBean;
import com.dralano.nut.college.view.AboutUsActivity;
import com.dralano.nut.college.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.startup.UserPrefs;
import stubserver.ServerConfig;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 版本更新:首页启动时 s/config/get 查版本,服务端发布了新版本就弹更新框。可选更新有"跳过/下次再说",
 * 本机版本低于 minVersion 或在 forceUpdateVersions 中则强制更新(只有"立即更新")。安装包从后端替身下载并校验 md5。
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * Config type used to read and change the version settings through s/config/get.
     */
    private static final String TYPE = "android_squirrel_version";
    private final AccountTestSupport pages = new AccountTestSupport();
    private MainActivity main;

    @After
    public void tearDown() {
        pages.finish();
        ServerConfig.restore(TestApp.server);
    }

    /** 服务端发布 versionCode 2(本机为 1),打开首页,等更新框。 */
    private UpdateDialog homeUpdateDialog(int minVersion, String forceUpdateVersions) {
        ServerConfig.set(TestApp.server, TYPE, "versionCode", 2);
        ServerConfig.set(TestApp.server, TYPE, "versionName", "1.0.1");
        ServerConfig.set(TestApp.server, TYPE, "minVersion", minVersion);
        ServerConfig.set(TestApp.server, TYPE, "forceUpdateVersions", forceUpdateVersions);
        // These preferences are set before MainActivity starts, so the first page is the home page
        // that runs the version check.
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        main = pages.start(MainActivity.class, null);
        await("update dialog", () -> shownDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) shownDialog();
        // The dialog shows "V" followed by the published versionName.
        assertEquals("V1.0.1", ((TextView) dialog.findViewById(R.id.update_apk_version_name)).getText().toString());
        return dialog;
    }

    /**
     * The skip and next-time buttons share one expected visibility, while update-now must always
     * be visible.
     */
    private static void assertButtons(Dialog dialog, int skipAndNextTime) {
        assertEquals(skipAndNextTime, dialog.findViewById(R.id.update_apk_skip_this_version).getVisibility());
        assertEquals(skipAndNextTime, dialog.findViewById(R.id.update_apk_next_time).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_apk_now).getVisibility());
    }

    @Test
    public void optionalUpdateDownloadsFromServer() {
        // minVersion 1 with an empty list: the local version 1 is not below 1 and not listed, so
        // the update is optional.
        UpdateDialog dialog = homeUpdateDialog(1, "");
        assertButtons(dialog, View.VISIBLE);

        // 没有装应用市场:立即更新用浏览器打开后端替身上的安装包地址
        dialog.findViewById(R.id.update_apk_now).performClick();
        String apkUrl = TestApp.server.baseUrl() + "download/nut-college-1.0.0.apk";
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apkUrl, browser.getDataString());

        // 应用内下载:文件落到 <extRoot>/nutTooth/apk,md5 与配置相符后交给安装器
        VersionUpdateBean[] bean = {null};
        HttpManager.send(new ApiRequest("s/config/get").param("config_type", TYPE))
                .enqueue(new HttpCallback<VersionUpdateBean>() {
                    @Override
                    public void onSuccess(VersionUpdateBean data) {
                        bean[0] = data;
                    }
                });
        await("version config", () -> bean[0] != null);
        assertEquals(apkUrl, bean[0].getApkUrl());
        // Install permission is granted so AppUpdateHelper goes straight to the installer intent.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUpdateHelper.downloadApk(main, bean[0]);
        Intent[] install = {null};
        // The loop stores each started intent while polling, so the install intent is kept once it
        // appears.
        await("install", () -> (install[0] = nextStarted()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(View.GONE, main.findViewById(R.id.loading_root_view).getVisibility()); // “正在校验...”已收起
        File apk = new File(MyApplication.getApkDir(), "nut-college-1.0.0.apk");
        // The downloaded file must hash to the md5 in the config, the same check made before
        // installing.
        assertEquals(bean[0].getMd5(), MD5Utils.getFileMD5(apk));
    }

    /** 关于我们:关于文字给出已发布的版本,比本机新时显示检查更新,点了再查版本、把安装包地址交给应用市场(没有时交给浏览器)。 */
    @Test
    public void aboutUsOffersNewVersion() {
        // Closing the dialog with next-time leaves the home page free for the tab click.
        homeUpdateDialog(1, "").findViewById(R.id.update_apk_next_time).performClick();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        // Waits for the "mine" page to finish loading its about text before opening About.
        await("about text", () -> main.mineFragment.agreementText != null);
        main.findViewById(R.id.mine_about_us_title).performClick();
        View entry = pages.startNext(AboutUsActivity.class).findViewById(R.id.about_us_has_new_version);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent[] browser = {null};
        await("about's update check", () -> (browser[0] = nextStarted()) != null);
        assertEquals(TestApp.server.baseUrl() + "download/nut-college-1.0.0.apk", browser[0].getDataString());
    }

    @Test
    public void belowMinVersionIsForced() {
        // minVersion 2 is above the local version 1, so the update is forced and skip and
        // next-time are GONE.
        assertButtons(homeUpdateDialog(2, ""), View.GONE);
    }

    @Test
    public void listedVersionIsForced() {
        // The list "1" contains the local version, so the update is forced even though minVersion
        // is 1.
        assertButtons(homeUpdateDialog(1, "1"), View.GONE);
    }
}
