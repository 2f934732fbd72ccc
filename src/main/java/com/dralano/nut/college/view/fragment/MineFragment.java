/*
 * Shows the signed-in user's profile page: avatar, name, phone, coupon and point counts, a
 * membership card, and menu entries that open other pages. On first view it paints from values
 * cached in UserPrefs. The AccountPresenter then fetches user info and agreement text and answers
 * through onUserInfoLoaded and onAgreementTextLoaded, which repaint the view through
 * updateUserView. Pull-to-refresh, a ModifyUserInfoEventBean on the EventBus and a regained
 * network connection all trigger a reload. Menu clicks are throttled, and most go through
 * checkLoggedIn, which opens the login page instead when no user is signed in.
 */
package com.dralano.nut.college.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.dralano.lib_common.base.BaseOldLazyFragment;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.lib_common.utils.StringUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.event.ModifyUserInfoEventBean;
import com.dralano.nut.college.databinding.FragmentMineLayoutBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.dralano.nut.college.widget.popup.ConfirmPopup;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.concurrent.TimeUnit;

import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.user.info.AccountUtils;
import app.core.college.feature.helper.cleanup.DataCleaner;
import app.network.EventBus;
import app.college.contract.UserInfoContract;
import app.college.presenter.AccountPresenter;
import app.stats.UmengStats;
import app.glide.ImageLoader;
import app.startup.AppDataCleaner;
import app.startup.UserPrefs;
import app.file.AppContext;
import app.core.common.util.AppUtils;
import app.ui.util.ClipboardUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.util.SharedPrefs;

public class MineFragment extends BaseOldLazyFragment<FragmentMineLayoutBinding, UserInfoContract.View, AccountPresenter> implements UserInfoContract.View {

