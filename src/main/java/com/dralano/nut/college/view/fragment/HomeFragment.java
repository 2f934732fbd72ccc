/*
 * Home screen fragment that fills a carousel and several course sections (this week's courses,
 * subject areas, open, offline and recommended courses) through HomePresenter, routes taps to
 * other screens through PageNavigator, and logs analytics events along the way. initData builds
 * the adapters, sends every request through reloadAll, binds the click handlers and registers with
 * EventBus. The presenter then calls back into the show* and on*Error methods, which store results
 * in the cached lists and adapters. The cached lists let loadData re-request only the sections
 * that are still empty, for example when the network comes back. Recommendations page through
 * results with the page field, and a spinning rotateAnimator marks that a recommendation request
 * is in flight.
 */
package com.dralano.nut.college.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseFragment;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.BeginsCourseAdapter;
import com.dralano.nut.college.adapter.HomeAreaListAdapter;
import com.dralano.nut.college.adapter.HomeOfflineCourseListAdapter;
import com.dralano.nut.college.adapter.HomeOpenCourseListAdapter;
import com.dralano.nut.college.adapter.HomeRecommendCourseListAdapter;
import com.dralano.nut.college.adapter.ImageAdapter;
import com.dralano.nut.college.bean.BeginsCourseBean;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeOfflineCourseListBean;
import com.dralano.nut.college.bean.HomeOpenCourseListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.databinding.FragmentHomeLayoutBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.dralano.nut.college.view.MainActivity;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ext.ui.kit.core.util.DisplayUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.startup.UserPrefs;
import app.college.contract.HomeContract;
import app.college.presenter.HomePresenter;
import app.navigation.PageNavigator;
import app.network.EventBus;
import app.stats.UmengStats;
import app.update.AppUpdateHelper;

