/*
 * Robolectric tests for the single-field profile pages that PageNavigator opens: a text field, a
 * title picker and the follow-areas tag picker. Each test logs in and asks PageNavigator for a
 * page. It takes the started activity from AccountTestSupport, drives its views and waits for the
 * page to finish. It then checks the returned result and reads the server's copy back through the
 * app's HttpManager. The helpers share one pattern: a callback fills a two-slot array, and answer
 * waits on that array and casts the data.
 */
package com.dralano.nut.college.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.FollowAreasBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资料的单项页(编辑资料页经 PageNavigator 打开):填写姓名、选择职称、关注领域,保存经 s/user/modify 存到服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldsTest {
    /**
     * Tracks the pages started through start and startNext; tearDown calls its finish after every
     * test.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void fillingNameSavesIt() {
        AccountTestSupport.login("13700137201");
        // The title and hint passed here come back as the page's title text and the edit field's
        // hint, and the empty third argument leaves the field blank.
        PageNavigator.toEditTextPage(RuntimeEnvironment.getApplication(), "姓名", "请输入姓名", "", 1, null);
        UserInfoFillingActivity page = pages.startNext(UserInfoFillingActivity.class);
        assertEquals("姓名", ((TextView) page.findViewById(R.id.user_info_filling_title)).getText().toString());
        EditText edit = page.findViewById(R.id.user_info_filling_edit);
        assertEquals("请输入姓名", edit.getHint().toString());

        edit.setText("李雷");
        View save = page.findViewById(R.id.user_info_filling_save);
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving goes through the server, so the test waits for the page to finish before reading
        // the toast and the result.
        await("saved", page::isFinishing);
        assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The page hands back result code 1 with the entered text under the "value" extra;
        // userInfo then confirms the server stored it as real_name.
        assertEquals(1, shadowOf(page).getResultCode());
        assertEquals("李雷", shadowOf(page).getResultIntent().getStringExtra("value"));
        assertEquals("李雷", userInfo().getReal_name());
    }

    @Test
    public void emptyNameIsNotSent() {
        AccountTestSupport.login("13700137202");
        PageNavigator.toEditTextPage(RuntimeEnvironment.getApplication(), "单位名称", "请输入单位名称", "明德口腔", 2, null);
        UserInfoFillingActivity page = pages.startNext(UserInfoFillingActivity.class);
        EditText edit = page.findViewById(R.id.user_info_filling_edit);
        // The third argument to toEditTextPage pre-fills the field.
        assertEquals("明德口腔", edit.getText().toString());

        // 清空(或只剩空格)时保存不可用;点了也不发请求,页面留着
        View save = page.findViewById(R.id.user_info_filling_save);
        edit.setText("  ");
        assertFalse(save.isEnabled());
        edit.setText("");
        assertFalse(save.isEnabled());
        save.performClick();
        // Letting 500 ms pass gives any request time to start; no dialog and a page still open
        // show that the click did nothing.
        pass(500);
        assertNull(AccountTestSupport.shownDialog());
        assertFalse(page.isFinishing());
        // The server's company_name stays empty, so the pre-filled 明德口腔 was only shown, never
        // saved.
        assertEquals("", userInfo().getCompany_name());
    }

    @Test
    public void selectingTitleSavesIt() {
        AccountTestSupport.login("13700137203");
        // Slot 0 receives the options; no onFailure is overridden, so a failed request fills
        // neither slot and the wait in answer cannot succeed.
        Object[] out = new Object[2];
        HttpManager.send(new ApiRequest("s/user/options")).enqueue(new HttpCallback<UserOptionsBean>() {
            @Override
            public void onSuccess(UserOptionsBean data) {
                out[0] = data;
            }
        });
        // The explicit type witness is needed because the result is chained straight into
        // getItems, which leaves the compiler no target type to infer T from.
        List<UserOptionsBean.OptionsBean> titles = ProfileFieldsTest.<UserOptionsBean>answer(out).getItems().getExt_title().getOptions();
        PageNavigator.toSelectOptionPage(RuntimeEnvironment.getApplication(), "请选择职称", titles, "", 3, null);
        SelectTitleActivity page = pages.startNext(SelectTitleActivity.class);
        assertEquals("请选择职称", ((TextView) page.findViewById(R.id.select_title_title)).getText().toString());
        View save = page.findViewById(R.id.select_title_save);
        assertFalse(save.isEnabled());

        RecyclerView list = page.findViewById(R.id.select_title_recycler_view);
        // itemView lets a layout pass run first, so the holder for row 1 exists before it is
        // clicked.
        itemView(list, 1).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        await("saved", page::isFinishing);
        // RESULT_FIRST_USER is 1, the same code the text page returns; the server's title must
        // then equal the name of the option at index 1.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(page).getResultCode());
        assertEquals(titles.get(1).getName(), userInfo().getTitle());
    }

    @Test
    public void followAreasSavesSelectedTags() {
        AccountTestSupport.login("13700137204");
        // 注册后的流程(isNew=1):"开始使用",可跳过;保存后回到首页
        PageNavigator.toSelectTagPage(RuntimeEnvironment.getApplication(), 1, null);
        FollowAreasActivity page = pages.startNext(FollowAreasActivity.class);
        TextView saveButton = page.findViewById(R.id.follow_areas_save);
        assertEquals("开始使用", saveButton.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.follow_areas_skip).getVisibility());
        RecyclerView list = page.findViewById(R.id.follow_areas_rv);
        // The tags arrive from the server after the page opens, so no row is touched until the
        // adapter is non-empty.
        await("tags loaded", () -> list.getAdapter().getItemCount() > 0);
        // Rows 0 and 2 are read before clicking so their names can be compared with what gets
        // saved.
        FollowAreasBean.ItemsBean first = page.adapter.getItem(0);
        FollowAreasBean.ItemsBean third = page.adapter.getItem(2);
        itemView(list, 0).performClick();
        itemView(list, 2).performClick();
        saveButton.performClick();
        await("saved", page::isFinishing);
        // The result joins the chosen names with commas in list order, so rows named A and C give
        // "A,C"; on this new-user path the page also starts MainActivity.
        assertEquals(first.getName() + "," + third.getName(), shadowOf(page).getResultIntent().getStringExtra("tagName"));
        assertEquals("com.dralano.nut.college.view.MainActivity", AccountTestSupport.nextStarted().getComponent().getClassName());

        Object[] out = new Object[2];
        HttpManager.send(new ApiRequest("s/user/tags")).enqueue(new HttpCallback<FollowAreasBean>() {
            @Override
            public void onSuccess(FollowAreasBean data) {
                out[0] = data;
            }
        });
        // Reading s/user/tags back, the rows whose selected field is "1" must be exactly the two
        // clicked, in the server's order.
        FollowAreasBean tags = answer(out);
        List<String> selected = new ArrayList<>();
        for (FollowAreasBean.ItemsBean item : tags.getItems()) {
            if ("1".equals(item.getSelected())) selected.add(item.getName());
        }
        assertEquals(List.of(first.getName(), third.getName()), selected);

        // 再打开(编辑资料里):已关注的显示为选中
        PageNavigator.toSelectTagPage(RuntimeEnvironment.getApplication(), 0, null);
        FollowAreasActivity again = pages.startNext(FollowAreasActivity.class);
        // Opened with 0, the same page labels its button 保存 and marks the saved tags, leaving row
        // 1 unmarked.
        assertEquals("保存", ((TextView) again.findViewById(R.id.follow_areas_save)).getText().toString());
        RecyclerView list2 = again.findViewById(R.id.follow_areas_rv);
        await("tags loaded again", () -> list2.getAdapter().getItemCount() > 0);
        assertTrue(itemView(list2, 0).findViewById(R.id.item_follow_areas_tag).isSelected());
        assertFalse(itemView(list2, 1).findViewById(R.id.item_follow_areas_tag).isSelected());
        assertTrue(itemView(list2, 2).findViewById(R.id.item_follow_areas_tag).isSelected());
    }

    private static View itemView(RecyclerView list, int position) {
        // Lets 100 ms pass so the list lays out; findViewHolderForAdapterPosition returns null for
        // a row not yet laid out, and the itemView access would then throw.
        pass(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fetches the logged-in user's profile from s/user/info; unlike the inline calls, it records a
     * failure as "code msg" in slot 1, so answer fails with the server's error text.
     */
    private static UserInfoBean userInfo() {
        Object[] out = new Object[2];
        HttpManager.send(new ApiRequest("s/user/info")).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                out[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[1] = code + " " + msg;
            }
        });
        return answer(out);
    }

    /** 等应用网络层的回答:out[0] 是 data。 */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Object[] out) {
        // The wait ends as soon as either slot is set; a failure text in slot 1 then makes the
        // assertion fail with that text shown.
        await("answer", () -> out[0] != null || out[1] != null);
        assertEquals(null, out[1]);
        // The cast is unchecked: T comes only from the caller, so a wrong type surfaces as a
        // ClassCastException where the result is used.
        return (T) out[0];
    }
}
