/*
 * Settings screen showing the bound phone number, WeChat binding and notification state, with
 * links to related pages and a logout action. The WeChat row either starts a WeChat login or, when
 * a nickname is known, asks to unbind. Binding runs as a chain: the presenter's WeChat login leads
 * to a WechatLoginEventBean carrying a code, onWechatLogin exchanges it, onWechatUserInfo stores
 * the profile fields and sends them to bindWechat, and onBindSuccess or onRequestFailed ends it.
 * Bus subscriptions also update the phone number after a login event and close the screen on
 * logout.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.WechatLoginEventBean;
import com.dralano.nut.college.databinding.ActivitySettingsLayoutBinding;
import com.dralano.nut.college.widget.popup.ConfirmPopup;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.college.contract.UserContract;
import app.college.presenter.LoginPresenter;
import app.navigation.NotificationPermission;
import app.navigation.PageNavigator;
import app.startup.ActivityStack;
import app.startup.UserPrefs;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

public class SettingsActivity extends BaseActivity<ActivitySettingsLayoutBinding, UserContract.View, LoginPresenter> implements UserContract.View {
    /**
     * nickname also decides the WeChat row's action: empty means not bound, so a tap starts
     * binding; non-empty means a tap offers to unbind.
     */
    public String nickname, tel, unionId, openId, headImgUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both values come from the starting intent; tel is later replaced only by onLoginEvent.
        tel = getIntent().getStringExtra("tel");
        nickname = getIntent().getStringExtra("nickname");
        refreshTelText();
        refreshNicknameText();
        initListener();
    }

    private void refreshNicknameText() {
        // An empty nickname shows a fixed "not bound" placeholder text instead of a blank.
        mBinding.wechatValue.setText(ListUtil.isEmpty(nickname) ? "未绑定" : nickname);
    }

    private void refreshTelText() {
        mBinding.phoneValue.setText(ListUtil.isEmpty(tel) ? "" : tel);
    }

    @SuppressLint("CheckResult")
    private void initListener() {

        addSubscription(RxView.clicks(mBinding.recommendManagement).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            PageNavigator.openRecommendManagement(mContext);
        }));
        //返回
        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addSubscription(RxView.clicks(mBinding.phoneLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the login page with mode 2; a phone change made there comes back through
            // onLoginEvent.
            PageNavigator.openLogin(mContext, 2);
        }));
        //微信绑定与解绑
        addSubscription(RxView.clicks(mBinding.wechatLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The check uses the local nickname field, which saveUserInfo sets as soon as WeChat
            // profile data arrives, before the server confirms the binding.
            if (ListUtil.isEmpty(nickname)) {
                mPresenter.loginWithWechat(mContext);
            } else {
                XPopup.Builder builder = new XPopup.Builder(mContext);
                // Nothing is sent unless the user confirms in the popup; cancelling leaves the
                // binding as it is.
                ConfirmPopup popup = new ConfirmPopup(mContext, "是否要解绑微信？", "解除绑定后将无法使用该微信快速登录", "取消", "解绑", 0, () -> {
                    showProgress();
                    // After confirming an unbind, onUnbindSuccess clears the local WeChat fields.
                    mPresenter.unbindWechat();
                });
                builder.asCustom(popup).show();
            }

        }));
        addSubscription(RxView.clicks(mBinding.messageNotifyOpen).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            NotificationPermission.openNotificationSettings(mContext);
        }));
        addSubscription(RxView.clicks(mBinding.accountCancellationLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> PageNavigator.openAccountCancellation(mContext)));
        // Logout here only shows a toast and posts LogoutEventBean; other subscribers to that
        // event, such as onLogoutEvent, do the work of leaving the pages.
        addSubscription(RxView.clicks(mBinding.accountCancellationLogout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ToastUtils.showShort(mContext, R.string.logged_out);
            BusManager.getBus().post(new LogoutEventBean());
            finishActivity();
        }));
    }

    private void refreshNotifyState() {
        // The state is read fresh each time from the system's notification permission, not cached.
        boolean isEnabled = NotificationPermission.isEnabled(mContext);
        mBinding.messageNotifyTitle.setText(getText(isEnabled ? R.string.message_notify_on : R.string.message_notify_off));
        mBinding.messageNotifyOpen.setText(getText(isEnabled ? R.string.opened : R.string.go_open));
        mBinding.messageNotifyOpen.setTextColor(ContextCompat.getColor(mContext, isEnabled ? R.color.color_999999 : R.color.color_0E85F2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume updates the label after the user comes back from the system
        // notification settings opened by messageNotifyOpen.
        refreshNotifyState();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar
                .with(this)
                .statusBarView(R.id.settings_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onRequestFailed(int errerCode, String throwMsg) {
        dismissProgress();
        showFailToast(errerCode, throwMsg);
        // Clearing the stored WeChat fields means the next tap on the WeChat row starts a new
        // binding rather than offering to unbind.
        saveUserInfo("", "", "", "");
    }

    @Override
    public void showLoginError(int errerCode, String throwMsg) {

    }

    @Override
    public void onCodeSent(DataBean dataBean) {

    }

    @Override
    public void onUserInfoFailed(int errerCode, String throwMsg) {
        dismissProgress();
        showFailToast(errerCode, throwMsg);
        LogUtils.debug(TAG, throwMsg + " Code:" + errerCode);
    }


    @Subscribe
    public void onWechatLogin(WechatLoginEventBean eventBean) {
        // The progress shown here stays until onBindSuccess, onRequestFailed or onUserInfoFailed
        // dismisses it.
        showProgress();
        mPresenter.loginWithWechatCode(eventBean.getCode());
    }

    @Override
    public void onWechatUserInfo(WechatUserInfoBean wechatUserInfo) {
        String nickName = wechatUserInfo.getNickname();
        String openId = wechatUserInfo.getOpenid();
        String unionId = wechatUserInfo.getUnionid();
        String headImgUrl = wechatUserInfo.getHeadimgurl();
        LogUtils.debug(TAG, "微信用户基本信息:" + "\n nickName: " + nickName + "\n openId: " + openId + "\n unionId:" + unionId + "\n headImgUrl:" + headImgUrl);
        // The fields are stored locally before the binding request, so the nickname is non-empty
        // while bindWechat runs.
        saveUserInfo(openId, nickName, unionId, headImgUrl);
        updateWechatInfo(unionId, nickName, headImgUrl);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void onUnbindSuccess(UserInfoBean userInfoBean) {
        // All four fields are emptied, so refreshNicknameText then shows the placeholder and the
        // row offers binding again.
        saveUserInfo("", "", "", "");
        showToastAndRefresh("微信解绑成功");
        // Result code 3 tells the caller that the WeChat binding was removed.
        setResult(3);
    }

    @Override
    public void onUserInfoSaved(UserInfoBean userInfoBean) {

    }

    @Override
    public void onBindSuccess(UserInfoBean userInfoBean) {
        showToastAndRefresh("微信绑定成功");
    }

    private void showToastAndRefresh(String text) {
        dismissProgress();
        ToastUtils.showShort(mContext, text);
        // Only the nickname label is redrawn; the phone label is left as it is.
        refreshNicknameText();
    }

    private void saveUserInfo(String openId, String nickName, String unionId, String headImgUrl) {
        // Overwrites all four WeChat fields at once; callers pass empty strings to clear them.
        this.openId = openId;
        this.nickname = nickName;
        this.unionId = unionId;
        this.headImgUrl = headImgUrl;
    }

    /**
     * Only unionId, nickname and headImgUrl are sent to bindWechat; openId is kept locally but is
     * not part of the request.
     */
    private void updateWechatInfo(String unionId, String nickName, String headImgUrl) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("unionid", unionId);
        params.put("nickname", nickName);
        params.put("headimgurl", headImgUrl);
        mPresenter.bindWechat(params);
    }


    @Subscribe
    public void onLoginEvent(LoginEventBean eventBean) {
        if (eventBean.isRefresh) {
            // Only a refreshing login event updates the number, and it is taken from UserPrefs
            // rather than from the event.
            tel = UserPrefs.getInstance().getTel();
            refreshTelText();
        }
    }

    @Subscribe
    public void onLogoutEvent(LogoutEventBean eventBean) {
        // This activity is dropped from the activity stack before finishing, so the stack no
        // longer holds it once a logout is posted.
        ActivityStack.getInstance().remove(SettingsActivity.class, this);
        finishActivity();
    }

}
