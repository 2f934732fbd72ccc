/*
 * Exercises profile editing against the local test server. The first test logs in, opens the mine
 * tab and reaches EditUserInfoActivity. It changes gender in a picker dialog and the name in
 * UserInfoFillingActivity, then reads s/user/info straight from the server to confirm both saves.
 * Last, it waits for the mine tab to show the new name. The second test logs in a user whose isnew
 * is 1, opens the complete-info page, checks which views show, and checks that skip returns to
 * MainActivity with CLEAR_TOP. Two helpers find a view by its text and make a raw GET with the
 * stored token.
 */
package com.dralano.nut.college.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.bean.UserInfoBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.navigation.PageNavigator;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 编辑个人资料:"我的"的编辑 -> 资料页(取选项与资料)-> 性别用选择器、姓名用填写页,各自保存到服务端;
 * 姓名改动让"我的"刷新。新用户(isnew=1)的完善资料页有"跳过",回到首页。
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void editGenderAndNameFromMine() throws Exception {
        AccountTestSupport.login("13700137201");
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        // The tab layout's first child holds the tab views; index 3 is the tab whose mineFragment
        // is awaited next.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        await("user info loaded", () -> main.mineFragment.userInfo != null);
        main.findViewById(R.id.mine_edit).performClick();
        EditUserInfoActivity edit = pages.startNext(EditUserInfoActivity.class);
        // Waits until genderOptions is set and pendingRequests drops to 0, since both options and
        // profile come from requests.
        await("options and info loaded", () -> edit.genderOptions != null && edit.pendingRequests == 0);
        // Opened from mine, back is shown and skip is hidden, the reverse of the new-user page
        // below.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_user_info_back_iv).getVisibility());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.edit_user_info_skip).getVisibility());

        // 性别:选择器里点"女",确定后保存
        edit.findViewById(R.id.edit_user_info_sex_layout).performClick();
        Dialog picker = shownDialog();
        assertNotNull("gender picker", picker);
        // The female option is found by its text anywhere in the dialog's view tree.
        View female = viewWithText(picker.getWindow().getDecorView(), "女");
        assertNotNull(female);
        female.performClick();
        picker.findViewById(R.id.options_picker_confirm).performClick();
        TextView sex = edit.findViewById(R.id.edit_user_info_sex_value);
        // The value label changes only after the save answers, so it is awaited rather than
        // asserted.
        await("gender saved", () -> "女".equals(sex.getText().toString()));

        // 姓名:填写页保存后带着 type/value 回到资料页
        edit.findViewById(R.id.edit_user_info_name_layout).performClick();
        // nextStarted yields only the intent, so the filling page is started by hand from that
        // same intent.
        Intent fillIntent = nextStarted();
        assertEquals(UserInfoFillingActivity.class.getName(), fillIntent.getComponent().getClassName());
        UserInfoFillingActivity fill = pages.start(UserInfoFillingActivity.class, fillIntent);
        ((EditText) fill.findViewById(R.id.user_info_filling_edit)).setText("赵新");
        fill.findViewById(R.id.user_info_filling_save).performClick();
        // isFinishing turns true once the save has answered and the page has finished with its
        // result.
        await("name saved", fill::isFinishing);
        ShadowActivity filled = shadowOf(fill);
        // receiveResult hands the filling page's result code and data to edit, matched by the
        // intent that started it, as onActivityResult would receive them.
        shadowOf(edit).receiveResult(fillIntent, filled.getResultCode(), filled.getResultIntent());
        assertEquals("赵新", ((TextView) edit.findViewById(R.id.edit_user_info_name_value)).getText().toString());

        // Reads the profile back from the server rather than from the app, so the checks prove
        // what was stored; gender 2 is what the female choice saved.
        JsonObject info = JsonParser.parseString(get("s/user/info")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(2, info.get("gender").getAsInt());
        assertEquals("赵新", info.get("real_name").getAsString());
        TextView mineName = main.findViewById(R.id.mine_name);
        // Only the mine tab's own refresh can change this label, so it is awaited.
        await("mine shows the new name", () -> "赵新".equals(mineName.getText().toString()));
    }

    @Test
    public void newUserCanSkipToMain() {
        UserInfoBean user = AccountTestSupport.login("13700137202");
        // isnew 1 marks this number as a new user in the server's data.
        assertEquals(1, user.getIsnew());
        MainActivity main = pages.start(MainActivity.class, null);
        PageNavigator.openCompleteInfo(main, user);
        EditUserInfoActivity edit = pages.startNext(EditUserInfoActivity.class);
        await("options loaded", () -> edit.pendingRequests == 0);
        // The complete-info page swaps back for next and hides the area row.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.edit_user_info_back_iv).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_user_info_next).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.edit_user_info_area_layout).getVisibility());

        edit.findViewById(R.id.edit_user_info_skip).performClick();
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP returns to the existing MainActivity instead of stacking a new one on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals text, or null when none matches. contentEquals compares against the
     * CharSequence without turning it into a String first.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Plain GET to the test server with the login token in a token header. The body is decoded as
     * UTF-8, and the connection is closed even when reading throws.
     */
    private static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        connection.setRequestProperty("token", UserPrefs.getInstance().getToken());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
