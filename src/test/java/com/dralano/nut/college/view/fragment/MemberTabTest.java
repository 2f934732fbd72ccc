package com.dralano.nut.college.view.fragment;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.bean.MemberSpecialAreaBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.view.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.user.info.AccountUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会员标签:未登录时列出会员信息、商品、协议、权益、须知;会员登录后刷新,列出商品、公开课回放与专属课程。
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTabTest {

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper runs queued main-thread work, which lets async results reach the
        // adapter between checks.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that turned true at the deadline still
        // counts.
        return condition.getAsBoolean();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(TestApp.server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<Integer> rowTypes(RecyclerView rv) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) types.add(rv.getAdapter().getItemViewType(i));
        return types;
    }

    @Test
    public void goodsWhenLoggedOutThenPlaybackAndCoursesForMember() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.main_tab_layout)).setCurrentTab(1);
        RecyclerView rv = activity.findViewById(R.id.member_rv);
        // Rows only appear after the data arrives and layout runs.
        assertTrue(await(() -> rv.getChildCount() > 0));
        // While logged out, the list has five rows with view types 1 to 5 in order.
        assertEquals(List.of(1, 2, 3, 4, 5), rowTypes(rv));

        // 会员账号登录(如登录页那样保存用户信息)
        get("s/sms/getappsmscode?phone=13800138000");
        String login = get("s/member/login?mode=sms&phone=13800138000&code=" + TestApp.server.lastSmsCode("13800138000"));
        // Takes the data object from the login JSON and stores it through AccountUtils without
        // going through the login UI.
        AccountUtils.saveUserInfo(new Gson().fromJson(JsonParser.parseString(login).getAsJsonObject().get("data"), UserInfoBean.class));
        // The refresh reloads the tab using the stored user.
        activity.memberFragment.binding.refreshLayout.autoRefresh(); // 下拉刷新
        // A type 7 row appearing marks the member content as loaded.
        assertTrue(await(() -> rowTypes(rv).contains(7)));
        // The member view has three rows. Index 2 is the type 7 row, which carries the exclusive
        // courses read below.
        assertEquals(List.of(2, 6, 7), rowTypes(rv));
        MemberSpecialAreaBean courses = activity.memberFragment.memberAdapter.getData().get(2);
        // This member already has 4 exclusive courses and one pick left in selectNum.
        assertEquals(4, courses.memberExclusiveCourseList.size());
        assertEquals(1, courses.selectNum);
    }
}
