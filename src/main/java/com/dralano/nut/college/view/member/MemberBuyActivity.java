/*
 * Shows the membership purchase page. initView reads the subscriber status, sets up the list and
 * click handlers, asks the presenter for goods info, and registers for login and logout events.
 * When the goods info arrives in showMemberGoodsInfo, it builds the agreement bar and the list
 * items. The pay button opens login, asks for agreement, or starts the confirm-order page through
 * payLauncher. A result code of 100001 from that page posts a pay-success event and closes this
 * page. Login, logout and a network that comes back with an empty list all call the same
 * requestData path.
 */
package com.dralano.nut.college.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.MemberAdapter;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberSpecialAreaBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.databinding.ActivityMemberBuyBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.dralano.nut.college.widget.popup.CommonCenterPopup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import app.startup.UserPrefs;
import app.main.common.log.Logger;
import app.util.DensityUtil;
import app.core.common.util.ListUtil;
import app.college.contract.MemberContract;
import app.college.presenter.MemberPresenter;
import app.user.info.AccountUtils;
import shared.app.feature.core.util.session.SessionUtils;
import app.network.EventBus;
import app.navigation.PageNavigator;

/**
 * 会员订购页
 */
public class MemberBuyActivity extends BaseActivity<ActivityMemberBuyBinding, MemberContract.MemberView, MemberPresenter> implements MemberContract.MemberView {

    /**
     * Items that the presenter builds from the goods info. The field is null until the first
     * response arrives and is set to null again in onDestroy; onNetworkChanged uses its emptiness
     * to decide whether to fetch again.
     */
    public List<MemberSpecialAreaBean> specialAreas;

    /**
     * Subscriber status read from UserPrefs. A logged-in user with status 1 gets the renewal price
     * label, and every other case gets the open label; the field is read again on each goods-info
     * response, so a login or logout refresh picks up the new status.
     */
    public int memberType;

    /**
     * Registered in onCreate, because the Activity Result API needs registration before the
     * activity starts; startPay hands it to the confirm-order page.
     */
    public ActivityResultLauncher<Intent> payLauncher;

    public MemberAdapter adapter;

    /**
     * These are looked up in initAgreementView; showHasCoupon uses agreementCoupon, and the coupon
     * check that calls it is only issued after that lookup.
     */
    public TextView agreementBtn;
    public ConstraintLayout agreementBtnLayout;
    public TextView agreementCoupon;

