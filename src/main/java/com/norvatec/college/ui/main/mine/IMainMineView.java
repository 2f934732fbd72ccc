/*
 * View contract for the profile screen: it shows the user, the device's binding state and the
 * counts, reports errors, and supplies a WeChat profile as a stream that the presenter binds.
 */
package com.norvatec.college.ui.main.mine;

import com.norvatec.college.data.bean.UMWechat;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.ui.base.BaseView;

import io.reactivex.Flowable;

public interface IMainMineView extends BaseView {
    void setUser(User user);

    void setUserDevice(UserDevice userDevice);

    void setData(Long buyCount, Long cacheCount, UserDevice userDevice);

    void setCacheCount(Long count);

    void showError(String msg);

    Flowable<UMWechat> getWechat();
}
