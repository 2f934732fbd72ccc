/*
 * Checks every HTTP response for account-state codes before the caller sees it. The interceptor
 * proceeds with the request, reads the whole body as text and parses it as an ApiResult. For code
 * 10004, 10005 or 19991 it cancels all pending requests, resets the session and schedules a popup
 * on the main thread. The body is then rebuilt from the same text so the caller can still read it.
 * logout() closes the top page and opens login, and the popup fields and limitLoginShowing stop
 * repeated responses from stacking popups.
 */
package app.login.interceptor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dralano.lib_common.R;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.http.mode.ApiResult;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.login.LoginVerifyBean;
import com.dralano.nut.college.view.LoginActivity;
import com.dralano.nut.college.view.MainActivity;
import com.dralano.nut.college.view.SplashActivity;
import com.dralano.nut.college.widget.popup.ConfirmPopup;
import com.dralano.nut.college.widget.popup.LimitLoginPopup;

import app.file.LogUtils;
import app.client.common.http.HttpManager;
import app.http.json.JsonParser;
import app.navigation.PageNavigator;
import app.account.AccountManager;
import app.startup.ActivityStack;
import app.startup.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoginVerifyInterceptor implements Interceptor {
    public final static String TAG = "LoginVerifyInterceptor";

    /**
     * Popups are created through this main-looper handler, so they run on the UI thread whatever
     * thread performs the network call.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //登录过期弹窗
    public BasePopupView loginPopup;
    //下线提醒弹窗
    public BasePopupView limitPopup;
    /**
     * Set when a 10005 popup is scheduled and cleared only by the LimitLoginPopup callback, so any
     * later 10005 responses are ignored until the user closes that popup.
     */
    public volatile boolean limitLoginShowing = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        //登陆过期拦截


        Request request = chain.request();

        LogUtils.log(TAG, ">>>>>>>>>>>>>>>>> token：" + maskToken(UserPrefs.getInstance().getToken()));
        // The token is logged before the request proceeds, but only in the masked form from
        // maskToken.
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        // A length of -1 means unknown rather than empty, so such bodies still go on to be read
        // and parsed.
        if (responseBody == null || responseBody.contentLength() == 0) {
            //responseBody不存在或为空时直接返回response
            return response;
        }
        String bodyString = null;
        try {
            //获取响应数据, 然后使用原先的字符串构造一个新的ResponseBody
            //1. 先将数据读取为字符串
            bodyString = responseBody.string();
            //2. 获取原响应的内容类型
            MediaType contentType = responseBody.contentType();

            ApiResult<LoginVerifyBean> result = JsonParser.getInstance().fromJson(bodyString, new TypeToken<ApiResult<LoginVerifyBean>>() {
            });
            // Because of the hasToken check, a 10004 that arrives when no token is stored triggers
            // nothing and the response only passes through.
            if (UserPrefs.getInstance().hasToken() && result.getCode() == 10004) {//登录过期
                HttpManager.cancelAll();
                LogUtils.log(TAG, "登录已过期10004 isHasToken：" + UserPrefs.getInstance().hasToken() + " token：" + maskToken(UserPrefs.getInstance().getToken()));
                logout();
                // The 300 ms delay lets logout's page changes finish before the popup attaches to
                // whichever activity is then on top.
                MAIN_HANDLER.postDelayed(()-> showExpiredDialog(), 300);
            } else if (result.getCode() == 10005 && tryBeginLimitLogin()) {//账号被限制
                HttpManager.cancelAll();
                LogUtils.log(TAG, "账号被限制10005 token：" + maskToken(UserPrefs.getInstance().getToken()));
                logout();

                MAIN_HANDLER.postDelayed(() -> showLimitLoginDialog(result.getMsg()), 300);
            }else if(UserPrefs.getInstance().hasToken() && result.getCode() == 19991){//当前账号已在其他设备登录
                HttpManager.cancelAll();
                LogUtils.log(TAG, "19991，当前账号已在其他设备登录 isHasToken：" + UserPrefs.getInstance().hasToken() + " token：" + maskToken(UserPrefs.getInstance().getToken()));
                // Only the session is reset here. The page change through logout() waits until the
                // user confirms the offline popup.
                AccountManager.initSession();
                MAIN_HANDLER.postDelayed(() -> showOfflineDialog(result.getMsg()), 300);
            }

            // Rebuilt with the original content type, so downstream readers get the same text the
            // server sent.
            responseBody = ResponseBody.create(contentType, bodyString);
            //3. 将构造好的ResponseBody重新赋值给response
            return response.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            e.printStackTrace();
            if (bodyString != null) {
                return response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyString)).build();
            }
        }

        // Reached when reading the body throws; the original response object is returned.
        return response;
    }

    private synchronized boolean tryBeginLimitLogin() {
        if (limitLoginShowing) {
            return false;
        }
        limitLoginShowing = true;
        return true;
    }

    /** 日志中不输出 token 内容 **/
    private static String maskToken(String token) {
        // Every non-empty token becomes the same fixed mask, so even its length stays out of the
        // log. Null or empty gives an empty string.
        return token == null || token.isEmpty() ? "" : "******";
    }

    /** 展示登录过期弹窗 **/
    private void showExpiredDialog() {
        // Several requests can return 10004 at once. While the first popup is still showing, later
        // calls return without building another.
        if (loginPopup != null && loginPopup.isShow()) {
            //show
            return;
        }

        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        loginPopup = new XPopup.Builder(currentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new ConfirmPopup(currentActivity, "温馨提示", "您的登录已过期，请重新登录", "", "确定", ContextCompat.getColor(currentActivity, R.color.color_0E85F2), null))
                .show();
    }

    /** 展示下线提醒弹窗 **/
    private void showOfflineDialog(String msg) {
        // The isShow check keeps repeated 19991 responses from stacking offline popups.
        if (limitPopup != null && limitPopup.isShow()) {
            //show
            return;
        }

        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        int blackColor = ContextCompat.getColor(currentActivity, com.dralano.nut.college.R.color.color_E5000000);
        limitPopup = new XPopup.Builder(currentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new ConfirmPopup(currentActivity,
                        "下线提醒", msg, "", currentActivity.getString(com.dralano.nut.college.R.string.i_know), ContextCompat.getColor(currentActivity, R.color.color_0E85F2),
                        () -> LoginVerifyInterceptor.this.logout(), "", null, 16, 14, 14, blackColor, blackColor, 0, 0))
                .show();
    }


    private void logout() {
        // Order matters here: the top page is finished first, and the next check then sees the
        // page beneath it. Main, splash and login pages are never finished here.
        if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)
                && !(ActivityStack.getInstance().getTopActivity() instanceof SplashActivity)
                && !(ActivityStack.getInstance().getTopActivity() instanceof LoginActivity)
        ) {
            //不是主页、启动页或登录页就finish
            ActivityStack.getInstance().finishTop();
        }
        if (!(ActivityStack.getInstance().getTopActivity() instanceof LoginActivity)) {
            //不是登录页
            PageNavigator.openLogin(ActivityStack.getInstance().getTopActivity(), 1);
        }
        AccountManager.initSession();
        // Other components learn of the logout from this bus event, which is posted after the
        // session is reset.
        BusManager.getBus().post(new LogoutEventBean());
    }

    /** 展示账号被限制提示弹窗 **/
    private void showLimitLoginDialog(String msg) {
        LogUtils.log(TAG,"当前activity："+ActivityStack.getInstance().getTopActivity().getLocalClassName());
        LogUtils.log(TAG,"上一页activity："+ActivityStack.getInstance().getPreviousActivity().getLocalClassName());
        // A null or empty message becomes an empty string, so SpannableString always gets non-null
        // text.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        SpannableString spannable = new SpannableString(msg);

        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        new XPopup.Builder(currentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LimitLoginPopup(currentActivity, "限制登录", spannable, () -> {
                    // Clearing the flag here is what lets the next 10005 response show a new
                    // popup.
                    limitLoginShowing = false;
                })).show();
    }
}
