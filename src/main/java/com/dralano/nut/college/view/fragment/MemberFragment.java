/*
 * Drives the member home page through a chain of presenter calls that all feed one shared list,
 * specialAreas. loadMemberGoods asks for user info; success and failure both go on to member goods
 * info, and showMemberGoodsInfo rebuilds specialAreas. For subscriber status 1 it then asks for
 * the latest open-course playback and the subscribed courses, each appending one item before the
 * adapter is refreshed. Otherwise it shows the list and checks for a coupon. Payment results,
 * course-selection events and network changes feed back into the same chain.
 */
package com.dralano.nut.college.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseOldLazyFragment;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.MemberAdapter;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberSpecialAreaBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.bean.event.MemberSelectCourseSuccessEventBean;
import com.dralano.nut.college.databinding.FragmentMemberLayoutBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.MemberContract;
import app.college.presenter.MemberPresenter;
import app.navigation.PageNavigator;
import app.user.info.AccountUtils;
import app.network.EventBus;
import app.file.LogUtils;
import app.startup.UserPrefs;

/**
 * Explain: 会员页首页
 */
public class MemberFragment extends BaseOldLazyFragment<FragmentMemberLayoutBinding, MemberContract.MemberView, MemberPresenter> implements MemberContract.MemberView {

    /**
     * Created once by initAdapter and cleared in onDestroy; later updates go through setList.
     */
    public MemberAdapter memberAdapter;

    /**
     * Set in showMemberGoodsInfo and used by launchPayment and the avatar share click.
     */
    public MemberGoodsInfoBean goodsInfo;

    /**
     * app会员页面权益
     */
    public List<MemberSpecialAreaBean> specialAreas;

    /**
     * 精选课程专区
     */
    public MemberSpecialAreaBean selectedArea;

    public static MemberFragment newInstance() {
        Bundle args = new Bundle();
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        dismissProgress();
        binding.refreshLayout.finishRefresh();
        // Refresh is turned back on here because updateEmptyView turns it off while nothing has
        // loaded.
        binding.refreshLayout.setEnableRefresh(true);
    }

