/*
 * Shows the user's coin balance and a three-column grid of recharge packages loaded through the
 * presenter, and lets the user pick one and pay for it. selectedPosition is shared by the
 * item-click listener, the pay button and the event handler; the pay button is enabled only while
 * it is not -1. Tapping a package toggles it as the single active item and updates the button
 * label with its price. The pay click builds a parameter map from the selected package and hands
 * it to the presenter.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.AccountBalanceIconsAdapter;
import com.dralano.nut.college.bean.AccountBalanceIconsBean;
import com.dralano.nut.college.bean.event.BuyNutCoinBeanSelectEventBean;
import com.dralano.nut.college.databinding.ActivityAccountBalanceLayoutBinding;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.AccountBalanceContract;
import app.college.presenter.AccountBalancePresenter;
import app.main.common.log.Logger;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * @Name: 余额详情
 */
public class AccountBalanceActivity extends BaseActivity<ActivityAccountBalanceLayoutBinding, AccountBalanceContract.View, AccountBalancePresenter> implements AccountBalanceContract.View {

    /**
     * Index into the adapter's data of the chosen package, or -1 when none is chosen.
     */
    public int selectedPosition = -1;
    public AccountBalanceIconsAdapter adapter;

    @Override
    public AccountBalancePresenter createPresenter() {
        return new AccountBalancePresenter();
    }

    @Override
    public void showBalanceIcons(List<AccountBalanceIconsBean> balanceIcons) {
        Logger.log(TAG, "坚果币充值可用值列表");
        if (balanceIcons != null)
            adapter.setList(balanceIcons);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The balance arrives as a ready-made string in the "icon" extra and is shown as is.
        String nutCoinValue = getIntent().getStringExtra("icon");
        mBinding.accountBalanceNutCoinValue.setText(nutCoinValue);
        // Starts disabled because nothing is selected yet, which keeps the pay click from indexing
        // with -1.
        mBinding.accountBalancePayBtn.setEnabled(selectedPosition != -1);
        mBinding.accountBalancePayBtn.setText("去购买");
        adapter = new AccountBalanceIconsAdapter();
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_8dp_transparent));
        mBinding.accountBalancePayIconList.addItemDecoration(decoration);
        mBinding.accountBalancePayIconList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.accountBalancePayIconList.setAdapter(adapter);

        // Must run after the adapter is created, because bindListeners registers the item-click
        // listener on it.
        bindListeners();
        loadData();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.account_balance_immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {

        // throttleFirst keeps only the first tap in each one-second window, so double taps don't
        // finish twice or open two dialogs.
        addSubscription(RxView.clicks(mBinding.accountBalanceBackIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> finish()));
        addSubscription(RxView.clicks(mBinding.accountBalancePayDes).throttleFirst(1, TimeUnit.SECONDS).subscribe(f -> mPresenter.showBuyDialog()));

        // Reads the package at selectedPosition; this relies on the button being enabled only
        // after a valid selection.
        addSubscription(RxView.clicks(mBinding.accountBalancePayBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(f -> {
            HashMap<String, String> param = new HashMap<>(6);
            param.put("money", adapter.getData().get(selectedPosition).getPrice());
            // The transaction fields are sent as empty strings; only money and productid carry
            // values.
            param.put("transactionReceipt", "");
            param.put("transactionIdentifier", "");
            param.put("productid", adapter.getData().get(selectedPosition).getProductid());
            param.put("transactionDate", "");
            param.put("transactionState", "");
            mPresenter.pay(param);
        }));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<AccountBalanceIconsBean> data = (List<AccountBalanceIconsBean>) adapter.getData();
                AccountBalanceIconsBean bean = data.get(position);
                // Tapping the already active package deselects it and resets the button to its
                // plain label.
                if (bean.getIs_active() == 1) {
                    bean.setIs_active(0);
                    adapter.notifyItemChanged(position);
                    selectedPosition = -1;
                    mBinding.accountBalancePayBtn.setEnabled(false);
                    mBinding.accountBalancePayBtn.setText("去购买");
                } else {
                    // Clears the previous choice first so at most one package is active; for
                    // example with 2 selected, tapping 5 sets item 2 to 0, item 5 to 1 and
                    // selectedPosition to 5.
                    if (selectedPosition != -1) {
                        data.get(selectedPosition).setIs_active(0);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                    data.get(position).setIs_active(1);
                    adapter.notifyItemChanged(position);
                    selectedPosition = position;
                    mBinding.accountBalancePayBtn.setEnabled(true);
                    mBinding.accountBalancePayBtn.setText(MessageFormat.format("去购买  ￥{0}", data.get(position).getPrice()));
                }
            }
        });
    }

    private void loadData() {
        mPresenter.loadBalanceIcons();
    }

    /**
     * Takes the selection from an event's position and updates only the button; the item active
     * flags are not changed here. The position must be a valid index into the adapter's current
     * data.
     */
    @Subscribe
    public void onBuyNutCoinSelected(BuyNutCoinBeanSelectEventBean bean) {
        selectedPosition = bean.getPosition();
        mBinding.accountBalancePayBtn.setEnabled(true);
        mBinding.accountBalancePayBtn.setText(MessageFormat.format("去购买  ￥{0}", adapter.getData().get(selectedPosition).getPrice()));
    }
}
