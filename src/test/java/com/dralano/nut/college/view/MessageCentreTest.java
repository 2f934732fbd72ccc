/*
 * Checks the message list and the routing done by MessageReporter.jumpToTarget. A helper asks the
 * server for the unread count through the app's own HttpManager and waits for the answer. The
 * first test compares that count with the list, then taps the unread lesson message. It checks
 * that the message turns read, that SingleClassDetailsActivity opens for course 101, and that the
 * unread count drops by one. The second test calls jumpToTarget once per message type and checks
 * the page started, and that three other calls start nothing.
 */
package com.dralano.nut.college.view;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.MessageAdapter;
import com.dralano.nut.college.bean.MsgDataBean;
import com.dralano.nut.college.bean.MsgUnreadBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.navigation.MessageReporter;
import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 消息中心:列出本人的消息,点一条未读消息即报已读(未读数减一)并打开它指向的页面;
 * MessageReporter.jumpToTarget 按类型打开目标页。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private static final String APP = "com.dralano.nut.college.view.";
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    private static int unread() {
        // Starts at -1 so the wait can tell a real count, 0 included, from no answer; the array
        // lets the callback write to it.
        int[] count = {-1};
        HttpManager.send(new ApiRequest("s/push/msgunread")).enqueue(new HttpCallback<MsgUnreadBean>() {
            @Override
            public void onSuccess(MsgUnreadBean data) {
                count[0] = data.getUnread_cnt();
            }
        });
        await("unread count", () -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndOpensItsLesson() {
        AccountTestSupport.login("13700137501");
        int before = unread();
        PageNavigator.openMessages(RuntimeEnvironment.getApplication());
        MessageActivity page = pages.startNext(MessageActivity.class);
        RecyclerView list = page.findViewById(R.id.message_rv);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        await("messages", () -> adapter.getData().size() > 0);
        assertEquals(before, adapter.getData().size());
        int position = 0;
        while (!adapter.getData().get(position).getTitle().equals("新课上线")) position++;
        MsgDataBean lesson = adapter.getData().get(position);
        assertEquals(0, lesson.is_read());

        // A row must be laid out before findViewHolderForAdapterPosition returns a holder, so the
        // list is scrolled and given 100 ms.
        list.scrollToPosition(position);
        AccountTestSupport.pass(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        // is_read flips on the tap itself, on the same bean object taken from the adapter.
        assertEquals(1, lesson.is_read());
        Intent opened = nextStarted();
        assertEquals(APP + "SingleClassDetailsActivity", opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("course_id", 0));
        // Each check calls unread() again, so the wait lasts until the server reports one fewer.
        await("read reported", () -> unread() == before - 1);
    }

    @Test
    public void jumpToTargetOpensThePageOfEachType() {
        Context context = RuntimeEnvironment.getApplication();
        // Each case gives the type, the id and the expected page. Types 3 and 4 both open
        // CourseDetailsActivity and differ by the type extra: 3 for type 3, 2 for type 4.
        String[][] cases = {{"1", "101", "SingleClassDetailsActivity"}, {"3", "4", "CourseDetailsActivity"},
                {"4", "1", "CourseDetailsActivity"}, {"5", "1", "OfflineCourseDetailsActivity"},
                {"7", "0", "MainActivity"}, {"8", "1", "TeacherDetailsActivity"}, {"10", "0", "CouponsActivity"}};
        for (String[] c : cases) {
            MessageReporter.jumpToTarget(context, c[0], c[1], "", "");
            Intent opened = nextStarted();
            assertEquals("type " + c[0], APP + c[2], opened.getComponent().getClassName());
            if (c[0].equals("3") || c[0].equals("4")) {
                assertEquals(c[0].equals("3") ? 3 : 2, opened.getIntExtra("type", 0));
            }
        }
        // Type 9 passes its url through as the url extra.
        MessageReporter.jumpToTarget(context, "9", "0", "https://h5.example/nut/a.html", "活动");
        assertEquals("https://h5.example/nut/a.html", nextStarted().getStringExtra("url"));
        // 链接为空的网页、未登录时的公开课、未知类型:不打开页面
        MessageReporter.jumpToTarget(context, "9", "0", "", "活动");
        MessageReporter.jumpToTarget(context, "6", "1", "", "");
        MessageReporter.jumpToTarget(context, "2", "1", "", "");
        // One null check covers all three calls above, since none of them queued an intent.
        assertNull(nextStarted());
    }
}
