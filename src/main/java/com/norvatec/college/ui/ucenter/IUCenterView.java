/*
 * Contract for the user-center screen: it receives the signed-in user, two counts and error
 * messages.
 */
package com.norvatec.college.ui.ucenter;

import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseView;

public interface IUCenterView extends BaseView {
    void setUser(User user);

    void setData(Long courseBuyCount, Long courseCacheCount);

    void showError(String msg);
}
