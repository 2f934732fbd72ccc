package com.dralano.nut.college.view.fragment;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;

import com.dralano.lib_common.http.mode.ApiResult;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.view.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页:各版块从后端替身加载、“换一批”、弹窗队列一次一个。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs before each test, ahead of building any activity, so launch already sees privacy agreed
     * and the first launch done.
     */
    @Before
    public void launchedBefore() {
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
    }

    /** 不经应用,直接问后端替身。 */
    private static <T> T get(String path, TypeToken<ApiResult<T>> type) throws Exception {
        // Opens the URL with the JVM's own connection, bypassing the app's HTTP stack.
        // Try-with-resources closes the reader even if parsing throws.
        try (InputStreamReader in = new InputStreamReader(new URL(TestApp.server.baseUrl() + path).openStream(),
                StandardCharsets.UTF_8)) {
            // The TypeToken supplies the full generic ApiResult<T> type that Gson needs at
            // runtime, since erasure leaves T unknown. Only the data payload is returned.
            return new Gson().<ApiResult<T>>fromJson(in, type.getType()).getData();
        }
    }

    private static HomeFragment openHome() {
        // setup() takes the activity through create, start, resume and visible. The fragment is
        // then read straight from the activity's field.
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // The five sections load asynchronously. Waiting for every one to be non-empty lets later
        // assertions compare sizes without racing the requests.
        await("home sections", () -> !home.bannerList.isEmpty() && home.areaAdapter.getItemCount() > 0
                && home.openAdapter.getData().size() > 0 && home.offlineAdapter.getData().size() > 0
                && home.recommendAdapter.getData().size() > 0);
        return home;
    }

    @Test
    public void sectionsLoadFromStandIn() throws Exception {
        HomeFragment home = openHome();
        List<HomeListBean> banners = get("s/main/slideShowList", new TypeToken<ApiResult<List<HomeListBean>>>() {
        });
        assertEquals(banners.size(), home.bannerList.size());
        // 前 4 个专业加本地的“更多”
        assertEquals(5, home.areaAdapter.getItemCount());
        assertEquals("更多", home.areaAdapter.getItem(4).getName());
        // Recommended courses show one full page of five. The open and offline lists are capped at
        // five but may hold fewer.
        assertEquals(5, home.recommendAdapter.getData().size());
        assertTrue(home.openAdapter.getData().size() <= 5 && home.offlineAdapter.getData().size() <= 5);
        // 未登录不请求本周开课
        assertEquals(null, home.beginsList);
    }

    @Test
    public void changeBatchShowsNextRecommendPage() throws Exception {
        HomeFragment home = openHome();
        // Keeps page 1's first id so the wait below can tell when the adapter has switched to
        // another page.
        int first = home.recommendAdapter.getData().get(0).getId();
        // The click starts the next-page request; the list changes asynchronously.
        home.binding.recommendCourseMore.performClick();
        await("second page", () -> home.recommendAdapter.getData().get(0).getId() != first);
        // Fetches page 2 with page size 5 directly, to learn which course should now lead the
        // list.
        HomeRecommendCourseListBean page2 = get("s/main/recommendCourseList?page=2&page_size=5",
                new TypeToken<ApiResult<HomeRecommendCourseListBean>>() {
                });
        // One click moves the fragment's page counter from 1 to 2.
        assertEquals(2, home.page);
        assertEquals(page2.getData().get(0).getId(), home.recommendAdapter.getData().get(0).getId());
        assertNotEquals(first, home.recommendAdapter.getData().get(0).getId());
    }

    /**
     * ShadowDialog keeps every dialog ever shown, dismissed ones included, so only those still
     * showing are kept.
     */
    private static List<Dialog> showing() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out.add(d);
        }
        return out;
    }

    /** 新用户(本测试专用的手机号)登录,关闭通知权限。 */
    @Test
    public void popupQueueShowsOneAtATime() throws Exception {
        // Logs in the number reserved for this test, so the account is a new user.
        AccountTestSupport.login("13700000501");
        // With notifications disabled on the shadow NotificationManager, the
        // notification-permission prompt becomes one of the queued popups.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);

        openHome();
        // 通知权限、会员权益、应用内消息(未过期的 1 条)、新人优惠券
        List<Integer> seen = new ArrayList<>();
        // Four popups are expected in turn. Each round waits until exactly one dialog is showing,
        // which is the one-at-a-time rule under test.
        for (int n = 0; n < 4; n++) {
            await("popup " + (n + 1), () -> showing().size() == 1);
            Dialog popup = showing().get(0);
            // Each popup kind has its own close button. The first of these ids found in the dialog
            // is clicked and recorded in seen.
            int[] closers = {R.id.confirm_popup_cancel, R.id.image_popup_close, R.id.new_user_register_coupons_close};
            View close = null;
            for (int id : closers) {
                if (close == null && popup.findViewById(id) != null) {
                    close = popup.findViewById(id);
                    seen.add(id);
                }
            }
            // If the dialog holds none of the three ids, close is still null and the test fails
            // here.
            close.performClick();
            // The next popup may already be up right after a close, but there is never more than
            // one, and never the one just closed.
            assertTrue("at most one popup", showing().size() <= 1);
            assertFalse(showing().contains(popup));
        }
        // Waits 300 ms of wall time and drains the main looper, so anything posted after the last
        // close has run before checking that nothing is left.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showing().isEmpty());
        assertTrue(seen.contains(R.id.confirm_popup_cancel) && seen.contains(R.id.new_user_register_coupons_close));
        // Four closes yield four ids: one confirm_popup_cancel, one coupon close and two
        // image_popup_close, for the member-benefit and in-app-message popups.
        assertEquals(2, seen.stream().filter(id -> id == R.id.image_popup_close).count());
    }
}
