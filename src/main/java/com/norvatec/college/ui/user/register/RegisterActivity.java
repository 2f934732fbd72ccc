/*
 * The registration screen. It sets its layout and hands itself and a new RegisterPresenter to the
 * login base class, which runs the phone-number and verification-code flow.
 */
package com.norvatec.college.ui.user.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvatec.college.R;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.user.base.BaseLoginActivity;

/**
 * 注册界面:手机号 + 短信/语音验证码,经 RegisterPresenter(即 BaseLoginPresenter 的流程)注册并登录。
 */
public class RegisterActivity extends BaseLoginActivity implements IRegisterView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // init must follow setContentView, since the base class works with views from this layout.
        init(this, new RegisterPresenter(this, AccountRepository.create()));
    }
}
