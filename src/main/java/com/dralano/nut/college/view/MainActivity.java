/*
 * Hosts the app's four bottom tabs (home, member, course, mine) in one activity. initView builds
 * the tab entries and fragments once and hands them to the tab layout, which swaps fragments into
 * the main frame. currentTab is the shared index that tab selection, selectTab and onResume read
 * to decide which fragment to refresh. Subscribers for login, logout and member payment events
 * refresh the fragments they hold. Startup also stores customer service contact details in
 * UserPrefs, registers with DownloadManager and may open login on first launch, and the back key
 * needs two presses within two seconds to exit.
 */
package com.dralano.nut.college.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.MainTabBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.MemberPaySuccessEventBean;
import com.dralano.nut.college.databinding.ActivityMainBinding;
import com.dralano.nut.college.view.fragment.CourseFragment;
import com.dralano.nut.college.view.fragment.HomeFragment;
import com.dralano.nut.college.view.fragment.MemberFragment;
import com.dralano.nut.college.view.fragment.MineFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.startup.UserPrefs;
import app.main.feature.core.download.DownloadManager;
import app.umlink.PageRouter;
import app.stats.UmengStats;
import app.navigation.PageNavigator;
import shared.app.feature.core.util.session.SessionUtils;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, LoadView, ViewPresenter<LoadView>> {

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the toast, since the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;

    /**
     * 底部TAB数据
     */
    public String[] tabTitles;
    /**
     * Icons are read by the same index as tabTitles in initTabs (0 home, 1 member, 2 course, 3
     * mine), so both icon arrays must be at least as long as tabTitles.
     */
    public int[] normalIcons = {R.drawable.home_normal_icon, R.drawable.member_normal_icon, R.drawable.course_normal_icon, R.drawable.mine_normal_icon};
    public int[] selectedIcons = {R.drawable.home_select_icon, R.drawable.member_select_icon, R.drawable.course_select_icon, R.drawable.mine_select_icon};
    public ArrayList<CustomTabEntity> tabBeans = new ArrayList<>();

    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible tab, 0 to 3 in fragment order; the refresh helpers compare it against
     * these fixed numbers.
     */
    public int currentTab = 0;
    public HomeFragment homeFragment;
    /**
     * 我的
     */
    public MineFragment mineFragment;
    /**
     * 会员
     */
    public MemberFragment memberFragment;
    public CourseFragment courseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Each helper checks currentTab itself: for tab 0, banners and subscribe text reload; for tab
     * 3, subscribe text and user info reload; for tabs 1 and 2, nothing runs.
     */
    private void refreshCurrentTab() {
        refreshHome();
        refreshHomeWhenNotCourse();
        refreshMine();
    }

    private void refreshHome() {

        if (null != homeFragment && currentTab == 0) {
            homeFragment.requestBanners();
        }

    }

    /**
     * Runs for any tab other than 1 and 2, which means tabs 0 and 3.
     */
    private void refreshHomeWhenNotCourse() {
        if (null != homeFragment &&
                currentTab != 1 &&
                currentTab != 2) {
            homeFragment.loadSubscribeText();
        }
    }

    private void refreshMine() {
        if (null != mineFragment && currentTab == 3) {
            mineFragment.refreshUserInfo();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Title order must match the icon arrays and the order in which initTabs adds fragments.
        tabTitles = new String[]{getString(R.string.front_page), getString(R.string.member),
                getString(R.string.course), getString(R.string.mine)};
        // Must follow the assignment above because initTabs loops over tabTitles.
        initTabs();

        fetchAgreementText();
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.register(this);

        // On first launch the login page opens on top of the main page, passing 1.
        boolean isFirst = UserPrefs.getInstance().isFirstLaunch();
        if (isFirst) {
            PageNavigator.openLogin(mContext, 1);
        }
    }


    /**
     * 初始化底部tab
     */
    private void initTabs() {
        // One tab entry per title, built with the selected icon before the normal icon.
        for (int i = 0; i < tabTitles.length; i++) {
            tabBeans.add(new MainTabBean(tabTitles[i], selectedIcons[i], normalIcons[i]));
        }
        homeFragment = HomeFragment.newInstance();
        memberFragment = MemberFragment.newInstance();
        courseFragment = CourseFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        fragments.add(homeFragment);
        fragments.add(memberFragment);
        fragments.add(courseFragment);
        fragments.add(mineFragment);

        // The order of the fragments list fixes the positions the listener receives, so position 2
        // is the course fragment that selectTab relies on.
        mBinding.tabLayout.setTabData(tabBeans, this, R.id.main_frame_layout, fragments);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                UmengStats.trackBottomNaviClick(tabTitles[position]);
                refreshCurrentTab();
            }

            // Reselecting the current tab also records the click and refreshes, the same as a new
            // selection.
            @Override
            public void onTabReselect(int position) {
                currentTab = position;
                UmengStats.trackBottomNaviClick(tabTitles[position]);
                refreshCurrentTab();
            }
        });

    }


    /**
     * Drops the tab data and fragment references after the base class has finished its own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tabTitles = null;
        normalIcons = null;
        selectedIcons = null;
        if (null != tabBeans) {
            tabBeans.clear();
            tabBeans = null;
        }
        if (null != fragments) {
            fragments.clear();
            fragments = null;
        }
        homeFragment = null;
        memberFragment = null;
        courseFragment = null;
        mineFragment = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so a single press cannot close the activity;
        // every other key is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            exitOnDoubleBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume before the visible tab is refreshed, so returning from another
        // screen reloads that tab's data.
        PageRouter.openTargetPage(mContext);

        refreshCurrentTab();

    }

    /**
     * 再按一次退出程序
     */
    public void exitOnDoubleBack() {
        // Example: presses at 10000 and 11500 ms differ by 1500, not above 2000, so the app exits;
        // a second press at 13000 instead differs by 3000, so the toast shows again and the
        // timestamp moves to 13000.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShort(getApplicationContext(),
                    "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The stats kill is recorded before finishAffinity closes this activity and those
            // below it in the task.
            UmengStats.onKillProcess(mContext);
            finishAffinity();
        }
    }


    @Subscribe
    public void onLoginEvent(LoginEventBean loginEventBean) {
        // The tip toast always shows; the fragments reload only when the event asks for a refresh.
        ToastUtils.showSuperToast(mContext, loginEventBean.loginTips);

        if (loginEventBean.isRefresh) {
            if (null != homeFragment) {
                homeFragment.refreshList();
            }
            if (null != memberFragment) {
                memberFragment.refreshPageData();
            }
            if (null != mineFragment) {
                mineFragment.refreshUserInfo();
            }
        }
    }


    @Subscribe
    public void onLogoutEvent(LogoutEventBean logoutEventBean) {
        // The session is cleared before any fragment refreshes.
        SessionUtils.clear();

        if (null != homeFragment) {
            homeFragment.refreshList();
        }
        if (null != memberFragment) {
            memberFragment.refreshPageData();
        }
        if (null != mineFragment) {
            // The mine tab is reset with null, empty and zero values rather than reloaded.
            mineFragment.updateUserView(null, "", "",
                    "", 0, 0);
        }


    }

    @Subscribe
    public void onMemberPaySuccess(MemberPaySuccessEventBean memberPaySuccessEventBean) {
        // The member fragment is skipped when the event sets the flag; the mine fragment is
        // refreshed every time.
        if (!memberPaySuccessEventBean.notRefreshMemberFragment) {
            memberFragment.refreshPageData();
        }
        mineFragment.refreshUserInfo();

    }

    private void fetchAgreementText() {
        // Requests s/common/text with t=kf; on success the phone, WeChat and work hours go to
        // UserPrefs, and on failure only a toast is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("t", "kf");
        HttpManager.send(new ApiRequest("s/common/text").params(params)).enqueue(new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(final CommonAgreementTextBean commonAgreementTextBean) {

                UserPrefs.getInstance().setCustomerServiceTel(commonAgreementTextBean.getTel());
                UserPrefs.getInstance().setCustomerServiceWechat(commonAgreementTextBean.getWeixin());
                UserPrefs.getInstance().setCustomerServiceWorkTime(commonAgreementTextBean.getWorktime());


            }

            @Override
            public void onFailure(int code, String msg) {
                showFailToast(code, msg);

            }
        });
    }

    /**
     * tabIndex picks the bottom tab and tabItemIndex a sub tab inside the course fragment; the sub
     * tab is applied only when tabIndex is 2 and tabItemIndex is 0 or more, so -1 leaves the
     * course page's own selection.
     */
    public void selectTab(int tabIndex, int tabItemIndex) {
        currentTab = tabIndex;
        mBinding.tabLayout.setCurrentTab(tabIndex);
        if (2 == tabIndex && tabItemIndex > -1 ) {
            courseFragment.selectTab(tabItemIndex);
        }
    }
}