    /**
     * Latest goods-info response, replaced on every load; the share button passes it even before
     * the first load has finished.
     */
    public MemberGoodsInfoBean goodsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_buy;
    }

    /**
     * 初始化会员购买页面视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // initAdapter must run before requestData, because showMemberGoodsInfo calls
        // adapter.setList on the response.
        initMemberType();
        initAdapter();
        bindClicks();
        requestData();
        EventBus.getInstance().register(this);
    }

    /**
     * The progress shown here is dismissed by showMemberGoodsInfo on success or by
     * showMemberGoodsInfoError on failure.
     */
    private void requestData() {
        showProgress();
        mPresenter.loadMemberGoodsInfo();
    }

    private void initAdapter() {
        adapter = new MemberAdapter(true);
        mBinding.rv.setAdapter(adapter);
        // On first creation specialAreas is still null, so the list starts empty until data
        // arrives.
        adapter.setList(specialAreas);
    }

    /**
     * 绑定所有点击事件
     */
    private void bindClicks() {
        // throttleFirst keeps only the first tap in each one-second window, so a second tap 0.3 s
        // later is dropped.
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finishActivity()));

        addSubscription(RxView.clicks(mBinding.share)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit ->
                        mPresenter.shareMember(mContext, goodsInfo)));
    }

    /**
     * Runs on every goods-info response, so it first resets the coupon label and unchecks the box,
     * clearing state left by an earlier load.
     */
    private void initAgreementView() {
        mBinding.agreement.setVisibility(View.VISIBLE);
        CheckBox agreementCheckbox = mBinding.agreement.findViewById(R.id.member_agreement_checkbox);
        TextView agreementText = mBinding.agreement.findViewById(R.id.member_agreement_text);
        agreementBtn = mBinding.agreement.findViewById(R.id.member_agreement_btn);
        agreementBtnLayout = mBinding.agreement.findViewById(R.id.member_agreement_btn_layout);
        agreementCoupon = mBinding.agreement.findViewById(R.id.member_agreement_coupon);
        agreementCoupon.setVisibility(View.GONE);
        agreementCoupon.setText("");

        DensityUtil.expandTouchArea(agreementCheckbox, 12);
        agreementCheckbox.setChecked(false);

        SpannableStringBuilder agreementBuilder = mPresenter.buildAgreementText(mContext);
        agreementText.setText(agreementBuilder);
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // For example, a logged-in user with memberType 1 and a price of 99 gets the renewal
        // string filled with "￥99"; a logged-out user gets the open string.
        String tipText = String.format(getString(AccountUtils.isLoggedIn() && memberType == 1 ? R.string.price_now_renewal : R.string.price_now_open), "￥" + goodsInfo.getGoods_info().getMoney());
        agreementBtn.setText(tipText);
        // The same agreement builder is reused as the popup content if the box is unchecked.
        agreementBtnLayout.setOnClickListener(v -> handleAgreementClick(agreementCheckbox, agreementBuilder));

        if (goodsInfo != null) {
            // The result of this coupon check comes back in showHasCoupon; "7" is the same value
            // that startPay sends to the confirm-order page.
            mPresenter.checkHasCoupon(TAG, goodsInfo.getGoods_info().getId(), "7");
        }
    }

    /**
     * 初始化会员类型
     */
    private void initMemberType() {
        memberType = UserPrefs.getInstance().getSubscriberStatus();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.member_buy_status_bar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    /**
     * Reloads only when the event's isRefresh flag is set.
     */
    @Subscribe
    public void onLogin(LoginEventBean event) {
        if (event.isRefresh) {
            requestData();
        }
    }

    @Subscribe
    public void onLogout(LogoutEventBean event) {
        // The session is cleared before the reload, so the request runs on the cleared session.
        SessionUtils.clear();
        requestData();
    }

    @Override
    public void showHasCoupon(HasCouponBean data) {
        // The label is shown with the subscribe tip only when a coupon exists; otherwise it is
        // hidden and emptied.
        boolean hasCoupon = HasCouponBean.hasCoupon(data.getHas_coupon());
        agreementCoupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        agreementCoupon.setText(hasCoupon ? data.getCoupon_tip_subscribe() : "");
    }

    /**
     * 处理协议按钮点击逻辑
     */
    private void handleAgreementClick(CheckBox agreementCheckbox, SpannableStringBuilder agreementText) {
        // Logged out leads to login; logged in and checked leads to payment; logged in but
        // unchecked leads to the agreement popup.
        if (AccountUtils.isLoggedIn()) {
            if (agreementCheckbox.isChecked()) {
                startPay();
            } else {
                showAgreementPopup(agreementText, agreementCheckbox);
            }
        } else {
            PageNavigator.openLogin(mContext, 1);
        }
    }

    /**
     * 显示同意协议弹窗
     */
    private void showAgreementPopup(SpannableStringBuilder agreementText, CheckBox agreementCheckbox) {
        new XPopup.Builder(mContext)
                .asCustom(new CommonCenterPopup(mContext)
                        .setTitleText(mContext.getString(R.string.member_service_agreement_title))
                        .setContentText(agreementText)
                        .setContentLinkable(true)
                        .setCancelText(mContext.getString(R.string.disagree))
                        .setConfirmText(mContext.getString(R.string.agree))
                        .setCallback(new CommonCenterPopup.ButtonClickListener() {
                            // Disagree only closes the popup, and the checkbox stays unchecked.
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // The box is checked before paying, so the next tap on the pay
                                // button goes straight to startPay.
                                agreementCheckbox.setChecked(true);
                                MemberBuyActivity.this.startPay();
                            }
                        })).show();
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // The confirm-order page's result is delivered to the callback registered in onCreate.
        PageNavigator.openConfirmOrderForResult(mContext, String.valueOf(goodsInfo.getGoods_info().getId()), "7", payLauncher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                    if (activityResult == null) {
                        return;
                    }
                    // Only result code 100001 with non-null data counts as a successful payment;
                    // any other result is ignored.
                    if (100001 == activityResult.getResultCode()) {
                        Logger.i(TAG, "会员页支付成功");
                        Intent data = activityResult.getData();
                        if (data != null) {
                            String orderId = data.getStringExtra("order_id");
                            int isFirst = data.getIntExtra("isFirst", 0);
                            String subscribeEndDate = data.getStringExtra("subscribeEndDate");
                            // onPaySuccess does not use the order id, first flag or end date; it
                            // only posts the event and finishes.
                            onPaySuccess(orderId, isFirst, subscribeEndDate);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        specialAreas = null;
        agreementBtn = null;
        agreementBtnLayout = null;
        goodsInfo = null;
        // Matches the register call in initView.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, "onNewIntent =" + this.getLocalClassName() + "intent=" + intent.getData());
    }

    /**
     * 支付成功
     */
    private void onPaySuccess(String orderId, int isFirst, String subscribeEndDate) {
        // This event is posted on BusManager's bus, not on the EventBus that delivers login and
        // logout.
        BusManager.getBus().post(new MemberPaySuccessEventBean());
        finishActivity();
    }

    @Override
    public void showMemberGoodsInfoError(int code, String msg) {
        // On failure only the progress is dismissed, and the list and agreement bar keep their
        // previous content.
        dismissProgress();
    }

    @Override
    public void showUserInfoError(int code, String msg) {

    }

    @Override
    public void showSubscribeCourseListError(int code, String msg) {

    }

    @Override
    public void showUserInfo(UserInfoBean data) {

    }

    @Override
    public void showSubscribeCourseList(MemberSubscribeCourseListBean data) {

    }

    @Override
    public void showOpenCoursePlaybackError(int code, String msg) {

    }

    @Override
    public void showMemberGoodsInfo(MemberGoodsInfoBean data) {
        // goodsInfo and memberType have to be set before initAgreementView, which reads both to
        // build the price label.
        goodsInfo = data;
        initMemberType();
        initAgreementView();
        specialAreas = mPresenter.buildMemberItems(mContext, data, true);
        adapter.setList(specialAreas);

        dismissProgress();
    }

    @Override
    public void showOpenCoursePlayback(MemberOpenCoursePlaybackBean data) {

    }

    @NetWork(netType = NetType.AUTO)
    public void onNetworkChanged(NetType netType) {
        // WIFI has no break, so it falls through to the mobile cases: it logs both lines and also
        // runs the empty-list check.
        switch (netType) {
            case WIFI:
                Logger.i(TAG, "wifi");
            case CMNET:
            case CMWAP:
                Logger.i(TAG, "4G");
                // Fetches again only when no items are loaded, for example after a first load that
                // failed while offline.
                if (ListUtil.isEmpty(specialAreas)) {
                    Logger.i(TAG, "有网络，无数据，开始获取数据");
                    requestData();
                }
                break;
            case NONE:
                Logger.i(TAG, "无网络");
                break;
        }
    }
}
