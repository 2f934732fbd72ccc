/*
 * Login presenter that adds no behaviour of its own; it only passes the view and repository up to
 * BaseLoginPresenter.
 */
package com.norvatec.college.ui.user.login;

import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.user.base.BaseLoginPresenter;

public class LoginPresenter extends BaseLoginPresenter {
    /**
     * Package-private, so only classes in this package, such as LoginActivity, can construct it.
     */
    LoginPresenter(ILoginView loginView, AccountRepository accountRepository) {
        super(loginView, accountRepository);
    }
}
