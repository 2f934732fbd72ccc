package com.dralano.nut.college.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SingleClassDiscussionAdapter;
import com.dralano.nut.college.bean.SingleClassDiscussionListBean.DataBean;
import com.dralano.nut.college.view.CommentReportActivity;
import com.dralano.nut.college.view.LoginActivity;
import com.dralano.nut.college.view.fragment.singlecourse.SingleCourseCommentsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.client.common.http.request.ApiRequest;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.call;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 单节课讨论:讨论页放在一个普通页面里,像单节课详情页那样以 setCourseState(是否要付费, talk_status, 课程 id)
 * 交给它;列表分页(每页 10 条主帖,回复跟在主帖后),发评论、回复,举报评论,以及登录/购买/讨论区开关的拦截。
 * 课程 101(第 1 讲,免费)的讨论由替身的种子给出:11 条主帖,3 条回复。
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCourseCommentsTest {
    /**
     * Tracks the started pages; tearDown finishes them.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    private SingleCourseCommentsFragment open(boolean needPay, int talkStatus, int courseId) {
        FragmentActivity host = pages.start(FragmentActivity.class, null);
        SingleCourseCommentsFragment fragment = SingleCourseCommentsFragment.newInstance();
        // commitNow runs the transaction at once, so the fragment's view is created before
        // setCourseState is called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setCourseState(needPay, talkStatus, courseId);
        return fragment;
    }

    private static List<DataBean> rows(SingleCourseCommentsFragment fragment) {
        return ((SingleClassDiscussionAdapter) fragment.binding.commentRv.getAdapter()).getData();
    }

    /** 点底部输入栏(或一行)后弹出的输入框里写下内容并发送,等它出现在列表里。 */
    private static void send(SingleCourseCommentsFragment fragment, String text) {
        // Gives the input dialog 200 ms to appear before reading it.
        pass(200);
        Dialog popup = shownDialog();
        ((EditText) popup.findViewById(R.id.single_class_details_comment_et)).setText(text);
        popup.findViewById(R.id.single_class_details_send).performClick();
        // Waits for a row by its content rather than its position, because a new thread lands at
        // the top while a reply lands after its thread.
        await("comment sent", () -> rows(fragment).stream().anyMatch(d -> text.equals(d.getContent())));
        // After sending, no dialog is left showing.
        assertNull(shownDialog());
    }

    private static String shownText(SingleCourseCommentsFragment fragment, int position, int id) {
        RecyclerView list = fragment.binding.commentRv;
        // Scrolling and then waiting 500 ms lets the view holder at that position be created;
        // without it, the lookup returns null for off-screen rows.
        list.scrollToPosition(position);
        pass(500);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesThenCommentAndReply() {
        AccountTestSupport.login("13800138000");
        SingleCourseCommentsFragment fragment = open(false, 1, 101);
        await("page 1", () -> !rows(fragment).isEmpty());
        // 第一页:最新的 10 条主帖(11 到 2),主帖 10 后跟回复 14,主帖 3 后跟回复 12、13
        assertEquals(13, rows(fragment).size());
        // Newest first, so thread 11 leads the page.
        assertEquals(11, rows(fragment).get(0).getId());
        // Index 0 is thread 11 and index 1 is thread 10, so thread 10's reply 14 sits at index 2.
        // The 13 rows are 10 threads plus 3 replies.
        assertEquals(14, rows(fragment).get(2).getId());
        assertEquals(View.VISIBLE, fragment.binding.bottomComment.getVisibility());

        // 滑到底部加载第二页:最早的主帖 1 接在最后
        fragment.binding.commentRv.scrollToPosition(fragment.binding.commentRv.getAdapter().getItemCount() - 1);
        // Reaching the last row loads page 2, which adds only thread 1, for 14 rows.
        await("page 2", () -> rows(fragment).size() == 14);
        // Thread 1 ends up at index 13, the last row.
        assertEquals(1, rows(fragment).get(13).getId());

        // 发评论:新主帖在最上面
        fragment.binding.bottomComment.performClick();
        // Clicking the bottom bar opened the input dialog that send fills in.
        send(fragment, "种植后多久可以戴临时牙？");
        assertEquals("种植后多久可以戴临时牙？", rows(fragment).get(0).getContent());
        assertEquals("种植后多久可以戴临时牙？", shownText(fragment, 0, R.id.single_class_discussion_content));

        // 回复主帖 10(列表第 3 行):回复接在它已有的回复之后,以子评论显示
        fragment.binding.commentRv.scrollToPosition(2);
        // The new thread at the top pushed thread 10 to row 2, so clicking that row opens a reply
        // to it.
        pass(500);
        fragment.binding.commentRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        send(fragment, "谢谢老师解答");
        // Thread 10 is at index 2 and its reply 14 is at index 3, so the new reply lands at index
        // 4, after the existing replies.
        DataBean reply = rows(fragment).get(4);
        assertEquals("谢谢老师解答", reply.getContent());
        // The reply is linked to thread 10 through its main topic id.
        assertEquals(10, reply.getMain_topic_id());
        // Replies are drawn in the child-comment text view, not the main comment view.
        assertEquals("谢谢老师解答", shownText(fragment, 4, R.id.single_class_child_comment_content));
    }

    @Test
    public void reportACommentOpensTheReportPageWhoseSubmitNeedsAReason() {
        AccountTestSupport.login("13800138000");
        SingleCourseCommentsFragment fragment = open(false, 1, 101);
        await("list", () -> !rows(fragment).isEmpty());
        pass(500);
        // The row's more button opens a menu dialog.
        fragment.binding.commentRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.single_class_discussion_more).performClick();
        Dialog menu = shownDialog();
        // 唯一的一项“举报”
        ArrayList<View> found = new ArrayList<>();
        // Finds the menu item by its visible text inside the dialog's decor view.
        menu.getWindow().getDecorView().findViewsWithText(found, "举报", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        CommentReportActivity page = pages.startNext(CommentReportActivity.class);
        RecyclerView reasons = page.findViewById(R.id.comment_report_recycler_view);
        View submit = page.findViewById(R.id.comment_report_submit);
        // Seven report reasons are listed, and submit stays disabled until one is chosen.
        assertEquals(7, reasons.getAdapter().getItemCount());
        assertFalse(submit.isEnabled());
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(submit.isEnabled());
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick(); // 再点一次取消
        assertFalse(submit.isEnabled());
        // Choosing the last reason, at position 6, makes submit usable again; submitting finishes
        // the page.
        reasons.findViewHolderForAdapterPosition(6).itemView.performClick();
        submit.performClick();
        assertTrue(page.isFinishing());
    }

    private static String emptyText(SingleCourseCommentsFragment fragment) {
        // Waits 500 ms so the fragment has applied its course state before the empty-state text is
        // read.
        pass(500);
        return ((TextView) fragment.getView().findViewById(R.id.single_class_discussion_no_pay_text)).getText().toString();
    }

    @Test
    public void writingNeedsLoginPurchaseAndAnOpenDiscussion() {
        // 未登录:列表照常,点输入栏去登录,不弹输入框
        SingleCourseCommentsFragment loggedOut = open(false, 1, 101);
        await("list", () -> !rows(loggedOut).isEmpty());
        loggedOut.binding.bottomComment.performClick();
        // While logged out, the click starts LoginActivity instead of opening the input dialog.
        assertEquals(LoginActivity.class.getName(), AccountTestSupport.nextStarted().getComponent().getClassName());
        assertNull(shownDialog());

        // 要付费的课:不取列表,不给输入栏,提示先购买
        SingleCourseCommentsFragment unpaid = open(true, 1, 102);
        // Course 102 needs payment, so the purchase prompt is shown.
        assertEquals("购买课程后，才可进行讨论哦~", emptyText(unpaid));
        assertEquals(View.GONE, unpaid.binding.bottomComment.getVisibility());
        // No list request is made, so the adapter stays empty.
        assertTrue(rows(unpaid).isEmpty());

        // 讨论区关闭(talk_status 0)
        SingleCourseCommentsFragment closed = open(false, 0, 103);
        // talk_status 0 closes the discussion even though this course needs no payment.
        assertEquals("讨论区已关闭，暂不支持答疑", emptyText(closed));
        assertEquals(View.GONE, closed.binding.bottomComment.getVisibility());
    }

    private static Object[] add(int courseId) {
        // Sends the request through the app's ApiRequest. The assertions read index 0 of the
        // answer as the code and index 1 as the message.
        return call(new ApiRequest("s/topic/add").param("course_id", String.valueOf(courseId)).param("content", "请问老师"));
    }

    /** 服务端同样拦下:未登录 10004,未购买的付费课、讨论区关闭的课都拒绝;免费课登录即可发。 */
    @Test
    public void serverRefusesLoggedOutUnpaidAndClosed() {
        // Without a login, the server answers with code 10004.
        assertEquals(10004, add(102)[0]);
        AccountTestSupport.login("13900139000"); // 会员已过期,未买课程 1
        assertEquals("购买课程后才可参与讨论", add(102)[1]);
        // Code 0 is success: course 201 is a free first lesson, so being logged in is enough.
        assertEquals(0, add(201)[0]); // 课程 2 的第 1 讲免费
        AccountTestSupport.login("13800138000"); // 会员选了课程 1
        // Even the member who picked course 1 is refused when that discussion is closed.
        assertEquals("讨论区已关闭", add(103)[1]);
    }
}
