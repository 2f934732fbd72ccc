/*
 * Drives the phone-number change end to end under Robolectric. The flow runs from the settings row
 * through the login page in its change-phone mode and the verification-code page, and the SMS code
 * is read back from TestApp.server. The `pages` helper tracks started activities, so startNext
 * picks up each page the previous click launched. The second test skips the UI and sends
 * s/user/changephone through the app's own HTTP layer via the private call helper, which blocks
 * with await until a callback fills a one-element array. Each test first logs in with a number of
 * its own.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.bean.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 修改手机号:设置页的手机号一行打开登录页(vercodeType=2),填新号 -> 验证码页(type=2,给新号发码) -> s/user/changephone;
 * 账号的手机号换成新号,设置页随登录事件刷新,s/user/info 也是新号。另:服务端拒绝别人的号和错码。
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    /**
     * Tracks the activities these tests start; finish() in tearDown closes them so no page carries
     * over into the next test.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void changePhoneWithCodeSentToNewPhone() {
        String oldPhone = "13700137104";
        String newPhone = "13700137105";
        AccountTestSupport.login(oldPhone);
        // The old number goes in as the "tel" extra; the later check on settings_phone_value shows
        // the page refreshed to the new number rather than keeping this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("tel", oldPhone);
        SettingsActivity settings = pages.start(SettingsActivity.class, intent);

        settings.findViewById(R.id.settings_phone_layout).performClick();
        // startNext takes the activity the click launched; the title check confirms the login page
        // opened in change-phone mode and not as plain sign-in.
        LoginActivity login = pages.startNext(LoginActivity.class);
        assertEquals("修改手机号", ((TextView) login.findViewById(R.id.login_title)).getText().toString());
        ((EditText) login.findViewById(R.id.login_input_phone_num_edit)).setText(newPhone);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        // Confirming the popup sends the code request and moves on; type 2 on the verification
        // page means the code goes to the new number.
        shownDialog().findViewById(R.id.common_center_popup_confirm_btn).performClick();
        GetVerificationCodeActivity verify = pages.startNext(GetVerificationCodeActivity.class);
        assertEquals(2, verify.type);

        // The SMS is produced asynchronously, so wait until the server has recorded a code for the
        // new number before typing it.
        await("sms code", () -> TestApp.server.lastSmsCode(newPhone) != null);
        ((EditText) verify.findViewById(R.id.editCode)).setText(TestApp.server.lastSmsCode(newPhone));
        verify.findViewById(R.id.verification_code_btn).performClick();
        // Success is judged by UserPrefs holding the new number; afterwards both pages must be
        // finishing and settings must already show the new number without being reopened.
        await("phone changed", () -> newPhone.equals(UserPrefs.getInstance().getTel()));
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(newPhone, ((TextView) settings.findViewById(R.id.settings_phone_value)).getText().toString());
        // call returns the tel from the response, so this confirms the server-side account itself
        // now carries the new number.
        assertEquals(newPhone, call("s/user/info", new String[0]));
    }

    @Test
    public void changePhoneRefusesTakenPhoneAndWrongCode() {
        AccountTestSupport.login("13700137106");
        // 13800138000 belongs to another account, so the server answers with error code 1,
        // formatted by call as "code message".
        assertEquals("1 该手机号已被其他账号使用", call("s/user/changephone", "newphone", "13800138000", "vercode", "1234"));

        String phone = "13700137107";
        // A one-element array lets the anonymous callback report back to the polling await.
        boolean[] sent = {false};
        // Requests a type-2 code for the target number directly, as the verification page would,
        // so a real code exists on the server.
        HttpManager.send(new ApiRequest("s/sms/getappsmscode").param("phone", phone).param("type", "2"))
                .enqueue(new HttpCallback<DataBean>() {
                    @Override
                    public void onSuccess(DataBean data) {
                        sent[0] = true;
                    }
                });
        await("sms code", () -> sent[0]);
        String code = TestApp.server.lastSmsCode(phone);
        // Adds 1 modulo 10000 and pads to four digits, so the wrong code differs from the real one
        // but keeps its shape, e.g. "9999" becomes "0000" and "0123" becomes "0124".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        assertEquals("1 验证码错误", call("s/user/changephone", "newphone", phone, "vercode", wrong));
        // The correct code still succeeds after a failed attempt, and the answer's tel is the new
        // number.
        assertEquals(phone, call("s/user/changephone", "newphone", phone, "vercode", code));
    }

    /** 经应用的网络层发请求:成功时返回回答里的 tel(无则 ""),失败时返回 "错误码 提示"。 */
    private static String call(String path, String... params) {
        ApiRequest request = new ApiRequest(path);
        // params is read as key, value pairs, so callers pass an even count.
        for (int i = 0; i < params.length; i += 2) request.param(params[i], params[i + 1]);
        String[] answer = {null};
        HttpManager.send(request).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // Success without a tel becomes "" rather than null, because null is the "not
                // answered yet" value that await is watching.
                answer[0] = data == null || data.getTel() == null ? "" : data.getTel();
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[0] = code + " " + msg;
            }
        });
        // Blocks until either callback fires; the path doubles as await's label.
        await(path, () -> answer[0] != null);
        return answer[0];
    }
}
