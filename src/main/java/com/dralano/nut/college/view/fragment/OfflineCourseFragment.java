/*
 * Lists the offline courses of one instructor. The instructor id arrives through the newInstance
 * arguments, and initView reads it and starts an auto-refresh. The refresh listener builds request
 * parameters in loadCourses for the HomePresenter, which answers through showOfflineCourses or
 * onOfflineError. Tapping a row records a stats event with the time since the last onResume and
 * opens that course's details. The other HomeContract callbacks are implemented empty.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.HomeOfflineCourseListAdapter;
import com.dralano.nut.college.bean.BeginsCourseBean;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeOfflineCourseListBean;
import com.dralano.nut.college.bean.HomeOpenCourseListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.databinding.FragmentCourseVpLayoutBinding;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.navigation.PageNavigator;
import app.college.contract.HomeContract;
import app.college.presenter.HomePresenter;
import app.stats.UmengStats;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;

public class OfflineCourseFragment extends BaseLazyFragment<FragmentCourseVpLayoutBinding, HomeContract.View, HomePresenter> implements HomeContract.View {

    public static final String ARG_INSTRUCTOR_ID = "instructor_id";
    public HomeOfflineCourseListAdapter adapter;
    /**
     * Instructor whose courses are requested; it is 0 when the arguments lack the key.
     */
    public int instructorId;
    /**
     * Time of the latest onResume, used to measure how long the page has been visible when a row
     * is tapped.
     */
    public long lastResumeTime;

    public static OfflineCourseFragment newInstance(int instructorId) {
        Bundle args = new Bundle();
        OfflineCourseFragment fragment = new OfflineCourseFragment();
        args.putInt(ARG_INSTRUCTOR_ID, instructorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_vp_layout;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            instructorId = getArguments().getInt(ARG_INSTRUCTOR_ID, 0);
            // Only fragments created with arguments refresh on their own; without them the list
            // stays empty until the user pulls to refresh.
            binding.refreshLayout.autoRefresh();
        }
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadCourses());
        adapter = new HomeOfflineCourseListAdapter();
        binding.courseList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row is read by position from the fragment's adapter field, not from
                // the callback parameter of the same name.
                HomeOfflineCourseListBean.DataBean dataBean = OfflineCourseFragment.this.adapter.getData().get(position);
                // The duration is measured from the latest resume: resumed at 10,000 ms and tapped
                // at 25,000 ms gives 15,000 ms, which DateUtils formats.
                UmengStats.trackPageView("线下课_{" + dataBean.getId() + "}",
                        "讲师详情_{" + instructorId + "}",
                        DateUtils.formatDuration(System.currentTimeMillis() - lastResumeTime));
                PageNavigator.openOfflineCourseDetails(context, dataBean.getId(), dataBean.getName());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a late showOfflineCourses call with data would find no adapter.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showOfflineCourses(HomeOfflineCourseListBean data) {
        LogUtils.log(tag, "线下课列表的数据success");
        binding.refreshLayout.finishRefresh();
        // Null data only stops the spinner; the previous rows stay.
        if (data == null) return;
        List<HomeOfflineCourseListBean.DataBean> list = data.getData();
        // A missing or empty list clears the rows and shows the no-data layout, whose
        // click_refresh view starts the auto-refresh again.
        if (ListUtil.isEmpty(list) || list.size() == 0) {
            adapter.setList(null);
            adapter.setEmptyView(R.layout.layout_no_data_view);
            adapter.getEmptyLayout().findViewById(R.id.click_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.refreshLayout.autoRefresh();
                }
            });
        } else {
            // The empty view is removed before rows are set, so a list that was empty earlier
            // shows its new rows.
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView();
            }
            adapter.setList((Collection) data.getData());
        }
    }

    @Override
    public void onOfflineError(int statusCode, String errorMessage) {
        binding.refreshLayout.finishRefresh();
        showError(statusCode, errorMessage);
    }

    /**
     * Sends type 0, the instructor id as a string, and page_size 0, passed unchanged to the
     * presenter.
     */
    private void loadCourses() {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("type", "0");
        params.put("instructor_id", String.valueOf(instructorId));
        params.put("page_size", "0");
        presenter.loadOfflineCourses(params);
    }

    /**
     * This callback and the ones after it serve other HomeContract screens and do nothing here.
     */
    @Override
    public void showRecommendCourses(HomeRecommendCourseListBean data) {

    }

    @Override
    public void showOpenCourses(HomeOpenCourseListBean data) {

    }

    @Override
    public void showAreas(List<DataListBean> data) {

    }

    @Override
    public void onLoadError(int statusCode, String errorMessage) {

    }

    @Override
    public void showBanners(List<HomeListBean> data) {

    }

    @Override
    public void showTip(boolean isForumExist, String forumUrl) {

    }

    @Override
    public void onOpenError(int statusCode, String errorMessage) {

    }

    @Override
    public void onSubscribeError(int statusCode, String errorMessage) {

    }

    @Override
    public void showBeginsCourses(List<BeginsCourseBean> data) {

    }

    @Override
    public void showSubscribeText(CommonAgreementTextBean data) {

    }
}
