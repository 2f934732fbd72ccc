/*
 * Verifies a phone number with an SMS code, then either logs in or changes the account's phone
 * number. initView reads the number, the request type and the bind flag, requests a code at once
 * and starts a 60-second resend countdown. The code view feeds the shared code field and enables
 * the submit control only when the code is complete. A type of 2 submits a phone change; any other
 * type submits a login, which carries the WeChat identity fields when the bind flag is set.
 * LoginPresenter reports back through the UserContract.View callbacks. On success these save the
 * user, close the login screens, post a LoginEventBean and navigate onward.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.databinding.ActivityGetVerificationCodeLayoutBinding;
import com.dralano.nut.college.widget.VerificationCodeView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.startup.UserPrefs;
import app.startup.ActivityStack;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.core.common.util.ListUtil;
import app.core.common.util.KeyboardUtils;
import app.file.LogUtils;
import app.main.feature.core.download.DownloadManager;
import app.college.contract.UserContract;
import app.college.presenter.LoginPresenter;
import app.stats.UmengStats;
import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.user.info.AccountUtils;
import app.account.AccountManager;
import app.umlink.PageRouter;

/**
 * 验证码界面
 *
 */
public class GetVerificationCodeActivity extends BaseActivity<ActivityGetVerificationCodeLayoutBinding, UserContract.View, LoginPresenter>
        implements UserContract.View {

    public String phone;
    /**
     * Created once in initView and started on open and on each resend; it is cancelled in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Starts empty and is replaced on every edit by the code view's listener; both submit paths
     * read it.
     */
    public String code = "";
    public int type;
    /**
     * True when the screen is reached from the WeChat bind flow. It switches the login mode, adds
     * the WeChat fields and shows the support contacts. onLoginSuccess resets it after a returning
     * bind login.
     */
    public boolean isBindPhone;

    public String openid;
    public String nickname;
    public String headImgUrl;
    public String unionid;
    public String serviceTel;
    public String serviceWeixin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_verification_code_layout;
    }

    /**
     * view逻辑
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 绑定手机过来的，需要传递微信返回的数据
        phone = getIntent().getStringExtra("phone");
        // A type of 2 routes submit to the phone change; it is also sent as "type" with each code
        // request.
        type = getIntent().getIntExtra("type", 0);
        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
        if (isBindPhone) {
            openid = getIntent().getStringExtra("openid");
            nickname = getIntent().getStringExtra("nickname");
            unionid = getIntent().getStringExtra("unionid");
            headImgUrl = getIntent().getStringExtra("headImgUrl");

            mBinding.groupView.setVisibility(View.VISIBLE);

            serviceTel = UserPrefs.getInstance().getCustomerServiceTel();
            serviceWeixin = UserPrefs.getInstance().getCustomerServiceWechat();
            // Cached support details are used when present. Otherwise they are fetched, and a
            // successful fetch caches them, so later openings skip the request.
            if (ListUtil.isEmpty(serviceTel)) {
                loadAgreementText();
            } else {
                setContactInfo(serviceTel, serviceWeixin);
            }
        } else {
            mBinding.groupView.setVisibility(View.GONE);
        }

        // The number is shown with a fixed +86 prefix.
        mBinding.tipText.setText(MessageFormat.format("+86 {0}", phone));

        if (mBinding.codeInput.getEditText() != null) {
            KeyboardUtils.showKeyboard(mContext, mBinding.codeInput.getEditText());
        }

        // Listeners and the timer are set up before the first request, so the send button is
        // already counting down when the code request goes out.
        bindClicks();
        initCodeWatcher();
        initCountDownTimer();
        requestCode();
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the binding after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any login progress when the screen leaves the foreground, for example when a
        // navigation started by onLoginSuccess covers it.
        dismissProgress();
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
            .statusBarView(R.id.verification_code_immersion_status_bar_view)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init();
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        // Sends the phone number and the request type as a decimal string, for example "2" for a
        // phone change.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("phone", phone);
        map.put("type", Integer.toString(type));

        mPresenter.sendCode(map);
    }

    private void initCountDownTimer() {
        // Sixty one-second ticks; the send button stays disabled until onFinish re-enables it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.sendButton.setEnabled(false);
                mBinding.sendButton.setTextColor(getResources().getColor(R.color.color_C6C6C6));
                // Integer division drops the fraction, so 59400 ms left shows as "59s后可重新发送".
                mBinding.sendButton.setText(String.format("%ss后可重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBinding.sendButton.setEnabled(true);
                mBinding.sendButton.setText(getResources().getString(R.string.resend));
                mBinding.sendButton.setTextColor(getResources().getColor(R.color.color_0E85F2));
            }
        };
    }

    private void initCodeWatcher() {

        // titleText acts as the submit control. It is disabled on any change and enabled only on a
        // complete code, so a partial code cannot be submitted through it.
        mBinding.codeInput.setTextChangedListener(new VerificationCodeView.TextChangedListener() {
            @Override
            public void onCodeChanged(@NotNull String content) {
                code = content;
                mBinding.titleText.setEnabled(false);
            }

            @Override
            public void onCodeComplete(@NotNull String content) {
                code = content;
                mBinding.titleText.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {}
        });
    }

    @SuppressLint("CheckResult")
    private void bindClicks() {
        // 返回
        addSubscription(RxView.clicks(mBinding.backImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            finish();
        }));

        // 提交，登录（type 为 2 时修改手机号）
        addSubscription(RxView.clicks(mBinding.titleText).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            // The type read from the intent picks the request on each submit.
            if (type == 2) {
                submitChangePhone();
            } else {
                submitLogin();
            }
        }));

        // 重新发送
        addSubscription(RxView.clicks(mBinding.sendButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            // Resend is only reachable after the countdown finishes, because onTick keeps the
            // button disabled; the timer then runs again from 60 seconds.
            requestCode();
            startCountDown();
        }));
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        // The progress is hidden by onLoginSuccess, showLoginError or onStop.
        showProgress();

        HashMap<String, String> map = new HashMap<>(13);
        map.put("phone", phone);
        map.put("code", code);
        // "wsms" marks a login that also binds the WeChat identity whose four fields are added
        // below; "sms" is a plain phone login.
        String mode = "sms";
        if (isBindPhone) {
            mode = "wsms";
        }
        map.put("mode", mode);
        if (isBindPhone) {
            map.put("unionid", unionid);
            map.put("nickname", nickname);
            map.put("openid", openid);
            map.put("headimgurl", headImgUrl);
        }
        mPresenter.login(map);
    }

    /**
     * 修改手机号码
     */
    private void submitChangePhone() {
        // The new number is the phone this screen was opened with, and the code is the one typed
        // for it.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("newphone", phone);
        map.put("vercode", code);

        mPresenter.changePhone(map);
    }

    /**
     * 加载协议
     */
    private void loadAgreementText() {
        // 加载客服文本
        HashMap<String, String> params = new HashMap<>();
        // Requests the common text with t=kf and reads the support phone, WeChat id and work time
        // from the reply.
        params.put("t", "kf");
        HttpManager.request(new ApiRequest("s/common/text")
                .params(params))
                .enqueue(new HttpCallback<CommonAgreementTextBean>() {
                    @Override
                    public void onSuccess(CommonAgreementTextBean dataBean) {
                        // 保存服务电话、微信号码和服务时间
                        UserPrefs.getInstance().setCustomerServiceTel(dataBean.getTel());
                        UserPrefs.getInstance().setCustomerServiceWechat(dataBean.getWeixin());
                        UserPrefs.getInstance().setCustomerServiceWorkTime(dataBean.getWorktime());
                        setContactInfo(dataBean.getTel(), dataBean.getWeixin());
                    }

                    @Override
                    public void onFailure(int failCode, String errorMsg) {
                        showFailToast(failCode, errorMsg);
                    }
                });
    }

    private void startCountDown() {
        // Starting again restarts the 60-second window from the beginning.
        countDownTimer.start();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onCodeSent(DataBean bean) {
        // Any non-null response message is shown as a short toast; a null response shows nothing.
        LogUtils.info(TAG, "获取验证码成功");
        if (bean == null) {
            return;
        }

        ToastUtils.showShort(mContext, bean.getMessage());
    }

    private void setContactInfo(String tel, String weixin) {
        // 客服
        mBinding.bottomTextOne.setText(SpanBuilder
                .of("联系电话：")
                .append(tel)
                .color(ContextCompat.getColor(mContext, R.color.color_0E85F2))
                .underline()
                .span(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DownloadManager.dial(mContext, tel);
                    }
                }).build());
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mBinding.bottomTextOne.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.bottomTextThree.setText(SpanBuilder
                .of("微信号：")
                .append(weixin)
                .color(ContextCompat.getColor(mContext, R.color.color_0E85F2))
                .underline()
                .span(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DownloadManager.copyToClipboard(mContext, weixin);
                    }
                }).build());
        mBinding.bottomTextThree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showLoginError(int errorCode, String errorMsg) {
        dismissProgress();
        // The failure is tracked with the error code as a string before the toast is shown.
        UmengStats.trackLoginFailed(String.valueOf(errorCode));
        showFailToast(errorCode, errorMsg);
        if (isBindPhone) {
            // 有可能是11002;该手机号已绑定其他微信
            if (errorCode == 11002) {
                LogUtils.info(TAG, "11002;该手机号已绑定其他微信");
            }
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean dataBean) {
        dismissProgress();
        LogUtils.info(TAG, "登录注册成功");

        // A null user only hides the progress; no account state changes and the screen stays open.
        if (dataBean == null) {
            return;
        }

        LogUtils.info(TAG, "token已获取");

        // 保存登录信息
        AccountUtils.saveUser(dataBean);

        // A new user always goes to the complete-info page. A returning user goes back to the main
        // page only on first launch; otherwise no navigation starts here and routeAfterLogin
        // handles it below.
        if (UserPrefs.getInstance().isFirstLaunch()) {
            if (dataBean.getIsnew() == 1) {
                PageNavigator.openCompleteInfo(mContext, dataBean);
            } else {
                PageNavigator.backToMain(mContext);
            }
        } else {
            if (dataBean.getIsnew() == 1) {
                PageNavigator.openCompleteInfo(mContext, dataBean);
            }
        }

        // Closes the login screen below this one so it is not left in the back stack.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);

        // 以下是配置事件分析统计
        // 上传userId
        AccountManager.setUserId(String.valueOf(dataBean.getId()));

        // 用户注册
        if (dataBean.getIsnew() == 1) {
            UmengStats.trackRegister("手机号");
        } else {
            if (isBindPhone) {
                isBindPhone = false;

                // 销毁BindPhoneActivity
                ActivityStack.getInstance().finishActivity("com.dralano.nut.college.view.BindPhoneActivity");

                UmengStats.trackLogin("微信登录", String.valueOf(dataBean.getId()));
            } else {
                // 用户登录
                UmengStats.trackLogin("手机号码登录", String.valueOf(dataBean.getId()));
            }
        }

        // 结束当前页面
        finishActivity();

        // 发送登录事件
        BusManager.getBus().post(new LoginEventBean(true, dataBean.getLogin_tips(), dataBean.getIsnew() == 1));

        // 登录后的页面跳转
        PageRouter.routeAfterLogin(mContext);
    }

    /**
     * Called after a phone change succeeds; it saves the returned user and posts the same login
     * event, but makes no navigation or tracking calls.
     */
    @Override
    public void onUserInfoSaved(UserInfoBean dataBean) {
        LogUtils.info(TAG, "修改手机号成功");

        if (dataBean == null) {
            return;
        }

        LogUtils.info(TAG, "token已获取");

        // 保存登录信息
        AccountUtils.saveUser(dataBean);

        // 发送登录事件
        BusManager.getBus().post(new LoginEventBean(
                true,
                dataBean.getLogin_tips(),
                dataBean.getIsnew() == 1));

        // 销毁登录页面
        ActivityStack.getInstance().finishActivity(LoginActivity.class);

        // 结束当前页面
        finishActivity();
    }

    /**
     * These contract callbacks have empty bodies on this screen.
     */
    @Override
    public void onUserInfoLoaded(UserInfoBean dataBean) {
    }

    @Override
    public void onWechatUserInfo(WechatUserInfoBean dataBean) {

    }

    @Override
    public void onUnbindSuccess(UserInfoBean dataBean) {

    }

    @Override
    public void onBindSuccess(UserInfoBean dataBean) {

    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onUserInfoFailed(int errorCode, String errorMsg) {

    }
}
