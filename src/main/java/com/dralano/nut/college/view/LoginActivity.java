/*
 * Handles login and registration by phone or WeChat, and the change-phone flow when started with
 * vercodeType 2. For phone login the number field is kept in 3-4-4 digit groups, and the number
 * without spaces goes to the verification-code page. Both paths first need the terms to be
 * accepted; if the checkbox is unchecked, a popup asks. WeChat login moves through bus events and
 * presenter callbacks: a WeChat code leads to WeChat user details, which are stored in fields and
 * sent as a login request. The same fields fill the bind-phone page when error 11001 is reported.
 * Closing the page or logging in hands navigation over to PageRouter.
 */
package com.dralano.nut.college.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.lib_common.utils.StringUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.WechatLoginEventBean;
import com.dralano.nut.college.databinding.ActivityLoginLayoutBinding;
import com.dralano.nut.college.widget.popup.CommonCenterPopup;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.college.contract.UserContract;
import app.college.presenter.LoginPresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.core.common.util.KeyboardUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.core.utils.PhoneUtils;
import app.navigation.PageNavigator;
import app.user.info.AccountUtils;
import app.account.AccountManager;
import app.umlink.PageRouter;
import app.startup.UserPrefs;
import app.stats.UmengStats;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

/**
 * 登录页面
 */