    /**
     * Last agreement text from the presenter. It is null until it loads; while null, the about-us
     * entries ignore taps and a network change fetches it again.
     */
    public CommonAgreementTextBean agreementText;
    /**
     * User info from the last successful server load, or null when the view was painted from
     * cached prefs. The settings, member-buy and edit handlers and the member end date all depend
     * on it being non-null.
     */
    public UserInfoBean userInfo;
    /**
     * Launcher registered in onCreate and handed to the settings page, so that page's result comes
     * back to the callback in onCreate. It is unregistered in onDestroy.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Creates the fragment with an empty argument bundle; nothing in it is read later.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void initView() {
        // Agreement text is requested while the cached profile is painted. The cached paint passes
        // a null userInfo, so coupons show 0 and the member end date comes from UserPrefs until a
        // server load arrives.
        presenter.getText();
        updateUserView(null, UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getRealName(), UserPrefs.getInstance().getTel(),
                UserPrefs.getInstance().getPoints(), UserPrefs.getInstance().getSubscriberStatus());
        bindClickListeners();
        // Pull-to-refresh reloads only the user info, not the agreement text.
        binding.refresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshUserInfo());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate because the Activity Result API requires it before the
        // fragment is started.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == 2) {
                    // result code 2 needs no handling
                } else if (result.getResultCode() == 3) {
                    // userInfo can still be null here if no user info has loaded yet, for example
                    // after the fragment was recreated, so it is checked first.
                    if (userInfo != null) {
                        userInfo.setNickname("");
                    }
                }
            }
        });
        // Registering lets onModifyUserInfo receive events; onDestroy unregisters it.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityLauncher.unregister();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Status bar styling is reapplied when the fragment is shown again through hide/show,
            // because that path does not call onResume.
            ImmersionBar.with(this).statusBarView(R.id.mine_immersion_status_bar_view).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarView(R.id.mine_immersion_status_bar_view).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    public void refreshUserInfo() {
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoError(int statusCode, String errorMessage) {
        // The refresh spinner is stopped in each load and error callback, so a failed request does
        // not leave it spinning.
        binding.refresh.finishRefresh();
        showError(statusCode, errorMessage);
        // On a user-info failure the member card falls back to the not-subscribed state 0, while
        // the other fields keep their previous values.
        updateMemberView(0);
    }

    @Override
    public void onAgreementTextError(int statusCode, String errorMessage) {
        binding.refresh.finishRefresh();
        showError(statusCode, errorMessage);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean data) {
        binding.refresh.finishRefresh();
        // Null data leaves the current view and the stored userInfo as they were.
        if (data == null) return;
        AccountUtils.saveUserInfo(data);
        // The whole bean is passed so that updateUserView stores it as userInfo and later handlers
        // can use it.
        updateUserView(data, data.getAvatar(), data.getReal_name(), data.getTel(),
                data.getPoints(), data.getSubscriber_status());
    }

    @Override
    public void onAgreementTextLoaded(CommonAgreementTextBean data) {
        binding.refresh.finishRefresh();
        if (data == null) return;
        agreementText = data;

        // The new-version badge shows only when comparing the installed version name with
        // data.getVersion() returns exactly 1; any other result hides it.
        binding.aboutUsHasNewVersion.setVisibility(StringUtils.compareVersion(AppUtils.getVersionName(context),
                data.getVersion()) == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Repaints every profile field from the given values and stores userInfo as the current user,
     * which is null for the cached startup paint. Empty strings fall back to a placeholder avatar,
     * a login-and-register prompt and a welcome line.
     */
    public void updateUserView(UserInfoBean userInfo, String avatar, String real_name, String tel,
                               int points, int memberStatus) {
        this.userInfo = userInfo;
        //用户头像
        ImageLoader.loadWithPlaceholder(ListUtil.isEmpty(avatar) ? "" : avatar,
                binding.avatar, R.drawable.icon_no_login_avatar);
        //用户名称
        binding.name.setText(ListUtil.isEmpty(real_name) ? getString(R.string.login_and_register) : real_name);
        //phone
        binding.phone.setText(ListUtil.isEmpty(tel) ? getString(R.string.welcome_message) : tel);
        //用户优惠券
        int coupon_cnt = userInfo == null ? 0 : userInfo.getCoupon_cnt();
        // Builds a styled count: for example, 3 coupons become a bold "3" at 1.8 times the size,
        // followed by the unit 张.
        binding.couponNum.setText(SpanBuilder.with(String.valueOf(coupon_cnt))
                .setProportion(1.8f)
                .setBold()
                .append("张")
                .create());
        binding.pointNum.setText(String.valueOf(points));
        //登录和设置、编辑、去登录等按钮状态
        binding.settings.setVisibility(UserPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
        binding.edit.setVisibility(UserPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.gotoLogin.setVisibility(UserPrefs.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
        updateMemberView(memberStatus);
    }


    /**
     * Maps the subscriber status to the card: 0 means not subscribed, 1 means active with an end
     * date, and 2 means expired. Any other value leaves the card as it was.
     */
    private void updateMemberView(int memberStatus) {
        //"未开通 0"
        if (memberStatus == 0) {
            binding.memberTitle.setVisibility(View.GONE);
            binding.memberDes.setText(R.string.member_des);
            binding.memberBuy.setText(R.string.open_member);
            //"会员 1"
        } else if (memberStatus == 1) {
            binding.memberTitle.setVisibility(View.VISIBLE);
            binding.memberTitle.setText(R.string.member_card_name);
            // The end date comes from the loaded userInfo when present, otherwise from the cached
            // UserPrefs value.
            binding.memberDes.setText(String.format(getString(R.string.member_end_data_des),
                    userInfo == null ? UserPrefs.getInstance().getSubscriberEndDate() : userInfo.getSubscriber_enddate()));
            binding.memberBuy.setText(R.string.renewal_member);
            //”过期 2”
        } else if (memberStatus == 2) {
            binding.memberTitle.setVisibility(View.GONE);
            binding.memberDes.setText(R.string.member_expired);
            binding.memberBuy.setText(R.string.open_member);
        }
    }

    /**
     * Each click stream is added to the fragment's disposables and passed through throttleFirst.
     * Only the first tap in a one-second window is handled; for example, taps at 0 ms and 400 ms
     * open a page once.
     */
    private void bindClickListeners() {
        //我的优惠券
        addDisposable(RxView.clicks(binding.couponLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick("优惠券", "个人中心", "菜单列表");
                        PageNavigator.openCoupons(context);
                    }
                }));
        //设置
        addDisposable(RxView.clicks(binding.settings)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick("设置", "个人中心", "菜单列表");
                        // Settings opens only after a server load has set userInfo. With
                        // cached-only data the tap is tracked but opens nothing.
                        if (userInfo != null)
                            PageNavigator.openSettings(context, activityLauncher, userInfo.getTel(), userInfo.getNickname());
                    }
                }));
        //订阅开通/续费(会员购买)
        addDisposable(RxView.clicks(binding.memberBuy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        // The button's current label, either open or renew as set by
                        // updateMemberView, is used as the stats label. An empty label falls back
                        // to 设置.
                        String memberBuyString = binding.memberBuy.getText().toString();
                        UmengStats.trackModularClick(ListUtil.isEmpty(memberBuyString) ? "设置" : memberBuyString,
                                "个人中心", "菜单列表");
                        if (userInfo != null)
                            PageNavigator.openMemberBuy(context, userInfo.getSubscriber_status());
                    }
                }));

        //去登录
        addDisposable(RxView.clicks(binding.gotoLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Tracked even when logged in; checkLoggedIn is called only for its side
                    // effect of opening the login page.
                    UmengStats.trackModularClick("去登录", "个人中心", "菜单列表");
                    //去登录
                    checkLoggedIn();
                }));

        //编辑个人资料
        addDisposable(RxView.clicks(binding.edit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        if (userInfo != null) {
                            UmengStats.trackModularClick("编辑个人资料", "个人中心", "菜单列表");
                            PageNavigator.openEditUserInfo(context, userInfo);
                        }
                    }
                }));

        //订单记录
        addDisposable(RxView.clicks(binding.orderRecordTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick(getString(R.string.order_record), "个人中心", "菜单列表");
                        PageNavigator.openOrderRecord(context);
                    }
                }));
        //已购课程
        addDisposable(RxView.clicks(binding.payCourseTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick("已购课程", "个人中心", "菜单列表");
                        PageNavigator.openPayCourse(context);
                    }
                }));

        //学习记录
        addDisposable(RxView.clicks(binding.learningRecordTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick("学习记录", "个人中心", "菜单列表");
                        PageNavigator.openLearningRecord(context);
                    }
                }));

        //缓存课程
        addDisposable(RxView.clicks(binding.cacheCourseTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (checkLoggedIn()) {
                        UmengStats.trackModularClick("缓存课程", "个人中心", "菜单列表");
                        PageNavigator.openCacheCourse(context, 0);
                    }
                }));

        //联系客服
        addDisposable(RxView.clicks(binding.contactCustomerServiceTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    UmengStats.trackModularClick("联系客服", "个人中心", "菜单列表");
                    // Contacting customer service needs no login.
                    presenter.showContactPopup(context);
                }));

        //关于我们
        addDisposable(RxView.clicks(binding.aboutUsTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> openAgreement()));

        //关于我们
        addDisposable(RxView.clicks(binding.aboutUsHasNewVersion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> openAgreement()));
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login page with argument 1 and
     * returns false, so callers skip their action.
     */
    private boolean checkLoggedIn() {
        if (UserPrefs.getInstance().isLoggedIn()) {
            return true;
        } else {
            PageNavigator.openLogin(context, 1);
            return false;
        }
    }

    /**
     * Both about-us views call this. Until agreement text has loaded, the tap is neither tracked
     * nor acted on.
     */
    private void openAgreement() {
        if (agreementText != null) {
            UmengStats.trackModularClick("关于我们", "个人中心", "菜单列表");
            PageNavigator.openAboutUs(context, agreementText);
        }
    }

    // Debug long-press handlers
    private boolean onClearAllLongClick(View view) {
        // Each debug handler shows a ConfirmPopup and runs its action only when the confirm button
        // is pressed. Returning true marks the long press as consumed.
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug", "debug下长按清除all", "取消", "清除", 0, () -> {
                    AppDataCleaner.clearAllPrefs(AppContext.get());
                    ToastUtils.showShort(context, "已清除all");
                }))
                .show();
        return true;
    }

    private boolean onResetFirstLaunchLongClick(View view) {
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug", "debug下长按重置为第一次登录", "取消", "重置", 0, () -> {
                    new SharedPrefs(context, "firstRun").putBoolean("firstLaunch", true);
                    ToastUtils.showLong(context, "已重置为第一次登录");
                }))
                .show();
        return true;
    }

    private boolean onDeviceInfoLongClick(View view) {
        // The info string is built once and used for both display and copy, so the copied text
        // matches what the popup shows.
        String info = "DeviceToken:" + UserPrefs.getInstance().getDeviceToken() + "\nVersion:"
                + AppUtils.getVersionName(AppContext.get()) + "\nUserId:" + UserPrefs.getInstance().getUserId()
                + "\nToken:" + UserPrefs.getInstance().getToken();
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug长按获取设备信息", info, "取消", "复制", 0,
                        () -> ClipboardUtils.copy(context, info)))
                .show();
        return true;
    }

    private boolean onResetPopupsLongClick(View view) {
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug",
                        "debug下长按重置通知弹窗显示、会员弹窗显示、存储消息id\"-1，-2\"",
                        "取消", "重置", 0, () -> {
                    // The literal record string "-1,-2" is stored together with the notify and
                    // member-popup flags, and the toast repeats that same string.
                    UserPrefs.getInstance().setInAppNotifyShowRecord("-1,-2");
                    UserPrefs.getInstance().setShowOpenNotify(true);
                    UserPrefs.getInstance().setMemberFirstShow(false);
                    ToastUtils.showLong(context, "已重置通知弹窗显示、会员弹窗显示、存储消息id\"-1,-2\"");
                }))
                .show();
        return true;
    }

    private boolean onDeleteDataLongClick(View view) {
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug", "debug下长按删除数据和文件", "取消", "删除", 0, () -> {
                    DataCleaner.deleteAll();
                    ToastUtils.showShort(context, "已删除数据和文件");
                }))
                .show();
        return true;
    }

    private boolean onResetPrivacyLongClick(View view) {
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, "debug", "debug下长按重置用户同意隐私协议为false", "取消", "重置", 0, () -> {
                    UserPrefs.getInstance().setPrivacyAgreed(false);
                    ToastUtils.showShort(context, "已重置用户同意隐私协议为false");
                }))
                .show();
        return true;
    }

    @NetWork(netType = NetType.AUTO)
    public void handleNetType(NetType netType) {
        switch (netType) {
            case WIFI:
                // There is no break here: WIFI logs and then runs the mobile-network branch too,
                // so every connected type refetches whatever is still missing.
                LogUtils.log(TAG, "wifi");
            case CMNET:
            case CMWAP:
                LogUtils.log(TAG, "4G");
                // Only data that is still null is refetched, so a connection change after both
                // loads have succeeded sends no requests.
                if (agreementText == null) {
                    presenter.getText();
                }
                if (userInfo == null) {
                    presenter.loadUserInfo();
                }
                break;
            case NONE:
                LogUtils.log(TAG, "无网络");
                break;
            default:
                break;
        }
    }

    /**
     * Any ModifyUserInfoEventBean posted on the EventBus triggers a server reload of user info,
     * which repaints the whole profile.
     */
    @Subscribe
    public void onModifyUserInfo(ModifyUserInfoEventBean eventBean) {
        //触发修改用户信息的回调
        refreshUserInfo();
    }

}
