/*
 * Shows a paged course list for the course area passed in as the name, with pull-to-refresh for
 * page 1 and load-more for later pages. Both paths call requestCourses, which sends course_area,
 * page and page_size through PhoneBindPresenter.bindPhone; results arrive in onBindPhoneSuccess
 * and failures in onFail. page is the shared cursor: refresh resets it to 1, load-more increments
 * it, and both callbacks branch on it to choose between replacing and appending. Item taps log the
 * time since the last onResume and open the course detail page.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;

import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.bean.DataBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseVpAdapter;
import com.dralano.nut.college.databinding.FragmentCourseVpLayoutBinding;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.college.contract.PhoneBindContract;
import app.college.presenter.PhoneBindPresenter;
import app.navigation.PageNavigator;
import app.stats.UmengStats;

public class CourseVpFragment extends BaseLazyFragment<FragmentCourseVpLayoutBinding, PhoneBindContract.View, PhoneBindPresenter> implements PhoneBindContract.View {

    public static final String ARG_NAME = "name";
    public static final String ARG_ID = "id";

    /**
     * One-based page cursor; the result callbacks treat page 1 as a replace and any higher page as
     * an append.
     */
    public int page = 1;
    /**
     * Sent as page_size; result counts are not compared with it, so the end of the list is found
     * only when a later page comes back empty.
     */
    public int pageSize = 10;
    public CourseVpAdapter adapter;
    /**
     * Category name from the arguments, sent as course_area.
     */
    public String courseArea;
    /**
     * Category id; in this class it is used only in the analytics label.
     */
    public int courseId;
    public BaseLoadMoreModule loadMoreModule;

    public static CourseVpFragment newInstance(String name, int id) {
        Bundle args = new Bundle();
        CourseVpFragment fragment = new CourseVpFragment();
        args.putString(ARG_NAME, name);
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Without arguments no initial refresh is started and courseArea stays null.
        if (getArguments() != null) {
            courseArea = getArguments().getString(ARG_NAME, "");
            courseId = getArguments().getInt(ARG_ID);
            mDataBinding.refreshLayout.autoRefresh();
        }
        mDataBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            requestCourses();
        });
        adapter = new CourseVpAdapter();
        // A tap logs the course kind (type 2 gets one label, any other value the other) with its
        // id and the time since onResume, then opens the detail page for that id and type.
        adapter.setOnItemClickListener((OnItemClickListener) (quickAdapter, view, position) -> {
            DataListBean listBean = (DataListBean) quickAdapter.getData().get(position);
            UmengStats.trackPageView((listBean.getSquirrel_course_type() == 2 ? "专题课" : "体系课") + "_{" + listBean.getId() + "}"
                    , "课程列表_{" + courseId + "}", DateUtils.formatDuration(System.currentTimeMillis() - resumeTime));
            PageNavigator.toCourseDetail(mContext, listBean.getId(), listBean.getSquirrel_course_type(), false, 0, false);
        });
        mDataBinding.courseList.setAdapter(adapter);
        loadMoreModule = adapter.getLoadMoreModule();
        // Load-more bumps page before requesting; a failed request steps page back, so the
        // next attempt asks for the same page again.
        loadMoreModule.setOnLoadMoreListener(() -> {
            page++;
            requestCourses();
        });
    }

    /**
     * Set in every onResume; the tap handler subtracts it from the current time, so resuming at
     * 10000 ms and tapping at 25000 ms logs 15000 ms.
     */
    public long resumeTime;

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    private void requestCourses() {
        // Builds a new map on each call; page and page size go as decimal strings, so page 3 is
        // sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("course_area", courseArea);
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        mPresenter.bindPhone(map);
    }

    @Override
    public void onSendCodeSuccess(DataBean bean) {

    }

    @Override
    public PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_vp_layout;
    }

    @Override
    public void onSendCodeFail(int code, String msg) {

    }

    @Override
    public void onBindPhoneSuccess(DataBean bean) {
        // A null result returns at once, so neither the refresh spinner nor the load-more state is
        // finished here.
        if (bean == null) return;
        List<DataListBean> beans = bean.getDatas();
        // An empty page 1 clears the list and shows the no-data view, whose retry button starts a
        // refresh; an empty later page marks the end of loading.
        if (ListUtil.isEmpty(beans) || beans.size() == 0) {
            if (page == 1) {
                mDataBinding.refreshLayout.finishRefresh();
                adapter.setList(null);
                adapter.setEmptyView(R.layout.layout_no_data_view);
                adapter.getEmptyLayout().findViewById(R.id.click_refresh).setOnClickListener(v -> mDataBinding.refreshLayout.autoRefresh());
            } else {
                loadMoreModule.loadMoreEnd();
            }
        } else {
            // For a non-empty result, page 1 replaces the list and later pages are appended once
            // the load-more state is completed.
            if (adapter.hasEmptyView()) adapter.removeEmptyView();
            if (page == 1) {
                mDataBinding.refreshLayout.finishRefresh();
                adapter.setList(beans);
            } else {
                loadMoreModule.loadMoreComplete();
                if (beans.size() > 0)
                    adapter.addData(beans);
                else
                    loadMoreModule.loadMoreEnd();
            }
        }

    }


    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // On failure the refresh spinner is stopped and a pending load-more is marked failed.
        mDataBinding.refreshLayout.finishRefresh();
        // A failure on page 1 leaves page at 1 and adds no error view here.
        if (page > 1) {
            page--;
            loadMoreModule.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the adapter and its load-more module when the fragment is destroyed.
        super.onDestroy();
        loadMoreModule = null;
        adapter = null;
    }


}
