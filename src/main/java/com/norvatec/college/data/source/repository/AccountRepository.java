/*
 * Passes every account operation to the AccountDataSource given at construction and returns its
 * Flowable unchanged. These are captcha requests, the two login forms, user lookup, add, modify,
 * signature fetch and IM login. create() wires it to an AccountRemoteDataSource.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserSig;
import com.norvatec.college.data.source.AccountDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.AccountRemoteDataSource;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;

import io.reactivex.Flowable;

public class AccountRepository implements AccountDataSource {

    /**
     * The only backing source; no method here adds caching, retries or mapping on top of it.
     */
    private final AccountDataSource mAccountRemoteDataSource;

    public AccountRepository(@Remote AccountDataSource accountRemoteDataSource) {
        this.mAccountRemoteDataSource = accountRemoteDataSource;
    }

    @Override
    public Flowable<String> getCaptcha(String tel, CaptchaStyle style) {
        return mAccountRemoteDataSource.getCaptcha(tel, style);
    }

    /**
     * Login with a username and captcha, for example one obtained through getCaptcha.
     */
    @Override
    public Flowable<Operator> login(Role role, String username, String captcha) {
        return mAccountRemoteDataSource.login(role, username, captcha);
    }

    /**
     * Login by openId alone, with no captcha step.
     */
    @Override
    public Flowable<Operator> login(Role role, String openId) {
        return mAccountRemoteDataSource.login(role, openId);
    }

    @Override
    public Flowable<User> queryById(Long uid) {
        return mAccountRemoteDataSource.queryById(uid);
    }

    @Override
    public Flowable<User> addAccount(User account) {
        return mAccountRemoteDataSource.addAccount(account);
    }

    @Override
    public Flowable<User> modAccount(User account) {
        return mAccountRemoteDataSource.modAccount(account);
    }

    @Override
    public Flowable<UserSig> getSig(Long userId) {
        // The returned UserSig's fields are not read here; a caller passes them to loginIM as
        // plain strings.
        return mAccountRemoteDataSource.getSig(userId);
    }

    @Override
    public Flowable<Boolean> loginIM(String userId, String sig) {
        return mAccountRemoteDataSource.loginIM(userId, sig);
    }

    /**
     * Factory that uses the remote implementation; tests or other callers can inject any
     * AccountDataSource through the constructor instead.
     */
    public static AccountRepository create() {
        return new AccountRepository(
                new AccountRemoteDataSource());
    }
}