public class LoginActivity extends
        BaseActivity<ActivityLoginLayoutBinding, UserContract.View, LoginPresenter>
        implements UserContract.View {

    /**
     * Intent key for the page mode; it defaults to 1 when absent, and 2 switches the page into
     * change-phone mode.
     */
    public static final String EXTRA_VERCODE_TYPE = "vercodeType";
    public int vercodeType;

    /**
     * Where the phone-number watcher wants the cursor after reformatting; it is computed in the
     * first callback pass and applied in the pass triggered by setText, then reset to 0.
     */
    public int cursorPosition = 0;
    public final String SPACE = " ";
    /**
     * 微信登录所需要用到的信息
     **/
    public String openid;
    public String nickname;
    public String unionid;
    public String headImgUrl;

    /**
     * Updated by the checkbox listener; onLoginClick shows the agreement popup while this is
     * false.
     */
    public boolean agreed = false;

    @Override
    public void initView(Bundle saveInstanceState) {
        // Customer-service contact details are fetched only when none are stored yet.
        if (ListUtil.isEmpty(UserPrefs.getInstance().getCustomerServiceTel())){
            fetchAgreementText();
        }
        vercodeType = getIntent().getIntExtra(EXTRA_VERCODE_TYPE,1);
        // Change-phone mode hides the browse-first, description, agreement and WeChat controls,
        // leaving only phone entry.
        if (vercodeType == 2){
            mBinding.lookAround.setVisibility(View.INVISIBLE);
            mBinding.title.setText(R.string.modify_telphone);
            mBinding.desc.setVisibility(View.GONE);
            mBinding.privacyAgreement.setVisibility(View.GONE);
            mBinding.wechatOnekeyLoginBtn.setVisibility(View.GONE);
        }else{
            // Browse-first is offered only on first launch, and the close icon only after it, so
            // exactly one exit control shows in login mode.
            mBinding.lookAround.setVisibility(UserPrefs.getInstance().isFirstLaunch() ? View.VISIBLE : View.INVISIBLE);
            mBinding.closeIv.setVisibility(!UserPrefs.getInstance().isFirstLaunch() ? View.VISIBLE : View.GONE);
            mBinding.title.setText(R.string.login_and_register);
            mBinding.desc.setVisibility(View.VISIBLE);
            mBinding.privacyAgreement.setVisibility(View.VISIBLE);
            mBinding.wechatOnekeyLoginBtn.setVisibility(View.VISIBLE);
        }
        bindClickListeners();
        setupPrivacyText();
        bindPhoneInputWatcher();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.login_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving this page in any way ends the first-launch state, which onLoginSuccess and
        // initView read.
        if (UserPrefs.getInstance().isFirstLaunch()) {
            UserPrefs.getInstance().markFirstLaunchDone();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back also runs closeLoginPage before the default key handling.
            closeLoginPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindClickListeners() {
        addSubscription(RxView.clicks(mBinding.lookAround)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> closeLoginPage()));
        addSubscription(RxView.clicks(mBinding.closeIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> closeLoginPage()));
        addSubscription(RxView.clicks(mBinding.getVerificationCodeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onLoginClick(true)));
        addSubscription(RxView.clicks(mBinding.wechatOnekeyLoginBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onLoginClick(false)));
        mBinding.privacyAgreementCheckBox.setOnCheckedChangeListener((v, flag) -> {
            mBinding.privacyAgreementCheckBox.setChecked(flag);
            agreed = flag;
        });
    }

    private void fetchAgreementText() {
        HashMap<String, String> map = new HashMap<>();
        // Request type parameter for the common text endpoint; the response supplies phone, WeChat
        // and working-hours values stored in UserPrefs.
        map.put("t", "kf");
        HttpManager.request(new ApiRequest("s/common/text")
                .params(map))
                .execute(new HttpCallback<CommonAgreementTextBean>() {
                    @Override
                    public void onSuccess(CommonAgreementTextBean payload) {
                        UserPrefs.getInstance().setCustomerServiceTel(payload.getTel());
                        UserPrefs.getInstance().setCustomerServiceWechat(payload.getWeixin());
                        UserPrefs.getInstance().setCustomerServiceWorkTime(payload.getWorktime());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failures are only shown as a toast; the contact details stay empty, so
                        // the next visit fetches them again.
                        LoginActivity.this.showFailToast(code, message);
                    }
                });
    }

    private void setupPrivacyText() {
        SpannableString agreementStr = buildAgreementText(getResources().getString(R.string.login_register_privacy_agreement_tips));
        mBinding.privacyAgreement.setText(agreementStr);
        mBinding.privacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @NonNull
    private SpannableString buildAgreementText(String content) {
        // The same builder is used for the inline agreement text and the popup text, so both get
        // the same two clickable links in highlight colour.
        SpannableString spannableString = new SpannableString(content);
        int highlightColor = getResources().getColor(R.color.color_0E85F2);

        //隐私权政策
        StringUtils.setClickableColorSpan(spannableString,
                getResources().getString(R.string.privacy_clause), highlightColor,
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PageNavigator.openWebPageWithTitle(mContext, "pt");
                    }
                });
        //用户协议
        StringUtils.setClickableColorSpan(spannableString,
                getResources().getString(R.string.user_agreement), highlightColor,
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PageNavigator.openWebPageWithTitle(mContext, "ua");
                    }
                });
        return spannableString;
    }

    private void bindPhoneInputWatcher() {
        mBinding.phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The loop checks whether the text already has the expected layout: spaces only at
                // indexes 3 and 8, digits everywhere else, and no trailing space. Any break leaves
                // goWrong false.
                String valueStr = s.toString();
                boolean goWrong = true;
                for (int i = 0; i < valueStr.length(); i++) {
                    String curr = valueStr.substring(i, i + 1);
                    boolean currIsSpace = SPACE.equals(curr);
                    if (i == 3) {
                        if (!currIsSpace) {
                            goWrong = false;
                            break;
                        }
                    } else if (i == 8) {
                        if (!currIsSpace) {
                            goWrong = false;
                            break;
                        }
                    } else {
                        if (currIsSpace) {
                            goWrong = false;
                            break;
                        }
                    }
                    if (i == valueStr.length() - 1 && currIsSpace) {
                        goWrong = false;
                        break;
                    }
                }
                // Badly formatted text is rebuilt from its digits. Example: typing '4' after "123"
                // gives "1234", which fails at index 3, so the text is rebuilt as "123 4" with the
                // cursor at 5.
                if (!goWrong) {
                    String originValue = valueStr.replaceAll(SPACE, "");
                    StringBuilder spaceStringBuild = new StringBuilder(originValue);
                    if (count == 1) {
                        if (start == 3 || start == 8) {
                            // A single character typed at index 3 or 8 lands where a space must
                            // go, so the cursor skips two places: past the digit and the new
                            // space.
                            cursorPosition = start + 2;
                        } else {
                            cursorPosition = start + 1;
                        }
                    } else if (count > 1) {
                        // For a multi-character insert the cursor goes after the last inserted digit.
                        int digits = valueStr.substring(0, start + count).replaceAll(SPACE, "").length();
                        // Example: pasting "13812345678" into an empty field gives 11 digits, and
                        // 11 + 1 + 1 puts the cursor at 13, the end of "138 1234 5678".
                        cursorPosition = digits + (digits > 3 ? 1 : 0) + (digits > 7 ? 1 : 0);
                    } else if (before == 1) {
                        cursorPosition = start;
                        // Deleting the space at 3 or 8 also removes the digit before it. Example:
                        // deleting the space in "123 4567" leaves "124567", shown as "124 567"
                        // with the cursor at 2.
                        if (start == 3) {
                            cursorPosition -= 1;
                            spaceStringBuild.delete(cursorPosition, start);
                        } else if (start == 8) {
                            cursorPosition -= 1;
                            spaceStringBuild.delete(start - 2, cursorPosition);
                        }
                        // A trailing space left by a deletion is dropped, so the cursor moves one
                        // place back. Example: deleting the '4' in "123 4" shows "123" with the
                        // cursor at 3.
                        if (SPACE.equals(valueStr.substring(valueStr.length() - 1))) {
                            cursorPosition = start - 1;
                        }
                    }
                    // The second insert runs after the first, so index 8 is counted in the text
                    // that already has a space at 3, giving the 3-4-4 grouping.
                    if (spaceStringBuild.length() > 3) {
                        spaceStringBuild.insert(3, SPACE);
                    }
                    if (spaceStringBuild.length() > 8) {
                        spaceStringBuild.insert(8, SPACE);
                    }

                    // setText calls this watcher again with the whole text replaced; that nested
                    // pass sees well-formatted text and reaches the selection code below.
                    mBinding.phoneNumEdit.setText(spaceStringBuild.toString());
                    // The nested pass has already placed the cursor.
                    return;
                }
                // After setText, before and count are the old and new full lengths, so this branch
                // moves the cursor; the length check keeps the selection inside the text.
                if (before > 1 || count > 1) {
                    if (mBinding.phoneNumEdit.getText().toString().length() >= cursorPosition) {
                        mBinding.phoneNumEdit.setSelection(cursorPosition);
                        cursorPosition = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the nested pass, so the button state always
                // follows the number with spaces removed.
                mBinding.getVerificationCodeBtn.setEnabled(PhoneUtils.isMobileNumber(getPhoneNumber()));
            }
        });
    }

    /**
     * 登录，未同意协议时先显示登录协议对话框
     *
     * @param phoneLogin true为手机号登录
     */
    private void onLoginClick(final boolean phoneLogin) {
        if (agreed) {
            performLogin(phoneLogin);
        } else {
            SpannableString agreementString = buildAgreementText(getResources().getString(R.string.user_agreement_and_privacy_protection_content));
            // Confirming ticks the checkbox, whose listener sets agreed, and then logs in by the
            // method that was first chosen; cancelling does nothing.
            CommonCenterPopup popup = new CommonCenterPopup(mContext)
                    .setTitleText(getString(R.string.user_agreement_and_privacy_protection))
                    .setContentText(agreementString)
                    .setContentLinkable(true)
                    .setCancelText(getString(R.string.disagree))
                    .setConfirmText(getString(R.string.agree_and_login))
                    .setCallback(new CommonCenterPopup.ButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            mBinding.privacyAgreementCheckBox.setChecked(true);
                            performLogin(phoneLogin);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            new XPopup.Builder(mContext)
                    .asCustom(popup)
                    .show();
        }
    }

    private void performLogin(boolean phoneLogin) {
        if (phoneLogin) {
            if (PhoneUtils.isMobileNumber(getPhoneNumber())) {
                // The vercodeType of this page is passed on, so the verification step knows
                // whether it is for login or for changing the phone number.
                PageNavigator.openGetVerificationCode(mContext, getPhoneNumber(), vercodeType,
                        false, "", "", "", "");
            } else {
                // An invalid number shows a toast and reopens the keyboard on the number field.
                ToastUtils.showShort(mContext, "请输入正确的手机号");
                KeyboardUtils.showSoftInput(mContext, mBinding.phoneNumEdit);
            }
        } else {
            // The WeChat result arrives later through onWechatLoginEvent.
            mPresenter.loginWithWechat(mContext);
        }
    }

    private void closeLoginPage() {
        // Pending PageRouter navigation is run and then cleared before this page finishes.
        PageRouter.openDirectly(mContext);
        PageRouter.clear();
        finishActivity();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public String getPhoneNumber() {
        // Returns the number with all spaces removed, which is the form the mobile-number check
        // and the verification page receive.
        String rawString = mBinding.phoneNumEdit.getText().toString();
        if(rawString.isEmpty()){
            return "";
        }else{
            return rawString.replace(" ","");
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo) {

    }

    @Override
    public void onUserInfoSaved(UserInfoBean userInfo) {

    }

    @Override
    public void onUnbindSuccess(UserInfoBean userInfo) {

    }

    @Override
    public void onCodeSent(DataBean bean) {

    }

    @Override
    public void onBindSuccess(UserInfoBean userInfo) {

    }

    @Override
    public void onLoginSuccess(UserInfoBean bean) {
        // Progress is dismissed first, so it also closes when the result is null.
        dismissProgress();
        if (bean == null) {
            return;
        }
        LogUtils.log(TAG, "微信登录成功回调");
        // Only whether the token is null is logged; its value is masked.
        LogUtils.log(TAG, "token：" + (bean.getToken() == null ? "null" : "******"));
        AccountUtils.saveUserInfo(bean);
        LogUtils.log(TAG, "token saved：" + (UserPrefs.getInstance().getToken() == null ? "null" : "******"));
        // On first launch, a returning user goes to the main page; in both cases a new user is
        // sent to edit profile details.
        if (UserPrefs.getInstance().isFirstLaunch()) {
            if (bean.getIsnew() == 1) {
                PageNavigator.openEditUserInfo(mContext, bean);
            } else {
                PageNavigator.backToMain(mContext);
            }

        } else {
            if (bean.getIsnew() == 1) {
                PageNavigator.openEditUserInfo(mContext, bean);
            }
        }
        //用户信息埋点统计
        AccountManager.setUserId(String.valueOf(bean.getId()));
        // New users are counted as a registration and existing users as a login, both under the
        // WeChat channel.
        if (bean.getIsnew() == 1) {
            //注册
            UmengStats.trackRegister("微信");
        } else {
            //登录
            UmengStats.trackLogin("微信登录", String.valueOf(bean.getId()));
        }
        // Finishes the page, posts the login event with the server's tip and new-user flag, then
        // runs any pending PageRouter navigation.
        finishActivity();
        BusManager.getBus().post(new LoginEventBean(true, bean.getLogin_tips(), bean.getIsnew() == 1));
        PageRouter.openDirectly(mContext);
    }

    @Override
    public void onWechatUserInfo(WechatUserInfoBean bean) {
        // These fields are kept so a later 11001 error in showLoginError can pass them to the
        // bind-phone page.
        openid = bean.getOpenid();
        nickname = bean.getNickname();
        unionid = bean.getUnionid();
        headImgUrl = bean.getHeadimgurl();
        LogUtils.log(TAG, "微信用户基本信息:\n" +
                " nickname: " + nickname + "\n" +
                " openid: " + openid + "\n" +
                " unionid:" + unionid + "\n" +
                " headimgurl:" + headImgUrl);
        requestWechatLogin();
    }

    @Override
    public void onUserInfoFailed(int errCode, String errMsg) {
        dismissProgress();
        showFailToast(errCode, errMsg);
        LogUtils.log(TAG, errMsg +" Code:" + errCode);
    }

    @Override
    public void showLoginError(int errCode, String errMsg) {
        dismissProgress();
        LogUtils.log(TAG, "微信登录失败回调，" + errMsg);
        // Only 11001 is acted on, by opening bind-phone with the stored WeChat details; other
        // codes are only logged.
        switch (errCode) {
            case 11001:
                LogUtils.log(TAG, "11001;微信未绑定账号");
                PageNavigator.openBindPhone(mContext, openid, nickname, unionid, headImgUrl);
                break;
        }
    }

    @Override
    public void onRequestFailed(int errCode, String errMsg) {

    }

    @Subscribe
    public void onLoginEvent(LoginEventBean event) {
        // Any posted login event closes this page, including one from another login path.
        finishActivity();
    }

    @Subscribe
    public void onWechatLoginEvent(WechatLoginEventBean event) {
        // The WeChat code from the bus event starts the presenter's login; the progress shown here
        // is dismissed in onLoginSuccess, onUserInfoFailed or showLoginError.
        showProgress();
        mPresenter.loginWithWechatCode(event.getCode());
    }

    private void requestWechatLogin() {
        // Login request in WeChat mode, made from the four fields set by onWechatUserInfo.
        HashMap<String, String> map = new HashMap<>();
        map.put("mode", "wx");
        map.put("unionid", unionid);
        map.put("nickname", nickname);
        map.put("openid", openid);
        map.put("headimgurl", headImgUrl);
        mPresenter.login(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

}