/**
 * 功能描述: 首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeLayoutBinding, HomeContract.View, HomePresenter>
        implements HomeContract.View {

    //page : 页码 page_size : 每页数量
    /*缓存*/
    public List<HomeListBean> bannerList = new ArrayList<>();
    /**
     * Each section cache stays null until its first presenter response arrives; loadData requests
     * a section again while its cache is empty according to ListUtil.isEmpty. Only bannerList
     * starts as a new empty list.
     */
    public List<HomeOfflineCourseListBean.DataBean> offlineList;
    public List<HomeOpenCourseListBean.DataBean> openList;
    public List<HomeRecommendCourseListBean.DataBean> recommendList;
    public List<DataListBean> areaList;
    public List<BeginsCourseBean> beginsList;
    /*适配器*/
    public HomeOfflineCourseListAdapter offlineAdapter;
    public HomeRecommendCourseListAdapter recommendAdapter;
    public HomeOpenCourseListAdapter openAdapter;
    public HomeAreaListAdapter areaAdapter;
    public BeginsCourseAdapter beginsAdapter;
    /**
     * Spins the recommendation "change batch" icon. loadData and the change-batch click start a
     * recommendation request only while it is not running, and showRecommendCourses or onLoadError
     * end it, so only one such request is started at a time.
     */
    public ObjectAnimator rotateAnimator;
    /*页码和访问时长*/
    public int page = 0;
    /**
     * Set on every onResume; click handlers and onStop report the current time minus this value as
     * the time spent on the home page.
     */
    public long startTime;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*初始化所有适配器*/
    private void initAdapters() {
        //动画
        rotateAnimator = ObjectAnimator.ofFloat(binding.recommendCourseMoreIcon, "rotation", 0, 359);
        rotateAnimator.setDuration(500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        //banner
        IndicatorConfig.Margins indicatorParams = new IndicatorConfig.Margins();
        indicatorParams.topMargin = DisplayUtil.dpToPx(context, 10.0);
        // The banner adapter is built over the bannerList held at this moment; showBanners later
        // pushes new data through setDatas.
        binding.banner
                .setAdapter(new ImageAdapter(bannerList))
                .addBannerLifecycleObserver(this)
                .setUserInputEnabled(true)
                .setIndicator(binding.bannerIndicator, false)
                .setBannerGalleryEffect(
                        DensityUtil.dp2px(2), DensityUtil.dp2px(2),
                        DensityUtil.dp2px(4), 1f
                )
                .setOnBannerListener(new OnBannerListener<HomeListBean>() {
                    @Override
                    public void OnBannerClick(HomeListBean bean, int position) {
                        // Dispatch on banner type: 0, 2 and 3 open a single course, 1 opens a web
                        // page with the banner title, 4 opens a collection by package id with kind
                        // 3, 5 opens a collection by theme id with kind 2, and 6 opens an offline
                        // course. Any other type does nothing.
                        switch (bean.getType()) {
                            case 0:
                            case 2:
                            case 3:
                                // The event name carries the carousel position, e.g. a tap on
                                // position 2 logs "首页轮播_2".
                                UmengStats.trackFocusMap("首页轮播_" + position,
                                        "单节课_" + bean.getSquirrel_course_id());
                                PageNavigator.openCourseDetail(context,
                                        bean.getSquirrel_course_id(),
                                        false,
                                        bean.getSquirrel_course_theme_id(),
                                        bean.getSquirrel_course_package_id(),
                                        "", "", "", 0,
                                        false);
                                break;
                            case 1://H5 页面
                                UmengStats.trackFocusMap("首页轮播_" + position,
                                        "{" + bean.getUrl() + "}");
                                PageNavigator.openWebPage(context,
                                        bean.getMain_title(), bean.getUrl());
                                break;
                            case 4://体系课
                                UmengStats.trackFocusMap("首页轮播_" + position,
                                        "体系课_" + bean.getSquirrel_course_package_id());

                                PageNavigator.openCourseCollection(context,
                                        bean.getSquirrel_course_package_id(), 3,
                                        false, 0, false);
                                break;
                            case 5://专题课
                                UmengStats.trackFocusMap("首页轮播_" + position,
                                        "专题课_" + bean.getSquirrel_course_theme_id());

                                PageNavigator.openCourseCollection(context,
                                        bean.getSquirrel_course_theme_id(), 2
                                        , false, 0, false);
                                break;
                            case 6://线下课
                                // Offline-course banners open the course without sending an
                                // analytics event, unlike the other types.
                                PageNavigator.openOfflineCourse(context,
                                        bean.getSquirrel_offline_course_id(), "");
                                break;
                            default:
                                break;
                        }
                    }
                });
        //本周开课
        beginsAdapter = new BeginsCourseAdapter();
        binding.thisWeekCourseList.setAdapter(beginsAdapter);
        beginsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the course id is passed; the theme and package ids are sent as 0.
                BeginsCourseBean bean = (BeginsCourseBean) adapter.getItem(position);
                PageNavigator.openCourseDetail(context, bean.getId(), false, 0, 0, "", "",
                        "", 0, false);
            }
        });
        //专业
        areaAdapter = new HomeAreaListAdapter();
        // Subject areas are laid out in five columns.
        binding.onlineAreaList.setLayoutManager(new GridLayoutManager(context, 5));
        binding.onlineAreaList.setAdapter(areaAdapter);
        //专业点击
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell acts as the "more" entry. With 10 items, a tap at position 9 logs
                // "更多" and switches to tab 2 with -1, while any other position logs its area id
                // and passes its own index.
                DataListBean item = areaAdapter.getItem(position);
                UmengStats.trackModularClick(position == areaAdapter.getItemCount() - 1 ? "更多" :
                                "专业_" + "{" + item.getId() + "}"
                        , "首页", "线上精品课版块");
                UmengStats.trackPageView("线上课程列表", "首页", DateUtils.formatDuration(
                        System.currentTimeMillis() - startTime));
                ((MainActivity) activity).selectTab(2, position == areaAdapter
                        .getItemCount() - 1 ? -1 : position);
            }
        });
        //公开课
        openAdapter = new HomeOpenCourseListAdapter();
        binding.openCourseList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        binding.openCourseList.setAdapter(openAdapter);
        openAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengStats.trackModularClick("公开课卡片", "首页", "公开课版块");

                HomeOpenCourseListBean.DataBean item = (HomeOpenCourseListBean.DataBean)
                        adapter.getData().get(position);
                UmengStats.trackPageView("公开课" + "_{" + item.getId() + "}", "首页",
                        DateUtils.formatDuration(System.currentTimeMillis() - startTime)
                );
                // The live course is opened by its channel id and current status.
                PageNavigator.openLiveCourse(context, item.getChannelid(), item.getStatus());
            }
        });
        //线下课
        offlineAdapter = new HomeOfflineCourseListAdapter();
        binding.offlineCourseList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        binding.offlineCourseList.setAdapter(offlineAdapter);
        offlineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengStats.trackModularClick("线下课卡片", "首页", "线下课版块");

                HomeOfflineCourseListBean.DataBean item = offlineAdapter.getData().get(position);
                UmengStats.trackPageView("线下课" + "_{" + item.getId() + "}", "首页"
                        , DateUtils.formatDuration(System.currentTimeMillis() - startTime)
                );
                PageNavigator.openOfflineCourse(context, item.getId(),
                        item.getName());
            }
        });
        //推荐课程
        recommendAdapter = new HomeRecommendCourseListAdapter(-1);
        binding.recommendCourseList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                UmengStats.trackModularClick("课程卡片", "首页", "为您推荐版块");

                HomeRecommendCourseListBean.DataBean item = (HomeRecommendCourseListBean.DataBean)
                        adapter.getData().get(position);
                // Course type 2 is labelled a special-topic course and any other value a system
                // course; the same type is passed to openCourseCollection to pick the collection
                // kind.
                UmengStats.trackPageView((item.getSquirrel_course_type() == 2 ? "专题课" : "体系课")
                        + "_{" + item.getId() + "}", "为您推荐列表", DateUtils.formatDuration(System.currentTimeMillis() - startTime));

                PageNavigator.openCourseCollection(context, item.getId(), item.getSquirrel_course_type(),
                        false, 0, false);

            }
        });
    }

    /*加载本周开课*/
    private void loadBanners() {
        //本周开课
        HashMap<String, String> params = new HashMap<>(1);
        // Requests the first three of this week's courses; the result arrives in
        // showBeginsCourses.
        params.put("page_size", 3 + "");
        presenter.loadBeginsCourses(params);
    }

    /*加载线下课*/
    private void loadBeginsCourses() {
        //线下课
        HashMap<String, String> params = new HashMap<>(3);
        // Offline and open courses send the same parameters and differ only by type: 0 here, 3 in
        // loadOpenCourses.
        params.put("type", 0 + "");
        params.put("instructor_id", 0 + "");
        // Asks for five offline courses; the result arrives in showOfflineCourses.
        params.put("page_size", 5 + "");
        presenter.loadOfflineCourses(params);
    }

    /*加载公开课*/
    private void loadOpenCourses() {
        //公开课
        HashMap<String, String> params = new HashMap<>(3);
        params.put("type", 3 + "");
        params.put("instructor_id", 0 + "");
        params.put("page_size", 5 + "");
        presenter.loadOpenCourses(params);
    }

    /*加载推荐*/
    private void loadRecommendCourses() {
        //推荐课程
        HashMap<String, String> params = new HashMap<>(3);
        // page is incremented before it is sent. After reloadAll sets it to 0, this sends 1, and
        // the next change batch sends 2.
        params.put("page", (++page) + "");
        params.put("page_size", 5 + "");
        presenter.loadRecommendCourses(params);
    }

    public void requestBanners() {
        // Only asks the presenter for the unread count.
        presenter.loadUnreadCount();
    }

    public void loadSubscribeText() {
        // Passes the context to the presenter's coupon check.
        presenter.checkRegisterCoupon(context);
    }

    /**
     * Lighter reload than reloadAll. The device token report, unread count, popup queue reset,
     * subscription rights, in-app messages and version check always run. Each list section is
     * requested only while its cache is empty, and this week's courses only for a logged-in user.
     * The network callback uses this method.
     */
    public void loadData() {
        //上报
        presenter.reportDeviceToken(false);
        requestBanners();
        //弹窗队列
        presenter.clearPopupQueue();
        //轮播
        if (ListUtil.isEmpty(bannerList)) {
            presenter.loadHomeList();
        }
        presenter.loadSubscribeRights();
        //消息弹窗
        presenter.loadInAppMessages(context, false);
        //本周开课
        if (ListUtil.isEmpty(beginsList) && UserPrefs.getInstance().isLogin()) {
            loadBanners();
        }
        //专业
        if (ListUtil.isEmpty(areaList)) {
            presenter.loadCategories();
        }
        //公开课
        if (ListUtil.isEmpty(openList)) {
            loadOpenCourses();
        }
        //线下课
        if (ListUtil.isEmpty(offlineList)) {
            loadBeginsCourses();
        }
        //推荐课程
        if (ListUtil.isEmpty(recommendList)) {
            // The recommendation request depends on the animator. If the animator is still null
            // (before initAdapters) or already spinning, no request is sent, so a request in
            // flight is not duplicated.
            if (rotateAnimator != null && !rotateAnimator.isRunning()) {
                rotateAnimator.start();
                loadRecommendCourses();
            }
        }
        //版本更新
        presenter.checkVersionUpdate(activity);
    }

    /*刷新列表*/
    public void refreshList() {
        // All four adapters exist only after initAdapters. Before that, this skips the reload but
        // still reports the device token with true.
        if (offlineAdapter != null && recommendAdapter != null && openAdapter != null
                && areaAdapter != null) {
            reloadAll(true);
        }
        presenter.reportDeviceToken(true);
    }

    //********************** 点击事件 **********************//
    private void bindClicks() {
        //消息
        addDisposable(RxView.clicks(binding.messageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Like every handler in bindClicks, this runs only for the first tap in each
                    // one-second window, and its subscription goes to addDisposable.
                    PageNavigator.openMessages(context);
                }));
        //开通会员
        addDisposable(RxView.clicks(binding.memberView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    ((MainActivity) activity).selectTab(1, -1);
                }));
        //搜索框
        addDisposable(RxView.clicks(binding.searchView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    PageNavigator.openSearch(context, "首页");
                }));
        //本周开课
        addDisposable(RxView.clicks(binding.thisWeekCourseImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The list kind selects the section: this handler passes 5, and the hot, new,
                    // open and offline handlers below pass 1 to 4 in that order.
                    PageNavigator.openCourseList(context, 5);
                }));
        //热门课程更多
        addDisposable(RxView.clicks(binding.onlineHotCourse)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    UmengStats.trackModularClick("热门课程", "首页", "线上精品课版块");
                    UmengStats.trackPageView("热门课程列表", "首页",
                            DateUtils.formatDuration(System.currentTimeMillis() - startTime)
                    );
                    PageNavigator.openCourseList(context, 1);
                }));
        //新课上架
        addDisposable(RxView.clicks(binding.onlineNewCourse)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    UmengStats.trackModularClick("新上好课", "首页", "线上精品课版块");
                    UmengStats.trackPageView("新上好课列表", "首页", DateUtils.formatDuration(
                            System.currentTimeMillis() - startTime)
                    );
                    PageNavigator.openCourseList(context, 2);
                }));
        //公开课更多
        addDisposable(RxView.clicks(binding.openCourseMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    UmengStats.trackModularClick("查看更多", "首页", "公开课版块");
                    UmengStats.trackPageView("公开课列表", "首页", DateUtils.formatDuration(
                            System.currentTimeMillis() - startTime)
                    );
                    PageNavigator.openCourseList(context, 3);
                }));
        //线下课更多
        addDisposable(RxView.clicks(binding.offlineCourseMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    UmengStats.trackModularClick("查看更多", "首页", "线下课版块");
                    UmengStats.trackPageView("线下课列表", "首页", DateUtils.formatDuration(
                            System.currentTimeMillis() - startTime)
                    );
                    PageNavigator.openCourseList(context, 4);
                }));
        //为您推荐 换一批
        addDisposable(RxView.clicks(binding.recommendCourseMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Taps are ignored while the icon spins, so repeated taps cannot stack
                    // requests or skip pages.
                    if (rotateAnimator != null && !rotateAnimator.isRunning()) {
                        UmengStats.trackModularClick("换一批", "首页", "为您推荐版块");
                        rotateAnimator.start();
                        //加载推荐
                        loadRecommendCourses();
                    }
                }));
    }

    /*下拉刷新*/
    private void reloadAll(boolean anim) {
        // Resetting page makes the following loadRecommendCourses ask for page 1, so a refresh
        // restarts the recommendations. Unlike loadData, every section is requested here whatever
        // its cache holds.
        page = 0;
        //上报
        presenter.reportDeviceToken(false);
        //弹窗队列
        presenter.clearPopupQueue();
        //轮播
        presenter.loadHomeList();
        presenter.loadSubscribeRights();
        // This week's courses and in-app messages are requested only for a logged-in user; anim is
        // forwarded to loadInAppMessages.
        if (UserPrefs.getInstance().isLogin()) {
            //本周开课
            loadBanners();
            //消息弹窗
            presenter.loadInAppMessages(context, anim);
        }
        //专业
        presenter.loadCategories();
        //公开课
        loadOpenCourses();
        //线下课
        loadBeginsCourses();
        //推荐课程
        loadRecommendCourses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }


    @Override
    public void showBanners(List<HomeListBean> data) {
        // In the code shown, the pull-to-refresh indicator is finished only here and in onFail,
        // not by the other sections' responses.
        binding.refreshLayout.finishRefresh();
        // bannerList takes the data even when it is null, but the banner view is updated only for
        // a non-null list.
        bannerList = data;
        if (data != null) {
            binding.banner.setDatas(bannerList);
        }
    }

    @Override
    public void showBeginsCourses(List<BeginsCourseBean> data) {
        //本周开课
        beginsList = data;
        // A null or empty result hides both the weekly header image and the list.
        if (!ListUtil.isEmpty(data)) {
            setBeginsVisible(true);
            beginsAdapter.setList(data);
        } else {
            setBeginsVisible(false);
        }
    }

    /**
     * Member entry visibility follows isShowSubscribe; the title and description are filled in
     * either way.
     */
    @Override
    public void showSubscribeText(CommonAgreementTextBean bean) {
        //订阅计划
        binding.memberView.setVisibility(bean.isShowSubscribe() ? View.VISIBLE : View.GONE);
        ((TextView) binding.memberView.findViewById(R.id.home_member_title))
                .setText(bean.getSubscribe_title());
        ((TextView) binding.memberView.findViewById(R.id.home_member_des))
                .setText(bean.getSubscribe_desc());
    }

    @Override
    public void showAreas(List<DataListBean> data) {
        //专业
        areaList = data;
        // On null, the adapter keeps its previous areas, but areaList becomes null, so the next
        // loadData asks again.
        if (data != null) {
            areaAdapter.setList(data);
        }
    }

    @Override
    public void showOpenCourses(HomeOpenCourseListBean data) {
        //公开课
        openList = data.getData();
        // openList is cached before binding, so loadData sees the result even when it is empty.
        bindListToAdapter(data.getData(), openAdapter, binding.openCourseMore);
    }

    @Override
    public void showOfflineCourses(HomeOfflineCourseListBean data) {
        //线下课
        offlineList = data.getData();
        bindListToAdapter(data.getData(), offlineAdapter, binding.offlineCourseMore);
    }

    /**
     * 功能描述: 绑定到列表，无数据时显示空状态
     */
    private void bindListToAdapter(List list, BaseQuickAdapter adapter, RTextView
            viewToUpdateState) {
        // Null and empty both lead to the empty state. A non-empty list shows the "more" view
        // again and drops any empty view before setting the data.
        if (list != null) {
            if (ListUtil.isEmpty(list)) {
                showEmptyState(adapter, viewToUpdateState);
            } else {
                viewToUpdateState.setVisibility(View.VISIBLE);
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView();
                }
                adapter.setList(list);
            }
        } else {
            showEmptyState(adapter, viewToUpdateState);
        }
    }

    @Override
    public void showRecommendCourses(HomeRecommendCourseListBean data) {
        //推荐课程
        if (rotateAnimator != null) {
            // Ending the spin re-enables the change-batch click and loadData's recommendation
            // request.
            rotateAnimator.end();
        }
        recommendList = data.getData();
        // When the page just shown equals the page count, page goes back to 0, so the next request
        // wraps around to page 1. With 3 pages, the requests go 1, 2, 3, 1.
        if (data.getPager().getPage_count() == page) {
            page = 0;
        }
        recommendAdapter.setList(data.getData());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so durations measure only the current visit.
        startTime = System.currentTimeMillis();
        //沉浸式状态栏
        ImmersionBar.with(this).
                statusBarView(R.id.immersion_status_bar_view).
                statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the home page view with the time since the last onResume.
        UmengStats.trackPageView("首页", "首页",
                DateUtils.formatDuration(System.currentTimeMillis() - startTime));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the same status bar setup as onResume each time the fragment is shown again.
        if (!hidden) {
            ImmersionBar.with(this).
                    statusBarView(R.id.immersion_status_bar_view).
                    statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /*是否可见*/
    private void setBeginsVisible(boolean visible) {
        binding.thisWeekCourseImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.thisWeekCourseList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTip(boolean isVisible, String num) {
        binding.messageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The badge shows only when the tip is visible and the count is non-empty; its text is set
        // in every case.
        binding.messageNumView.setVisibility((isVisible && !ListUtil.isEmpty(num))
                ? View.VISIBLE : View.GONE);
        binding.messageNumView.setText(num);
    }

    /**
     * @param adapter listAdapter
     * @param view    more
     */
    private void showEmptyState(BaseQuickAdapter adapter, RTextView view) {
        // Clears any earlier items before the empty layout is shown; the empty view is added only
        // once.
        if (!ListUtil.isEmpty(adapter.getData())) {
            adapter.setList(null);
        }
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(R.layout.layout_no_data_in_preparation_view);
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Order matters: the adapters and animator must exist before reloadAll, because the
        // responses write into the adapters and the recommendation callback ends the animator.
        initAdapters();
        showProgress();
        reloadAll(false);
        bindClicks();
        EventBus.getInstance().register(this);
        //刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads with anim set to true, the same as refreshList.
            reloadAll(true);
        });
        //版本更新
        presenter.checkVersionUpdate(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            // Cancels the infinite rotation so it stops when the fragment is destroyed.
            rotateAnimator.cancel();
        }
        // Releases the version check's subscriptions and resets its updating flag when the home page
        // is destroyed.
        AppUpdateHelper.release();
        // Pairs with the register call in initData.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onFail(int errorCode, String message) {
        super.onFail(errorCode, message);
        // Failures also end the pull-to-refresh indicator.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        showError(errorCode, message);
        if (rotateAnimator != null) {
            // Ending the spin re-enables the change-batch click and loadData's recommendation
            // request after an error.
            rotateAnimator.end();
        }
    }

    @Override
    public void onSubscribeError(int errorCode, String message) {
        //订阅计划
        binding.memberView.setVisibility(View.GONE);
        showError(errorCode, message);
    }

    @Override
    public void onOfflineError(int errorCode, String message) {
        //线下课
        showError(errorCode, message);
        // Items already shown stay after an error; the empty state appears only when the adapter
        // holds nothing.
        if (ListUtil.isEmpty(offlineAdapter.getData())) {
            showEmptyState(offlineAdapter, binding.offlineCourseMore);
        }
    }

    @Override
    public void onOpenError(int errorCode, String message) {
        //公开课
        showError(errorCode, message);
        // Same fallback as onOfflineError, applied to the open course section.
        if (ListUtil.isEmpty(openAdapter.getData())) {
            showEmptyState(openAdapter, binding.openCourseMore);
        }
    }

    @Override
    public HomePresenter createPresenter() {
        // Each fragment instance gets its own presenter.
        return new HomePresenter();
    }

    //********************** 网络监测 **********************//
    @NetWork(netType = NetType.AUTO)
    public void onNetworkChanged(NetType netType) {
        // WIFI has no break, so it logs and falls through to the mobile cases, which log and call
        // loadData. NONE only logs.
        switch (netType) {
            /* wifi，继续执行下面的加载 */
            case WIFI:
                LogUtils.debug(tag, "wifi");
            case CMNET:
            case CMWAP:
                LogUtils.debug(tag, "4G");
                loadData();
                break;
            /* 没网 */
            case NONE:
                LogUtils.debug(tag, "无网络");
                break;
            default:
                break;
        }
    }
}
