/*
 * Robolectric test that the recommendation switch keeps its state through the server. It opens the
 * page from SettingsActivity and waits for the description text, which marks that the server state
 * has loaded. It then turns the switch off and waits for the success toast. Finally it reopens the
 * page from the same settings screen and checks that the fresh page shows the switch off too.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.widget.TextView;

import com.dralano.lib_common.widget.switchs.SwitchView;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 个性化推荐管理:设置 -> 推荐管理,打开时取服务端的开关;拨动后服务端保存,再次打开仍是关闭。
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendManagementTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void switchingOffIsKeptByServer() throws Exception {
        String phone = "13700137101";
        AccountTestSupport.login(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("tel", phone);
        SettingsActivity settings = pages.start(SettingsActivity.class, intent);

        settings.findViewById(R.id.settings_recommend_management).performClick();
        RecommendManagementActivity page = pages.startNext(RecommendManagementActivity.class);
        SwitchView switchView = page.findViewById(R.id.recommend_management_switch_view);
        TextView des = page.findViewById(R.id.recommend_management_des);
        // The switch is read only after the description text appears, the sign used here that
        // loading has finished.
        await("switch loaded", () -> des.getText().length() > 0);
        assertTrue(switchView.isOpened());

        switchView.performClick();
        // Waiting for the toast ties the check to the server's answer rather than to the local
        // toggle alone.
        await("switch set", () -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(switchView.isOpened());

        // 再次打开:显示服务端保存的关闭状态
        Thread.sleep(1100); // 入口一秒内只响应一次
        settings.findViewById(R.id.settings_recommend_management).performClick();
        // A new page instance, so its closed state can only come from what the server returns.
        RecommendManagementActivity again = pages.startNext(RecommendManagementActivity.class);
        TextView des2 = again.findViewById(R.id.recommend_management_des);
        await("switch loaded again", () -> des2.getText().length() > 0);
        assertFalse(((SwitchView) again.findViewById(R.id.recommend_management_switch_view)).isOpened());
    }
}
