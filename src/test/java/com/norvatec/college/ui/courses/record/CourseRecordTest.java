/*
 * A lecturer opens CourseRecordActivity for course 814, records for two one-second stretches with
 * a page turn between them, stops, and publishes. Each step is confirmed through the latest shown
 * dialog. The test then expects CoursePlayActivity for 814 and reads the course record and its
 * live record back with `thorFirst`. It checks the status, the duration, the page-turn actions,
 * the matching record URL and that the uploaded file is a WAV.
 */
package com.norvatec.college.ui.courses.record;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.ui.play.CoursePlayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 讲师录课(旧版本,树里没有入口,由宿主 start 打开):讲师 9730 打开课程 814 的录课页,两页 PPT;开始录音、讲一会儿翻到第二页、
 * 结束录制,确认发布后录音(wav)经七牛替身上传(凭证取自 Thor qiniu/getToken),课程记下录音地址、时长、翻页动作与已发布状态 3,
 * 播放页读的直播记录同样更新,随后打开课程播放页。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    /**
     * The model is queried for records whose given field equals 814, and the first element of
     * "data" is returned. An empty result makes `getJSONObject(0)` throw JSONException.
     */
    private static JSONObject thorFirst(String model, String field) throws Exception {
        return new JSONObject(OlderTestSupport.post("thor/" + model + "/get",
                "{\"queryRequest\":{\"conditions\":[{\"func\":\"EQ\",\"field\":\"" + field + "\",\"values\":[814]}]}}")).getJSONArray("data").getJSONObject(0);
    }

    /** 讲 millis 毫秒:真实时间过去(麦克风按实时给声音),主线程的时钟随之走过。 */
    private static void talk(long millis) {
        // `await` lets real time pass so the microphone delivers that much audio. `pass` then
        // moves the main-thread clock by the same amount, so both clocks agree. Two calls of 1000
        // give at least 2000 ms, which is what the duration check requires.
        long end = System.currentTimeMillis() + millis;
        await("talking", () -> System.currentTimeMillis() > end);
        pass(millis);
    }

    @Test
    public void recordTurnPageAndPublish() throws Exception {
        OlderTestSupport.olderLogin("13700200001");
        // The microphone permission is granted on the application before the page opens, so
        // recording does not wait on a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 像宿主的 start …CourseRecordActivity?COURSE_ID=814 那样打开
        CourseRecordActivity page = support.start(CourseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseRecordActivity.class).putExtra("COURSE_ID", 814L));
        // The pager must hold both coursewares and the start button must be visible before
        // recording begins.
        await("coursewares", () -> ((ViewPager) page.findViewById(R.id.ppt_view_pager)).getAdapter().getCount() == 2
                && page.findViewById(R.id.start_btn).getVisibility() == View.VISIBLE);
        assertEquals("开始录制", ((android.widget.TextView) page.findViewById(R.id.start_btn)).getText().toString());
        // 课件图片地址带百分号编码(中文文件名)时,照样按预览尺寸载入
        com.norvatec.college.utils.image.ImageHelper.load(com.dralano.nut.college.TestApp.server.baseUrl() + "download/%E7%AC%AC1%E9%A1%B5.png")
                .remoteSize(200).into(new android.widget.ImageView(page));

        page.findViewById(R.id.start_btn).performClick();
        // The close button appearing is the sign that recording has started.
        await("recording", () -> page.findViewById(R.id.close_record_btn).getVisibility() == View.VISIBLE);
        talk(1000);
        // The page turn falls between the two talks, so the saved actions cover both pages.
        page.findViewById(R.id.ppt_right_btn).performClick();
        talk(1000);
        page.findViewById(R.id.close_record_btn).performClick();
        // `requireNonNull` fails at once if no confirm dialog was shown.
        Objects.requireNonNull(shownDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        await("stopped", () -> page.findViewById(R.id.send_btn).isEnabled() && page.findViewById(R.id.send_btn).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.send_btn).performClick();
        Objects.requireNonNull(shownDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        Intent[] play = new Intent[1];
        // The one-element array lets the lambda hand the matching intent out of the poll.
        await("published", () -> (play[0] = nextStarted()) != null && play[0].getComponent().getClassName().equals(CoursePlayActivity.class.getName()));
        assertEquals(814L, play[0].getLongExtra(CoursePlayActivity.KEY_COURSE_ID, 0));

        JSONObject course = thorFirst("squirrelCourse", "id");
        assertEquals(3, course.getInt("recordStatus"));
        assertTrue(course.toString(), course.getInt("recordDuration") >= 2000);
        // The actions are stored as a JSON string inside the record, so they are parsed a second
        // time.
        JSONObject actions = new JSONObject(course.getString("squirrelCoursewareAction"));
        assertTrue(actions.toString(), actions.has("9300") && actions.has("9301"));
        JSONObject live = thorFirst("squirrelCourseLive", "squirrelCourseId");
        assertEquals(course.getString("recordUrl"), live.getString("recordUrl"));
        // The file is fetched from the URL saved on the live record, which must be the same as the
        // course's URL.
        try (InputStream in = new URL(live.getString("recordUrl")).openStream()) {
            byte[] wav = in.readAllBytes();
            assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
            // 44 is the size of a standard WAV header, so the check requires more than 16000 bytes
            // of content after it.
            assertTrue("wav of " + wav.length + " bytes", wav.length > 44 + 16000);
        }
    }
}
