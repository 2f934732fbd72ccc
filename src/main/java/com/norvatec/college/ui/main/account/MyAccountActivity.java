/*
 * Shows the signed-in user's phone number, user id and real name, all read from AccountHelper. A
 * tap on the edit entry opens UserInfoModActivity with the current account. The fields are filled
 * in onResume rather than onCreate, so returning from the edit screen shows any changed name.
 */
package com.norvatec.college.ui.main.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.user.mod.UserInfoModActivity;
import com.norvatec.college.widget.Toolbar;

/**
 * 我的账户:显示登录手机号、用户 ID 与姓名,可进入资料修改(UserInfoModActivity)。
 */
public class MyAccountActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ((Toolbar) findViewById(R.id.toolbar)).onNavClickToFinish().setTitle("我的账户");
        // The account is read at tap time rather than once in onCreate, so the edit screen gets
        // whatever AccountHelper holds at that moment.
        findViewById(R.id.account_mod_text_view).setOnClickListener(v ->
                UserInfoModActivity.start(this, AccountHelper.getInstance().getAccount(), false));
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. A missing operator or user leaves its text empty
        // instead of throwing, while the id is always shown as a number.
        super.onResume();
        Operator operator = AccountHelper.getInstance().getOperator();
        User user = AccountHelper.getInstance().getAccount();
        ((TextView) findViewById(R.id.account_phone_text_view)).setText(operator == null ? "" : operator.getTelephone());
        ((TextView) findViewById(R.id.account_uid_text_view)).setText(String.valueOf(AccountHelper.getInstance().getUid()));
        ((TextView) findViewById(R.id.account_name_text_view)).setText(user == null ? "" : user.getRealName());
    }
}
