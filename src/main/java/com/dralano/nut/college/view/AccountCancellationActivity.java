package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.databinding.ActivityAccountCancellationLayoutBinding;
import com.dralano.nut.college.widget.popup.LimitLoginPopup;

import java.util.concurrent.TimeUnit;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import p.f.a.h_2;
import p.j.a.d.i_2;
import p.l.b.a;

/**
 * @Name: 账户注销
 */
public class AccountCancellationActivity extends BaseActivity<ActivityAccountCancellationLayoutBinding, LoadView, ViewPresenter<LoadView>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancellation_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindListeners();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        h_2.j(this).q(R.id.account_cancellation_immersion_status_bar_view).k(false).e(true, 0.2f).m();
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {

        addSubscription(i_2.c(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> finish()));
        addSubscription(i_2.c(mBinding.btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> showCustomerServicePopup()));

    }

    @SuppressLint("ResourceType")
    public void showCustomerServicePopup() {
        a.b b = new a.b(mContext);
        LimitLoginPopup popup = new LimitLoginPopup(mContext, mContext.getString(R.string.contact_customer_service), null, null);
        b.a(popup).y();
    }
}
