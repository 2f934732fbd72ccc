/*
 * Callbacks the profile-edit presenter uses to show progress, report errors and move to the main
 * screen.
 */
package com.norvatec.college.ui.user.mod;

import com.norvatec.college.ui.base.BaseView;

public interface IUserInfoModView extends BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String message);

    void navToMain();
}
