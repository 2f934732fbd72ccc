/*
 * Presenter for the registration screen that adds no behaviour of its own: the constructor passes
 * the view and account repository to BaseLoginPresenter, and accepts any IBaseLoginView.
 */
package com.norvatec.college.ui.user.register;

import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.user.base.BaseLoginPresenter;
import com.norvatec.college.ui.user.base.IBaseLoginView;

/**
 * Function:注册界面Presenter
 * Reason:
 * 构造方法中传入两个形参，
 * 一个注册界面View，另一个是AccountRepository
 */

public class RegisterPresenter extends BaseLoginPresenter {

    public RegisterPresenter(IBaseLoginView view, AccountRepository accountRepository) {
        super(view, accountRepository);
    }

}
