/*
 * Shows and edits a single recommendation on/off switch. initView asks the presenter for the
 * current setting, and onSwitchDataLoaded applies it to the switch and renders the HTML
 * description. Each toggle sends the new value through submitSwitch. onSwitchUpdated then sets the
 * switch from the reported success and shows the message from the reply.
 */
package com.dralano.nut.college.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.lib_common.widget.switchs.SwitchView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.SwitchDataBean;
import com.dralano.nut.college.databinding.ActivityRecommendManagementLayoutBinding;

import app.college.contract.SwitchDataContract;
import app.college.presenter.SwitchPresenter;
import com.gyf.immersionbar.ImmersionBar;

public class RecommendManagementActivity extends BaseActivity<ActivityRecommendManagementLayoutBinding, SwitchDataContract.RecommendView, SwitchPresenter> implements SwitchDataContract.RecommendView {

    /**
     * Resolved once in initView and passed as the text color when the description HTML is
     * rendered.
     */
    public int grayColor;

    @Override
    public void initView(Bundle savedInstanceState) {
        grayColor = ContextCompat.getColor(mContext, R.color.color_8C8C8C);

        showProgress();
        mPresenter.loadRecommendSwitches();

        mBinding.backIv.setOnClickListener(v -> finishActivity());

        mBinding.switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onSwitchOn(SwitchView view) {
                submitSwitch(true);
            }

            @Override
            public void onSwitchOff(SwitchView view) {
                submitSwitch(false);
            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.recommend_management_status_bar).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_management_layout;
    }

    @Override
    public SwitchPresenter createPresenter() {
        return new SwitchPresenter();
    }

    @Override
    public void onSwitchDataLoaded(SwitchDataBean switchDataBean) {
        // The opened state is derived by the bean from its own raw value.
        mBinding.switchView.setOpened(switchDataBean.getSwitchOpen(switchDataBean.getValue()));
        mBinding.description.setHtmlText(switchDataBean.getDesc(), false, grayColor, 10.0f);
    }

    @Override
    public void onSwitchUpdated(boolean isSuccess, SwitchDataBean switchDataBean) {
        mBinding.switchView.setOpened(isSuccess);
        // The message carried by the reply is shown whether or not the update succeeded.
        ToastUtils.showShort(mContext, switchDataBean.getMsg());
    }

    private void submitSwitch(boolean isOpen) {
        // Every toggle sends its own request, with a progress indicator shown first.
        showProgress();
        mPresenter.setRecommendSwitch(isOpen);
    }
}
