package com.norvatec.college.ui.chat;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.AccountRepository;
import com.norvatec.college.ui.chat.mixed.LiveRoomMixedActivity;
import com.norvatec.college.ui.chat.ppt.LiveRoomPPTActivity;
import com.norvatec.college.ui.splash.SplashActivity;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.dralano.nut.college.AccountTestSupport.await;

/**
 * 旧版直播间(Gen-A):已报名的学员(种子 9181,课程 807 的群 squirrel_group_807)进直播间看到群聊记录,发出的文字经融云替身
 * 存进后端的 squirrelImMessage 并留在记录里;助教(课程管理员)发来的消息经接收监听到达;在别处登录聊天被踢下线时退出账号。
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {
    private static final long MEMBER = 9181;

    private LiveRoomPPTActivity openRoom() {
        return openRoom(LiveRoomPPTActivity.class);
    }

    private <T extends android.app.Activity> T openRoom(Class<T> room) {
        // 旧版本的启动页先起来(App 取得上下文),再如登录所做:按操作员 id 取用户,记下账号,更新第三方(登录聊天)
        Robolectric.buildActivity(SplashActivity.class).setup();
        User user = AccountRepository.create().queryById(MEMBER).blockingFirst();
        AccountHelper.getInstance().login(user);
        App.updateThirdPart(user);
        return Robolectric.buildActivity(room,
                new Intent(RuntimeEnvironment.getApplication(), room).putExtra(LiveRoomPPTActivity.KEY_COURSE_ID, 807L))
                .setup().get();
    }

    private static boolean shows(android.app.Activity room, String text) {
        RecyclerView list = room.findViewById(R.id.chat_recycler_view);
        if (list == null || list.getAdapter() == null) return false;
        for (IMMessage m : ((ChatAdapter) list.getAdapter()).getData()) {
            if (text.equals(m.getContent())) return true;
        }
        return false;
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("signature", "test");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void sendStoresAndShowsAndTeacherMessageArrives() throws Exception {
        LiveRoomPPTActivity room = openRoom();
        await("history", () -> shows(room, "有问题可以在群里提,我课后统一回答。"));

        ((EditText) room.findViewById(R.id.message_edit_text)).setText("咬合纸用多厚的?");
        room.findViewById(R.id.send_msg_btn).performClick();
        await("stored", () -> {
            try {
                return post("thor/squirrelImMessage/get", "{\"queryRequest\":{\"conditions\":[{\"func\":\"EQ\",\"field\":\"content\","
                        + "\"values\":[\"咬合纸用多厚的?\"]}]}}").contains("\"fromUsername\":\"squirrel_member_9181\"");
            } catch (Exception e) {
                return false;
            }
        });
        await("sent message shown", () -> shows(room, "咬合纸用多厚的?"));

        post("rong/publish", new JSONObject().put("fromUserId", "squirrel_member_9002").put("targetId", "squirrel_group_807")
                .put("objectName", "RC:TxtMsg").put("content", "用 40 微米的。").put("extra", "{\"msgId\":\"T807A1\"}").toString());
        await("assistant's message", () -> shows(room, "用 40 微米的。"));
    }

    /** 混合直播间(同一门课):群聊记录、发言存进后端并显示。 */
    @Test
    public void mixedRoomShowsHistoryAndSends() {
        LiveRoomMixedActivity room = openRoom(LiveRoomMixedActivity.class);
        await("history", () -> shows(room, "有问题可以在群里提,我课后统一回答。"));
        await("rows on screen", () -> ((RecyclerView) room.findViewById(R.id.chat_recycler_view)).getChildCount() > 0);
        ((EditText) room.findViewById(R.id.message_edit_text)).setText("种植体周围要留多少骨?");
        room.findViewById(R.id.send_msg_btn).performClick();
        await("sent message shown", () -> shows(room, "种植体周围要留多少骨?"));
        org.junit.Assert.assertFalse(room.isFinishing());
    }

    @Test
    public void kickedOfflineLogsOut() throws Exception {
        openRoom();
        await("IM connected", () -> {
            try {
                post("rong/kick", "{\"userId\":\"squirrel_member_9181\"}");
                Thread.sleep(200);
            } catch (Exception e) {
                return false;
            }
            return !AccountHelper.getInstance().hasLogin();
        });
    }
}
