package com.norvatec.college.ui.user.register;

import com.norvatec.college.ui.user.base.IBaseLoginView;

/**
 * Function:注册界面View
 * Reason:
 * 定义注册界面View方法
 */

public interface IRegisterView extends IBaseLoginView {

}
