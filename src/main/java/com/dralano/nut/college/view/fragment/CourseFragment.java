/*
 * Hosts the course tab screen: on first lazy load it asks DataListPresenter for the course
 * categories, or shows a no-network view when offline, and showDataList turns the returned list
 * into one CourseVpFragment page and one tab title per entry. selectedPosition is the shared
 * current tab index; the pager listener, the tag popup, selectTab and each load write it and
 * re-flag every bean so only the entry at that index has show set. Network callbacks and
 * pull-to-refresh reload only while courseList is still null. onDestroy clears the lists, destroys
 * the popup and unregisters from the EventBus that initData registered with.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.dralano.lib_common.base.BaseOldLazyFragment;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.ViewStatePageAdapter;
import com.dralano.nut.college.databinding.FragmentCourseListLayoutBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.dralano.nut.college.widget.popup.CourseTagSelectPopup;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.file.LogUtils;
import app.college.contract.DataListContract;
import app.college.presenter.DataListPresenter;
import app.navigation.PageNavigator;
import app.network.EventBus;
import app.stats.UmengStats;

public class CourseFragment extends BaseOldLazyFragment<FragmentCourseListLayoutBinding, DataListContract.View, DataListPresenter> implements DataListContract.View {
    /**
     * One CourseVpFragment per course entry, rebuilt on each non-empty load and handed to the
     * pager adapter; set to null in onDestroy.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Last list from the presenter; null means nothing has loaded yet, and several methods use
     * that to decide between reloading and showing the no-network view.
     */
    public List<DataListBean> courseList;
    /**
     * Tab labels kept parallel to fragments: entry i is the name of courseList entry i.
     */
    public String[] tabTitles;
    /**
     * Index of the current tab, kept in step with the pager and used to set each bean's show flag.
     */
    public int selectedPosition = 0;
    /**
     * Popup built anew on each expand click; the latest one is kept so onDestroy can destroy it.
     */
    public CourseTagSelectPopup tagPopup;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static CourseFragment newInstance() {
        Bundle args = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the clicks, then either shows the offline view or starts a load, then sets up refresh,
     * and finally registers with EventBus; onDestroy makes the matching unregister call.
     */
    @Override
    public void initData() {
        bindClickListeners();
        if (NetworkUtils.isConnected() == false) {
            showEmptyState();
        } else {
            requestCourseList();
        }
        initRefresh();
        EventBus.getInstance().register(this);
    }

    private void bindClickListeners() {
        // Clicks pass at most once per second, so a double tap opens the search page only once; a
        // fixed label is passed along with the context.
        addDisposable(RxView.clicks(mDataBinding.searchEditText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> PageNavigator.toSearch(mContext, "课程列表")));

        // Expand button, throttled the same way; it does nothing until a list has loaded.
        addDisposable(RxView.clicks(mDataBinding.expand)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (courseList == null) return;
                    UmengStats.trackModularClick("展开", "课程", "筛选");
                    // Flags only the current tab's bean before the popup is built, so the popup
                    // opens with the current tab flagged.
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).setShow(i == selectedPosition);
                    }
                    tagPopup = new CourseTagSelectPopup(mContext, courseList);
                    // Picking a tag moves the pager, re-flags the beans and pushes the updated
                    // list back into the open popup.
                    tagPopup.setSelectTagListener(position -> {
                        selectedPosition = position;
                        mDataBinding.viewPager.setCurrentItem(position);
                        for (int i = 0; i < courseList.size(); i++) {
                            courseList.get(i).setShow(i == selectedPosition);
                        }
                        tagPopup.updateTags(courseList);
                    });
                    // Anchors the popup below the search box; isDestroyOnDismiss destroys it on
                    // every dismissal, which is why each click builds a new one.
                    new XPopup.Builder(getContext())
                            .atView(mDataBinding.searchEditText)
                            .popupPosition(PopupPosition.Bottom)
                            .isViewMode(true)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(tagPopup)
                            .show();
                }));
    }

    private void initRefresh() {
        // Pull-to-refresh is enabled only while nothing has been loaded, so returning to an
        // already filled list does not reload it.
        mDataBinding.refreshLayout.setEnableRefresh(courseList == null);
        // Each pull calls requestCourseList again; showDataList turns refresh off once a response
        // arrives.
        mDataBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> requestCourseList());
    }

    /**
     * Sends an empty parameter map, so every load asks for the same full list; the 8 is only the
     * map's initial capacity.
     */
    private void requestCourseList() {
        mPresenter.loadDataList(new HashMap<>(8));
        showProgress();
    }

    @Override
    public void showDataList(List<DataListBean> courseList) {
        this.courseList = courseList;
        mDataBinding.refreshLayout.finishRefresh(true);
        mDataBinding.refreshLayout.setEnableRefresh(false);
        mDataBinding.noNetworkView.setVisibility(View.GONE);
        List<DataListBean> beans = courseList;
        if (beans != null && !beans.isEmpty()) {
            // Pages from an earlier load are dropped first so page indices line up with the new
            // list.
            fragments.clear();
            tabTitles = new String[courseList.size()];
            for (int i = 0; i < courseList.size(); i++) {
                fragments.add(CourseVpFragment.newInstance(courseList.get(i).getName(), courseList.get(i).getId()));
                courseList.get(i).setShow(i == selectedPosition);
                tabTitles[i] = courseList.get(i).getName();
            }
            ViewStatePageAdapter adapter = new ViewStatePageAdapter(getChildFragmentManager(), fragments);
            mDataBinding.viewPager.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page stays attached once
            // created; with 6 courses all 6 stay alive.
            mDataBinding.viewPager.setOffscreenPageLimit(fragments.size());
            mDataBinding.tabLayout.setViewPager(mDataBinding.viewPager, tabTitles);
            // tabTitles has at least one entry in this branch, so the expand button is made
            // visible here.
            mDataBinding.expand.setVisibility(tabTitles.length > 0 ? View.VISIBLE : View.INVISIBLE);
            // Restores the tab chosen before this load, for example one set by selectTab while the
            // list was still null.
            mDataBinding.viewPager.setCurrentItem(selectedPosition);
            // The listener from an earlier load is removed before a new one is added, so
            // onPageSelected runs once per selection.
            if (pageChangeListener != null) {
                mDataBinding.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Indexes the list passed to this load, captured as the parameter, whose
                    // positions match the pages just built.
                    selectedPosition = position;
                    UmengStats.trackModularClick("专业_{" + courseList.get(position).getId() +
                            "}", "课程", "筛选");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            mDataBinding.viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // After the base class handling, a running pull-to-refresh is stopped and marked as
        // failed.
        super.onFail(code, msg);
        mDataBinding.refreshLayout.finishRefresh(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onResume does not run when a fragment is only shown or hidden, so this path and onResume
        // both apply the same status bar style.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarView(R.id.top_view)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public DataListPresenter createPresenter() {
        return new DataListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list_layout;
    }

    @NetWork(netType = NetType.AUTO)
    public void onNetworkType(NetType type) {
        switch (type) {
            case NONE:
                LogUtils.print(TAG, "无网络");
                showEmptyState();
                break;
            case WIFI:
                LogUtils.print(TAG, "wifi");
                // falls through to the mobile data cases
            case CMNET:
            case CMWAP:
                LogUtils.print(TAG, "4G");
                if (courseList == null) {
                    mPresenter.loadDataList(new HashMap<>(8));
                }
                break;
        }
    }

    /**
     * With no data it shows the no-network view with a retry button and turns pull-to-refresh off;
     * with data already loaded it only hides that view and leaves the pages in place.
     */
    private void showEmptyState() {
        if (courseList == null) {
            mDataBinding.refreshLayout.setEnableRefresh(false);
            mDataBinding.noNetworkView.setVisibility(View.VISIBLE);
            mDataBinding.noNetworkView.findViewById(R.id.click_refresh).setOnClickListener(v -> requestCourseList());
        } else {
            mDataBinding.noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches tabs from outside. Before the list loads it only records the index and starts a
     * load; showDataList then opens that tab.
     */
    public void selectTab(int position) {
        selectedPosition = position;
        if (courseList != null) {
            mDataBinding.viewPager.setCurrentItem(position);
            for (int i = 0; i < courseList.size(); i++) {
                courseList.get(i).setShow(i == selectedPosition);
            }
        } else {
            requestCourseList();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the page list, the data, the popup and the EventBus registration; the fields
        // are set to null here, so code that runs afterwards must not read them.
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (courseList != null) {
            courseList.clear();
            courseList = null;
        }
        tabTitles = null;
        if (tagPopup != null) {
            tagPopup.destroy();
            tagPopup = null;
        }
        EventBus.getInstance().unregister(this);
    }
}
