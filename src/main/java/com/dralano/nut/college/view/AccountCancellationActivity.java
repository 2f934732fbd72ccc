/*
 * Account cancellation screen that offers a back button and a cancel button; the cancel button
 * does not cancel anything itself but opens a popup pointing the user to customer service. It uses
 * the generic load view and presenter, since it needs no data of its own.
 */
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
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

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
        // No data is loaded; the screen only wires its two buttons.
        bindListeners();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.account_cancellation_immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {

        addSubscription(RxView.clicks(mBinding.accountCancellationBackIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> finish()));
        // Taps are throttled to one per second so repeated taps don't stack several popups.
        addSubscription(RxView.clicks(mBinding.accountCancellationBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> showCustomerServicePopup()));

    }

    @SuppressLint("ResourceType")
    public void showCustomerServicePopup() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        LimitLoginPopup popup = new LimitLoginPopup(mContext, mContext.getString(R.string.contact_customer_service), null, null);
        builder.asCustom(popup).show();
    }
}
