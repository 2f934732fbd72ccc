/*
 * Robolectric tests drive the older live-room activities end to end against backend stubs reached
 * through `post`. A user is looked up and logged in through AccountHelper, App.updateThirdPart is
 * called, and then a room activity is built for course 807. After that the tests type, click or
 * inject messages through "rong/..." paths. Each check polls with `await` until one of two places
 * holds the expected message: the ChatAdapter data behind the chat list (`shows`/`shown`), or the
 * squirrelImMessage records on the backend (`stored`). `openRoom` must run SplashActivity before
 * the login, and `enter` expects the account to be logged in already.
 */
package com.norvatec.college.ui.chat;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.AccountRepository;
import com.norvatec.college.ui.chat.mixed.LiveRoomMixedActivity;
import com.norvatec.college.ui.chat.ppt.LiveRoomPPTActivity;
import com.norvatec.college.ui.main.MainActivity;
import com.norvatec.college.ui.splash.SplashActivity;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.norvatec.college.OlderTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 较早一代的旧版直播间:已报名的学员(种子 9181,课程 807 的群 squirrel_group_807)进直播间看到群聊记录,发出的文字经融云替身
 * 存进后端的 squirrelImMessage 并留在记录里,讲师发图片与语音;助教(课程管理员)发来的消息经接收监听到达;在别处登录聊天被踢下线时退出账号,主页提示后回登录页,再登录的账号以自己的身份聊天。
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {
    /**
     * One id serves two purposes: it is the login lookup key, and it forms the backend sender name
     * "squirrel_member_" + id in `stored`. The kick test also posts the literal 9181, so a change
     * here has to be made there as well.
     */
    private static final long MEMBER = 9181;

    private LiveRoomPPTActivity openRoom() {
        return openRoom(LiveRoomPPTActivity.class, MEMBER);
    }

    /**
     * The method is generic so the PPT and mixed rooms share it. `blockingFirst()` waits for the
     * repository to emit the user. If the id is unknown, the call throws instead of returning
     * null. Login has to happen before `enter`, so the room is created with an account already in
     * place.
     */
    private <T extends android.app.Activity> T openRoom(Class<T> room, long member) {
        // 旧版本的启动页先起来(App 取得上下文),再如登录所做:按操作员 id 取用户,记下账号,更新第三方(登录聊天)
        Robolectric.buildActivity(SplashActivity.class).setup();
        User user = AccountRepository.create().queryById(member).blockingFirst();
        AccountHelper.getInstance().login(user);
        return enter(room, user);
    }

    /**
     * Unlike `openRoom`, this skips the splash screen and the login. It is used for accounts
     * already logged in by `olderLogin`. The intent always carries course 807 under the PPT
     * activity's key, including when the mixed room is built. `setup()` takes the activity through
     * create, start and resume before returning it.
     */
    private static <T extends android.app.Activity> T enter(Class<T> room, User user) {
        App.updateThirdPart(user);
        return Robolectric.buildActivity(room,
                new Intent(RuntimeEnvironment.getApplication(), room).putExtra(LiveRoomPPTActivity.KEY_COURSE_ID, 807L))
                .setup().get();
    }

    /**
     * The match is an exact `equals` on the content, so trailing spaces or a changed punctuation
     * mark will not match.
     */
    private static boolean shows(android.app.Activity room, String text) {
        return shown(room, m -> text.equals(m.getContent()));
    }

    /**
     * This returns false instead of throwing when the list or its adapter is not there yet. That
     * lets `await` poll it from the moment the room opens. The adapter is cast to ChatAdapter, so
     * any other adapter type would throw ClassCastException.
     */
    private static boolean shown(android.app.Activity room, java.util.function.Predicate<IMMessage> message) {
        RecyclerView list = room.findViewById(R.id.chat_recycler_view);
        if (list == null || list.getAdapter() == null) return false;
        for (IMMessage m : ((ChatAdapter) list.getAdapter()).getData()) {
            if (message.test(m)) return true;
        }
        return false;
    }

    /** 点一下再让主线程跑完(ButterKnife 的点击在同一帧里只认第一下) */
    private static void click(android.app.Activity room, int id) {
        room.findViewById(id).performClick();
        com.dralano.nut.college.AccountTestSupport.pass(0);
    }

    /** 后端的 squirrelImMessage 里有该会员发的、合乎条件的消息 */
    private static boolean stored(String condition, long member) {
        try {
            // The condition fragment is spliced in raw, so it must be one valid JSON object. The
            // sender check is a substring test on the whole reply. Any matching record from that
            // member is therefore enough.
            return post("thor/squirrelImMessage/get", "{\"queryRequest\":{\"conditions\":[" + condition + "]}}")
                    .contains("\"fromUsername\":\"squirrel_member_" + member + "\"");
        } catch (Exception e) {
            // Any failure, such as the stub not answering yet or a malformed reply, counts as "not
            // stored yet", so `await` keeps polling.
            return false;
        }
    }

    @Test
    public void sendStoresAndShowsAndTeacherMessageArrives() throws Exception {
        LiveRoomPPTActivity room = openRoom();
        // Waiting for the seeded history first makes sure the room has loaded its messages before
        // anything is typed.
        await("history", () -> shows(room, "有问题可以在群里提,我课后统一回答。"));

        ((EditText) room.findViewById(R.id.message_edit_text)).setText("咬合纸用多厚的?");
        room.findViewById(R.id.send_msg_btn).performClick();
        // Storage is checked before display. The message must reach the backend under this member,
        // not just appear locally.
        await("stored", () -> stored("{\"func\":\"EQ\",\"field\":\"content\",\"values\":[\"咬合纸用多厚的?\"]}", MEMBER));
        await("sent message shown", () -> shows(room, "咬合纸用多厚的?"));

        // The sender 9002 is a different member from the one logged in, so the message can only
        // appear as an incoming one, not as an echo of the member's own send.
        post("rong/publish", new JSONObject().put("fromUserId", "squirrel_member_9002").put("targetId", "squirrel_group_807")
                .put("objectName", "RC:TxtMsg").put("content", "用 40 微米的。").put("extra", "{\"msgId\":\"T807A1\"}").toString());
        await("assistant's message", () -> shows(room, "用 40 微米的。"));
    }

    /** 混合直播间(同一门课):群聊记录、发言存进后端并显示。 */
    @Test
    public void mixedRoomShowsHistoryAndSends() {
        LiveRoomMixedActivity room = openRoom(LiveRoomMixedActivity.class, MEMBER);
        // 课程到来前就点标题打开筛选弹窗:之后的"只看讲师"开关照样生效
        click(room, R.id.toolbar_title_text_view);
        await("history", () -> shows(room, "有问题可以在群里提,我课后统一回答。"));
        // A child count above zero means the RecyclerView has actually laid out rows, not merely
        // received adapter data.
        await("rows on screen", () -> ((RecyclerView) room.findViewById(R.id.chat_recycler_view)).getChildCount() > 0);
        // 讲师简介先收起成三行(点“展开全部...”才展开)
        assertEquals(3, ((TextView) room.findViewById(R.id.user_desc_text_view)).getMaxLines());
        ((EditText) room.findViewById(R.id.message_edit_text)).setText("种植体周围要留多少骨?");
        room.findViewById(R.id.send_msg_btn).performClick();
        await("sent message shown", () -> shows(room, "种植体周围要留多少骨?"));
        // Sending must leave the room open.
        org.junit.Assert.assertFalse(room.isFinishing());
        // The private fields are read by reflection, so renaming `mFilterWindow` or `mFragment`
        // breaks this test at runtime, not at compile time.
        android.widget.PopupWindow filter = org.robolectric.util.ReflectionHelpers.getField(room, "mFilterWindow");
        android.view.View onlyTeacher = filter.getContentView().findViewById(R.id.teacher_filter_switch_button);
        // The first click turns "only teacher" on, which is checked through the fragment. The
        // second click turns it back off.
        onlyTeacher.performClick();
        assertTrue(((ChatFragment) org.robolectric.util.ReflectionHelpers.getField(room, "mFragment")).isOnlyTeacher());
        onlyTeacher.performClick();
    }

    /** 讲师从相册选一张图、录一段语音发出:上传后经融云替身存进 squirrelImMessage(图片 2、语音 3),显示在直播间;自己刚发出的图片在预览里能保存。 */
    @Test
    public void lecturerSendsPictureAndVoice() throws Exception {
        // `olderLogin` logs the lecturer in and returns the user, which `enter` uses without a
        // second login.
        LiveRoomPPTActivity room = enter(LiveRoomPPTActivity.class, com.norvatec.college.OlderTestSupport.olderLogin("13700139901"));
        // The select button exists only in the lecturer's input bar, so its visibility shows that
        // the lecturer layout has loaded.
        await("lecturer's input", () -> room.findViewById(R.id.action_select_btn) != null
                && room.findViewById(R.id.action_select_btn).getVisibility() == android.view.View.VISIBLE);
        java.io.File photo = java.io.File.createTempFile("slide", ".png");
        try (java.io.OutputStream png = new java.io.FileOutputStream(photo)) {
            // The image is a 64×48 ARGB bitmap written as PNG. The quality argument of 100 has no
            // effect for PNG.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        }
        // The file is registered with the Gallery test helper, which returns the content Uri that
        // the pick result will carry.
        android.net.Uri picked = com.dralano.nut.college.Gallery.install().add(photo);
        // The read permission is granted before the pick, so the photo path does not stop at a
        // permission request.
        shadowOf(room).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(room, R.id.action_select_btn);
        click(room, R.id.action_pick_photo_btn);
        // The picker intent is taken from the started-for-result queue and answered with RESULT_OK
        // and the Uri, the way a gallery app would return it.
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // Sender 9001 is the lecturer account logged in above, and type 2 matches the picture type
        // from the class comment.
        await("picture stored", () -> stored("{\"func\":\"EQ\",\"field\":\"messageType\",\"values\":[2]}", 9001));
        // The null check on status keeps the `Integer` from being unboxed when it is null.
        await("picture shown", () -> shown(room, m -> m.getMessageType() == 2 && m.getStatus() != null && m.getStatus() == 0));
        // 预览里保存自己刚发出的图片(预览给的是本地原图)
        RecyclerView list = room.findViewById(R.id.chat_recycler_view);
        ((ChatFragment) room.getSupportFragmentManager().findFragmentById(R.id.main_fragment)).onImagePreview(
                ((ChatAdapter) list.getAdapter()).getData().stream().filter(m -> m.getLocalUri() != null).findFirst().get());
        // This lets the main thread run so the preview DialogFragment is committed and can be
        // found by its tag.
        com.dralano.nut.college.AccountTestSupport.pass(0);
        ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog"))
                .getView().findViewById(R.id.save_btn).performClick();
        // `String.valueOf` turns a null "no toast yet" into a string, so the comparison stays
        // false instead of throwing.
        await("picture saved", () -> "已保存到相册".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        click(room, R.id.input_to_voice_btn);
        click(room, R.id.record_start_or_pause_btn);
        // The clock advances 3000 ms between start and pause, so the recording has that length on
        // the main looper.
        com.dralano.nut.college.AccountTestSupport.pass(3000);
        click(room, R.id.record_start_or_pause_btn);
        click(room, R.id.record_send_btn);
        await("voice stored", () -> stored("{\"func\":\"EQ\",\"field\":\"messageType\",\"values\":[3]}", 9001));
        await("voice shown", () -> shown(room, m -> m.getMessageType() == 3 && m.getStatus() != null && m.getStatus() == 0));
    }

    @Test
    public void kickedOfflineLogsOut() throws Exception {
        // This logs in member 9181 and starts chat under that account, so the kick below has a
        // connected session to hit.
        openRoom();
        // MainActivity has to exist to show the kicked-offline dialog that is checked further
        // down.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The kick is re-posted on each poll because the chat connection may not be up at first. A
        // 200 ms real-time sleep gives the logout a chance to land before `hasLogin` is read.
        // Errors count as "not yet".
        await("IM connected", () -> {
            try {
                post("rong/kick", "{\"userId\":\"squirrel_member_9181\"}");
                Thread.sleep(200);
            } catch (Exception e) {
                return false;
            }
            return !AccountHelper.getInstance().hasLogin();
        });
        // 主页照设备不允许时的做法提示,确认后回登录页
        com.dralano.nut.college.AccountTestSupport.pass(0);
        // The latest dialog is taken as the tip, so no other dialog may appear between the kick
        // and this line.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您已经在其他设备登录", ((TextView) tip.findViewById(R.id.dialog_message_tv)).getText().toString());
        tip.findViewById(R.id.dialog_confirm_tv).performClick();
        // Confirming the tip must close the main page.
        assertTrue(main.isFinishing());
        // 再登录另一个账号(讲师 9001):聊天以它的身份重新登录,发言存在它名下
        LiveRoomPPTActivity room = enter(LiveRoomPPTActivity.class, com.norvatec.college.OlderTestSupport.olderLogin("13700139901"));
        await("history", () -> shows(room, "有问题可以在群里提,我课后统一回答。"));
        ((EditText) room.findViewById(R.id.message_edit_text)).setText("换了账号再问");
        room.findViewById(R.id.send_msg_btn).performClick();
        // The new message must be stored under 9001, not under the member who was kicked.
        await("stored as the new account", () -> stored("{\"func\":\"EQ\",\"field\":\"content\",\"values\":[\"换了账号再问\"]}", 9001));
    }
}
