package com.norvatec.college;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.AppHost;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.wxapi.WXEntryActivity;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.helper.AppDBHelper;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.WebViewActivity;
import com.norvatec.college.ui.main.MainActivity;
import com.norvatec.college.ui.main.account.MyAccountActivity;
import com.norvatec.college.ui.splash.SplashActivity;
import com.norvatec.college.ui.user.login.LoginActivity;
import com.norvatec.college.ui.user.mod.UserInfoModActivity;
import com.norvatec.college.ui.user.register.RegisterActivity;
import com.norvatec.college.utils.WaterMarkBg;
import com.norvatec.college.widget.update.UpdateAPKDialog;
import com.norvatec.college.widget.update.UpdateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Objects;

import stubserver.ServerConfig;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 旧版本(com.norvatec.college)从它的启动页起:跳过与链接、隐私同意与存储权限(一天至多一次)、更新、验证码登录
 * (短信/语音,拒绝空的或错的手机号与验证码)、补全资料、注册、设备绑定(付费账号一台设备,经微信重绑,半年一次,
 * 主页 10 分钟复查)、主页三个标签、水印与网页。对进程内的后端替身;手机号 1370016xxxx。
 */
@RunWith(RobolectricTestRunner.class)
public class OlderVersionTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @Before
    public void setUp() {
        // App 在第一个页面登记时取上下文并初始化配置,数据库与下载服务随之打开;每个测试是新的 Application
        ReflectionHelpers.setStaticField(App.class, "context", null);
        ReflectionHelpers.setStaticField(AppDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(CourseCacheHelper.class, "courseDownloader", null);
        ReflectionHelpers.setStaticField(CourseCacheHelper.class, "bound", false);
        ReflectionHelpers.setStaticField(OnlineConfig.class, "instance", null);
        ReflectionHelpers.setField(AccountHelper.getInstance(), "account", null);
        ReflectionHelpers.setField(AccountHelper.getInstance(), "operator", null);
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    /** 让时钟走 millis(下拉刷新的动画、延时任务) */
    private static boolean pass(long millis) {
        AccountTestSupport.pass(millis);
        return true;
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        pass(100);
    }

    private static void text(Activity page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    private static String shown(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 当前弹窗里文字为 label 的按钮 */
    private static void clickDialog(String label) {
        Dialog dialog = shownDialog();
        for (int id : new int[]{R.id.dialog_confirm_tv, R.id.dialog_cancel_tv, R.id.dialog_confirm_btn}) {
            TextView button = dialog.findViewById(id);
            if (button != null && label.contentEquals(button.getText())) {
                button.performClick();
                pass(100);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static String dialogMessage() {
        return ((TextView) Objects.requireNonNull(shownDialog()).findViewById(R.id.dialog_message_tv)).getText().toString();
    }

    private <T extends Activity> T awaitPage(Class<T> cls) {
        Object[] page = {null};
        await(cls.getSimpleName(), () -> (page[0] = pages.startNextIfAny(cls)) != null);
        return cls.cast(page[0]);
    }

    /** 登录页上同意隐私并拒绝存储权限说明 */
    private static void consent() {
        clickDialog("同意");
        clickDialog("拒绝");
    }

    /** 在登录(或注册)页用验证码登录,等下一个页面 */
    private <T extends Activity> T login(Activity page, String phone, boolean voice, Class<T> next) {
        String old = TestApp.server.lastSmsCode(phone);
        text(page, R.id.phone_edt, phone);
        click(page, voice ? R.id.captcha_voice_btn : R.id.captcha_msg_btn);
        await("code", () -> TestApp.server.lastSmsCode(phone) != null && !TestApp.server.lastSmsCode(phone).equals(old));
        text(page, R.id.checkcode_edt, TestApp.server.lastSmsCode(phone));
        ((CheckBox) page.findViewById(R.id.login_agree_checkbox)).setChecked(true);
        click(page, R.id.login_btn);
        return next == null ? null : awaitPage(next);
    }

    /** 新手机号:登录后补全资料,进主页 */
    private MainActivity newUser(Activity page, String phone, String name) {
        UserInfoModActivity mod = login(page, phone, false, UserInfoModActivity.class);
        click(mod, R.id.commit_btn);
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        text(mod, R.id.realname_text_view, name);
        click(mod, R.id.commit_btn);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(mod, R.id.sex_text_view);
        RecyclerView menu = Objects.requireNonNull(shownDialog()).findViewById(R.id.recyclerview);
        menu.getChildAt(1).performClick();
        assertEquals("女", shown(mod, R.id.sex_text_view));
        click(mod, R.id.commit_btn);
        return awaitPage(MainActivity.class);
    }

    /** 测试代码像运营后台那样写 Thor 表(付费流水、别处的设备) */
    public static void thorAdd(String model, String fields) throws Exception {
        assertTrue(OlderTestSupport.post("thor/" + model + "/add", "{\"addRequests\":[{\"fields\":" + fields + "}]}").contains("\"status\":200"));
    }

    private static void paidWithDeviceElsewhere(long uid, String wxUnionid) throws Exception {
        thorAdd("squirrelCashFlow", "{\"squirrelMemberId\":" + uid + ",\"money\":99,\"status\":1,\"type\":1}");
        thorAdd("squirrelUserDevice", "{\"userId\":" + uid + ",\"deviceId\":\"t14-other\",\"deviceName\":\"Other 1\",\"deviceType\":1,\"bindStatus\":1,\"bindTime\":"
                + System.currentTimeMillis() / 1000 + (wxUnionid == null ? "" : ",\"wxUnionid\":\"" + wxUnionid + "\",\"wxNickname\":\"旧微信\"") + "}");
    }

    /** 启动页:跳过上倒数,跳过进登录页(首次先同意隐私),不跳过时倒数完只进一次,先离开则不进;链接 squirrel://main?mainTab=course&courseTab=theme 登录后打开课程标签的专题页 */
    @Test
    public void splashSkipAndSchemeLinkOpenCourseThemeAfterLogin() {
        SplashActivity splash = pages.start(SplashActivity.class, null);
        assertEquals("1.0.0", shown(splash, R.id.splash_version));
        assertTrue(shown(splash, R.id.skip_tv).matches("\\ds跳过"));
        click(splash, R.id.skip_tv);
        LoginActivity login = pages.startNext(LoginActivity.class);
        consent();
        pages.start(SplashActivity.class, null);
        pass(3000);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        pass(3000);
        assertNull(nextStarted());

        pages.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("squirrel://main?mainTab=course&courseTab=theme"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        login = pages.startNext(LoginActivity.class);
        MainActivity main = newUser(login, "13700160101", "链接甲");
        pass(500);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
    }

    /** 隐私同意后存储权限说明:当天再开登录页不再问;授权后查更新,新版本弹 UpdateAPKDialog(本机版本在强制更新列表里时不给"下次提醒"),从替身下载、核对 md5 后交给安装器 */
    @Test
    public void consentPermissionOncePerDayAndUpdateDownload() {
        ServerConfig.set(TestApp.server, "android_squirrel_version", "versionCode", 2);
        ServerConfig.set(TestApp.server, "android_squirrel_version", "isNextUpdate", 1);
        ServerConfig.set(TestApp.server, "android_squirrel_version", "forceUpdateVersions", "0,1,2");
        ReflectionHelpers.setStaticField(UpdateHelper.class, "hasUpdateChecked", false);
        try {
            LoginActivity login = pages.start(LoginActivity.class, null);
            clickDialog("同意");
            assertTrue(dialogMessage().startsWith("需要获取读写您外部存储的权限"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            clickDialog("授权");
            await("update dialog", () -> shownDialog() instanceof UpdateAPKDialog);
            // 本机版本 1 在强制更新列表的中间:强制更新,不给"下次提醒"
            assertEquals(View.GONE, shownDialog().findViewById(R.id.dialog_update_apk_temporarily_ignore_text).getVisibility());
            // 没有安装权限时先去授权,随后重新检查,更新框再弹出
            Dialog first = shownDialog();
            shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(false);
            first.findViewById(R.id.dialog_update_apk_update_text).performClick();
            pass(100);
            assertTrue(dialogMessage().startsWith("无安装权限"));
            clickDialog("去授权");
            await("update dialog again", () -> shownDialog() instanceof UpdateAPKDialog && shownDialog() != first);
            shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
            shownDialog().findViewById(R.id.dialog_update_apk_update_text).performClick();
            Intent[] install = {null};
            await("install", () -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());

            pages.start(LoginActivity.class, null);
            assertNull(shownDialog());
        } finally {
            ServerConfig.restore(TestApp.server);
        }
    }

    /** 验证码登录的拒绝:空手机号、错手机号、空验证码、未同意协议、错验证码;短信登录新用户补全资料进主页,再以语音验证码登录直接进主页 */
    @Test
    public void captchaLoginRefusalsProfileThenVoiceLogin() {
        LoginActivity login = pages.start(LoginActivity.class, null);
        consent();
        click(login, R.id.captcha_msg_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        text(login, R.id.phone_edt, "1370016");
        click(login, R.id.captcha_voice_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        text(login, R.id.phone_edt, "13700160102");
        click(login, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        text(login, R.id.checkcode_edt, "0000");
        click(login, R.id.login_btn);
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.login_agree_checkbox)).setChecked(true);
        click(login, R.id.login_btn);
        await("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity main = newUser(login, "13700160102", "登录乙");
        long uid = AccountHelper.getInstance().getUid();
        assertTrue(uid > 9105);
        main.finish();
        main = login(pages.start(LoginActivity.class, null), "13700160102", true, MainActivity.class);
        assertEquals(uid, AccountHelper.getInstance().getUid());
    }

    /** 注册页(RegisterActivity)走同一流程:新手机号注册后补全资料进主页 */
    @Test
    public void registerThenCompleteProfile() {
        LoginActivity login = pages.start(LoginActivity.class, null);
        consent();
        click(login, R.id.register_btn);
        RegisterActivity register = pages.startNext(RegisterActivity.class);
        newUser(register, "13700160103", "注册丙");
        assertEquals("注册丙", AccountHelper.getInstance().getAccount().getRealName());
    }

    /** 付费账号已绑别的设备(未绑微信):丢失 -> 绑定 -> 微信授权后在本机登录 */
    @Test
    public void paidAccountRebindsThroughWechat() throws Exception {
        LoginActivity login = pages.start(LoginActivity.class, null);
        consent();
        newUser(login, "13700160104", "设备丁");
        paidWithDeviceElsewhere(AccountHelper.getInstance().getUid(), null);
        login = pages.start(LoginActivity.class, null);
        login(login, "13700160104", true, null);
        await("new device dialog", () -> shownDialog() != null);
        assertTrue(dialogMessage().startsWith("检测到在新设备上登录，您需要在原设备【Other 1】上绑定微信"));
        clickDialog("丢失");
        clickDialog("绑定");
        AppHost.wechatAuthorized("t14-wechat");
        awaitPage(WXEntryActivity.class);
        awaitPage(MainActivity.class);
    }

    /** 主页每 10 分钟复查绑定:账号已绑到别的设备时提示;半年内绑过微信的设备不能重绑,登录给出客服联系方式 */
    @Test
    public void deviceRecheckOnMainAndRebindOncePerHalfYear() throws Exception {
        LoginActivity login = pages.start(LoginActivity.class, null);
        consent();
        MainActivity main = newUser(login, "13700160105", "设备戊");
        paidWithDeviceElsewhere(AccountHelper.getInstance().getUid(), "t14-union");
        main.finish();
        pages.start(MainActivity.class, null);
        await("recheck", () -> shownDialog() != null && dialogMessage().contains("账号已绑定手机Other 1，请用该设备登录。"));

        login = pages.start(LoginActivity.class, null);
        login(login, "13700160105", true, null);
        await("refusal", () -> shownDialog() != null && dialogMessage().contains("半年内只能重绑一次"));
        assertTrue(dialogMessage().contains("客服电话："));
    }

    /** 主页三个标签:首页(轮播、试听课、三个体系课、三个专题)、课程(体系/专题两页)、我的(我的账户、隐私、客服、关于、退出),每页有 uid 水印 */
    @Test
    public void mainTabsWatermarkAndWebPages() {
        LoginActivity login = pages.start(LoginActivity.class, null);
        consent();
        MainActivity main = newUser(login, "13700160106", "主页己");
        long uid = AccountHelper.getInstance().getUid();
        await("home", () -> pass(200) && ((RecyclerView) main.findViewById(R.id.course_theme_recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.package_course_recycler_view)).getAdapter().getItemCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.view_carouse_dot)).getChildCount());
        assertEquals("即刻种植的适应证", shown(main, R.id.audition_course_name_text_view));
        ViewGroup content = main.findViewById(android.R.id.content);
        View mark = content.getChildAt(content.getChildCount() - 1);
        assertTrue(mark.getBackground() instanceof WaterMarkBg);
        assertEquals("[" + uid + "]", String.valueOf((Object) ReflectionHelpers.getField(mark.getBackground(), "labels")));

        click(main, R.id.navigation_course);
        await("course pages", () -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() == 2);

        click(main, R.id.navigation_mine);
        await("mine", () -> pass(200) && main.findViewById(R.id.user_name_tv) != null && "主页己".equals(shown(main, R.id.user_name_tv)));
        click(main, R.id.account_text_view);
        MyAccountActivity account = pages.startNext(MyAccountActivity.class);
        assertEquals(String.valueOf(uid), shown(account, R.id.account_uid_text_view));
        click(account, R.id.account_mod_text_view);
        UserInfoModActivity mod = pages.startNext(UserInfoModActivity.class);
        assertEquals("主页己", shown(mod, R.id.realname_text_view));
        assertEquals("女", shown(mod, R.id.sex_text_view));
        click(main, R.id.privacy_text_view);
        assertEquals("https://h5.sample-host.example/privacy.html", pages.startNext(WebViewActivity.class).getIntent().getStringExtra("URL"));
        click(main, R.id.about_text_view);
        assertEquals("file:///android_asset/about.html", nextStarted().getStringExtra("URL"));
        await("online config", () -> pass(100) && "400-820-1234".equals(OnlineConfig.getInstance().getString(OnlineConfig.Key.kfTel)));
        click(main, R.id.contact_text_view);
        assertTrue(dialogMessage().contains("客服电话：400-820-1234"));
        clickDialog("关闭");
        click(main, R.id.exit_text_view);
        clickDialog("确定");
        pages.startNext(LoginActivity.class);
        assertTrue(!AccountHelper.getInstance().hasLogin());
    }
}