    /**
     * 请求最近一期公开课回放
     */
    private void requestFirstPage() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Page 1 with page size 1 means only the most recent playback is requested.
        params.put("page_size", "1");
        presenter.loadOpenCoursePlayback(params);
    }

    /**
     * 初始化页面样式布局
     */
    private void initAdapter() {
        if (null == memberAdapter) {
            memberAdapter = new MemberAdapter(false);
            binding.memberList.setAdapter(memberAdapter);
            // The first list is whatever specialAreas holds at that moment, which may still be
            // null.
            memberAdapter.setList(specialAreas);
            memberAdapter.setListener(() -> launchPayment());
        }
    }

    /**
     * 初始化刷新功能
     */
    private void initRefresh() {
        final ClassicsHeader header = (ClassicsHeader) binding.refreshLayout.getRefreshHeader();
        if (null != header) {
            // The cast assumes the layout's header is a ClassicsHeader; the first colour passed is
            // transparent and the second white.
            header.setPrimaryColors(ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.white));
        }
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the whole chain from user info, without the progress
                // dialog that reload shows.
                loadMemberGoods();
            }
        });
    }

    /**
     * 展示课程专区
     */
    private void showAreaView() {
        binding.topView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载失败/无网络提示页
     */
    private void updateEmptyView() {
        // specialAreas is null only before the first successful goods load and after onDestroy. In
        // that state refresh is disabled and the retry view is shown; its button restarts the
        // chain. Once data exists, only the retry view is hidden.
        if (null == specialAreas) {
            binding.refreshLayout.setEnableRefresh(false);
            binding.bottomView.setVisibility(View.VISIBLE);
            binding.bottomView.findViewById(R.id.click_refresh).setOnClickListener((View v) -> loadMemberGoods());
        } else {
            binding.bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMemberGoodsInfoError(int code, String message) {
        // Both error callbacks stop the refresh state but leave the current list on screen.
        finishRefresh();
        showError(code, message);
    }

    @Override
    public void showSubscribeCourseListError(int code, String message) {
        finishRefresh();
        showError(code, message);
    }

    @Override
    public void initView() {
        initAdapter();
        initRefresh();

        // Starting offline shows the retry view instead of requesting; checkNetwork reloads later
        // when a connection appears and specialAreas is still null.
        if (!NetworkUtils.isConnected()) {
            updateEmptyView();
        } else {
            reload();
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getInstance().register(this);

        // throttleFirst drops further avatar taps within one second of the first.
        addDisposable(RxView.clicks(binding.avatarImage).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(v -> {
                            presenter.shareMember(context, goodsInfo);
                        })
        );
    }

    /**
     * 刷新会员页面数据
     */
    public void refreshPageData() {
        presenter.loadMemberGoodsInfo();
    }

    /**
     * 加载会员相关内容
     */
    public void loadMemberGoods() {
        // Loading always starts from user info. showUserInfo and showUserInfoError both go on to
        // goods info, so the page still loads goods when the user-info call fails.
        presenter.loadUserInfo();
    }

    /**
     * 重新加载页面
     */
    public void reload() {
        showProgress();
        loadMemberGoods();
    }

    /**
     * 会员支付结果
     */
    public ActivityResultLauncher<Intent> payResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED; launchPayment passes this launcher to the order page.
        payResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (null == result) {
                return;
            }

            // Only result code 100001 is treated as a payment success; any other code, or a
            // success with no data, does nothing.
            if (100001 == result.getResultCode()) {
                Intent data = result.getData();
                if (null != data) {
                    onPaySuccess(data.getStringExtra("order_id"), data.getIntExtra("isFirst", 0), data.getStringExtra("subscribeEndDate"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        memberAdapter = null;
        goodsInfo = null;
        // The list is emptied before the reference is dropped.
        if (null != specialAreas) {
            specialAreas.clear();
            specialAreas = null;
        }
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume so the status-bar styling is set again each time the page returns to
        // the foreground.
        ImmersionBar.with(this).statusBarView(R.id.member_status_bar).fitsSystemWindows(false).statusBarDarkFont(false, 0.2f).init();
    }

    /**
     * 发起支付
     */
    private void launchPayment() {
        if (null != goodsInfo) {
            // Sends the same "7" value that showMemberGoodsInfo passes to checkHasCoupon.
            PageNavigator.openConfirmOrderForResult(context, String.valueOf(goodsInfo.getGoods_info().getId()), "7", payResultLauncher);
        }
    }

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    public void showOpenCoursePlaybackError(int tag, String message) {
        // A failed playback load still completes the page: the areas built so far are shown and
        // the chain goes on to subscribed courses, so the exclusive-course item is still added.
        finishRefresh();
        if (null != memberAdapter) {
            memberAdapter.setList(specialAreas);
        } else {
            initAdapter();
        }
        showAreaView();
        showError(tag, message);
        presenter.loadSubscribeCourses();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // The saved user info is followed by a goods reload, which is also what the error path
        // does.
        AccountUtils.saveUserInfo(userInfoBean);
        refreshPageData();
    }

    @Override
    public void showUserInfoError(int code, String msg) {
        showError(code, msg);
        refreshPageData();
    }

    /**
     * 获取会员商品信息与相关数据
     *
     * @param goodsInfoBean 会员商品信息数据
     */
    @Override
    public void showMemberGoodsInfo(MemberGoodsInfoBean goodsInfoBean) {
        // Assigning a freshly built list drops the playback and exclusive-course items appended by
        // the previous run of the chain.
        binding.bottomView.setVisibility(View.GONE);
        goodsInfo = goodsInfoBean;
        specialAreas = presenter.buildMemberItems(context, goodsInfoBean, false);
        //已经继续订阅
        if (1 == UserPrefs.getInstance().getSubscriberStatus()) {
            // Here the refresh stays open until showSubscribeCourseList or
            // showOpenCoursePlaybackError ends it.
            requestFirstPage();
        } else {
            finishRefresh();
            if (null != memberAdapter) {
                memberAdapter.setList(specialAreas);
            } else {
                initAdapter();
            }
            showAreaView();
            presenter.checkHasCoupon(TAG, goodsInfoBean.getGoods_info().getId(), "7");
        }
    }

    /**
     * 有-无优惠券标签
     *
     * @param couponStatus 优惠券标签
     */
    @Override
    public void showHasCoupon(HasCouponBean couponStatus) {
        // Example: if the data is [header, benefits, agreement, ...], i reaches 2 and only row 2
        // is redrawn. When there is no coupon, the tip is set to an empty string; when no row has
        // that type, nothing changes.
        boolean hasCoupon = HasCouponBean.hasCoupon(couponStatus.getHas_coupon());
        if (null == memberAdapter) {
            initAdapter();
        }
        // Only the first item with itemType AGREEMENT is updated. The counter i follows its position so
        // that only that row is redrawn.
        List<MemberSpecialAreaBean> specialAreaBeans = memberAdapter.getData();
        int i = 0;
        for (MemberSpecialAreaBean areaBean : specialAreaBeans) {
            if (areaBean.itemType == MemberSpecialAreaBean.AGREEMENT) {
                areaBean.hasCoupon = hasCoupon;
                areaBean.couponTips = hasCoupon ? couponStatus.getCoupon_tip_subscribe() : "";
                memberAdapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    /**
     * 获取一期直播课程回顾
     *
     * @param playbackBean 直播课程回顾
     */
    @Override
    public void showOpenCoursePlayback(MemberOpenCoursePlaybackBean playbackBean) {
        MemberSpecialAreaBean playbackArea = presenter.buildOpenCoursePlaybackItem(playbackBean);
        // This relies on specialAreas having been rebuilt in showMemberGoodsInfo earlier in the same
        // chain.
        specialAreas.add(playbackArea);
        // This continues the subscriber branch of the chain; showSubscribeCourseList refreshes the
        // adapter.
        presenter.loadSubscribeCourses();
    }

    /**
     * 选课与更改选课监听
     *
     * @param eventBean 选择与更改课程
     */
    @Subscribe
    public void onCourseSelected(MemberSelectCourseSuccessEventBean eventBean) {
        // selectedArea is assigned only in showSubscribeCourseList, so this handler expects that
        // load to have finished. selectNum drops by one per event, whatever the size of
        // selectList.
        final int refreshPosition = memberAdapter.getItemPosition(selectedArea);
        // Example: two events with one course each lower selectNum by 2 and add 2 courses.
        selectedArea.selectNum--;
        selectedArea.memberExclusiveCourseList.addAll(eventBean.selectList);
        memberAdapter.notifyItemChanged(refreshPosition);
        showAreaView();
    }

    /**
     * 获取会员订阅课程
     *
     * @param subscribeInfos 订阅课程信息
     */
    @Override
    public void showSubscribeCourseList(MemberSubscribeCourseListBean subscribeInfos) {
        finishRefresh();
        // A new exclusive-course item is appended on each load. It stays unique only because
        // specialAreas was rebuilt just before in showMemberGoodsInfo.
        selectedArea = presenter.buildExclusiveCourseItem(subscribeInfos);
        specialAreas.add(selectedArea);
        if (null != memberAdapter) {
            memberAdapter.setList(specialAreas);
        } else {
            initAdapter();
        }
        showAreaView();
    }

    /**
     * 支付成功返回
     *
     * @param orderNo         订单号
     * @param selectiveCourse 首次标记
     * @param subscribeEnd    订阅截止日期
     */
    private void onPaySuccess(String orderNo, int selectiveCourse, String subscribeEnd) {
        // Only goods info is reloaded after payment, not user info.
        refreshPageData();
        // Other screens are told of the payment through the BusManager bus, which is separate from
        // the EventBus this fragment registers with.
        BusManager.getBus().post(new MemberPaySuccessEventBean(true));
    }

    /**
     * 连网网络回调
     */
    @NetWork(netType = NetType.AUTO)
    public void checkNetwork(NetType netType) {
        // WIFI has no break, so it also logs "4G" and runs the same reload check as the mobile
        // types. A reload happens only while nothing has loaded yet, and NONE shows the retry view
        // only in that same state.
        switch (netType) {
            case WIFI:
                LogUtils.log(TAG, "wifi");
            case CMNET:
            case CMWAP:
                LogUtils.log(TAG, "4G");
                if (null == specialAreas) {
                    reload();
                }
                break;
            case NONE:
                LogUtils.log(TAG, "无网络");
                updateEmptyView();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_layout;
    }
}
