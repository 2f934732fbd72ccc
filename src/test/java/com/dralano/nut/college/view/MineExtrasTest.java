/*
 * Covers two pages reached from the mine tab, each test logged in first. The learning-record test
 * saves a play record through the API, opens the record list, and checks that tapping its only row
 * opens SingleClassDetailsActivity at the saved position. The coin test opens
 * AccountBalanceActivity with an icon extra and waits for six top-up options. It selects the
 * second option, checks that the pay button shows that price, and checks that clicking it only
 * shows a toast.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.AccountBalanceIconsAdapter;
import com.dralano.nut.college.adapter.LearningRecordAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.client.common.http.request.ApiRequest;
import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的:学习记录列出看过的单节课(点开回到看到的位置);坚果币页列出充值档位,选中一档后“去购买”显示价格,点它只提示去支付。
 */
@RunWith(RobolectricTestRunner.class)
public class MineExtrasTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void learningRecordOpensTheLessonAtItsPosition() {
        AccountTestSupport.login("13700137502");
        Map<String, String> played = new HashMap<>();
        played.put("course_id", "101");
        played.put("position", "90");
        // Saving the record first gives the list exactly one row; the first value of call's result
        // must be 0.
        assertEquals(0, AccountTestSupport.call(new ApiRequest("s/study/saveRecord").params(played))[0]);

        PageNavigator.openLearningRecord(RuntimeEnvironment.getApplication());
        LearningRecordActivity page = pages.startNext(LearningRecordActivity.class);
        RecyclerView list = page.findViewById(R.id.learning_record_list);
        LearningRecordAdapter adapter = (LearningRecordAdapter) list.getAdapter();
        // Rows arrive by request, so the count is awaited before tapping.
        await("records", () -> adapter.getData().size() == 1);
        pass(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(SingleClassDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("course_id", 0));
        // The saved position 90 arrives as 90_000 in playPosition, multiplied by 1000 on the way.
        assertEquals(90_000, opened.getIntExtra("playPosition", 0));
    }

    @Test
    public void nutCoinPackSelectedThenPayOnlyToasts() {
        AccountTestSupport.login("13700137502");
        AccountBalanceActivity page = pages.start(AccountBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountBalanceActivity.class).putExtra("icon", "120"));
        TextView pay = page.findViewById(R.id.account_balance_pay_btn);
        // The balance shown is the icon extra passed in the intent.
        assertEquals("120", ((TextView) page.findViewById(R.id.account_balance_nut_coin_value)).getText().toString());
        // Pay stays disabled until an option is selected.
        assertFalse(pay.isEnabled());
        RecyclerView list = page.findViewById(R.id.account_balance_pay_icon_list);
        AccountBalanceIconsAdapter adapter = (AccountBalanceIconsAdapter) list.getAdapter();
        await("s/order/geticons", () -> adapter.getData().size() == 6);
        pass(100);
        // Position 1 is the second of the six options, whose price is 30.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(pay.isEnabled());
        // The expected label has two spaces before the price, and the text must match exactly.
        assertEquals("去购买  ￥30", pay.getText().toString());
        pay.performClick();
        pass(100);
        // Paying goes no further than this toast; pass(100) lets it show.
        assertEquals("去支付", ShadowToast.getTextOfLatestToast());
    }
}
