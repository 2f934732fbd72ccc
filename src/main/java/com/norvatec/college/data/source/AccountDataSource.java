/*
 * Declares the account operations, each returning an RxJava Flowable: login by Role and account
 * with or without a password, a captcha request for a phone in a CaptchaStyle, user lookup by id,
 * adding or modifying a User, fetching a UserSig and loginIM.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserSig;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;

import io.reactivex.Flowable;

public interface AccountDataSource {
    Flowable<Operator> login(Role role, String account);

    Flowable<Operator> login(Role role, String account, String password);


    Flowable<String> getCaptcha(String phone, CaptchaStyle style);

    Flowable<User> queryById(Long uid);

    Flowable<User> addAccount(User account);

    Flowable<User> modAccount(User account);

    Flowable<UserSig> getSig(Long userId);

    Flowable<Boolean> loginIM(String userId, String sig);
}
