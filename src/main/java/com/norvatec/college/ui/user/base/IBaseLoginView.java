/*
 * Callbacks the login presenter drives: display methods plus two Flowable methods, a two-button
 * dialog that emits the pressed button's id and WeChat authorisation, which the presenter chains
 * into its login flow.
 */
package com.norvatec.college.ui.user.base;

import com.norvatec.college.data.bean.UMWechat;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseView;

import io.reactivex.Flowable;

public interface IBaseLoginView extends BaseView {
    void addMoreInfo(User user);

    void navToMain();

    void showContactError(String message);

    void showDialogErrorDevice(String message);

    void showAskCaptcha();

    void showCaptchaError(String message);

    void setRefreshing(boolean refreshing);

    void showError(String message);

    void showNoUser(Long optId, String username);

    /**
     * 显示一个消息对话框，并取回结果。ID1代表第一个按钮，ID2代表了
     * 第二个按钮
     */
    Flowable<Integer> showFlowableDialog(String msg, String no, String yes);

    /**
     * 操作微信
     */
    Flowable<UMWechat> getWechat();
}
