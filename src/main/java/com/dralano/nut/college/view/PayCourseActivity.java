/*
 * Shows the user's purchased courses in a paged list with pull-to-refresh and load-more.
 * requestCourses sends the current pageIndex with a fixed page size of 10. showPayCourse and
 * onFail are the view callbacks for the reply: a page-1 reply replaces the list, a later page is
 * appended, and a failed later page rolls pageIndex back. Tapping a series-type item records its
 * position in selectedPosition so that a later UpdateNewStatusEvent can clear that row's
 * new-course flag.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.PayCourseAdapter;
import com.dralano.nut.college.bean.PayCourseBean;
import com.dralano.nut.college.bean.event.UpdateNewStatusEvent;
import com.dralano.nut.college.databinding.ActivityPayCourseLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.file.LogUtils;
import app.college.contract.PayCourseContract;
import app.college.presenter.PayCoursePresenter;
import app.navigation.PageNavigator;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PayCourseActivity extends BaseActivity<ActivityPayCourseLayoutBinding, PayCourseContract.PayCourseView, PayCoursePresenter> implements PayCourseContract.PayCourseView, LoadMoreModule {

    /**
     * 1-based page number sent with each request. Refresh resets it to 1 and load-more increments
     * it before requesting. A failed later page decrements it, so the next load-more asks for the
     * same page again.
     */
    public int pageIndex = 1;
    public PayCourseAdapter adapter;
    public BaseLoadMoreModule loadMoreModule = null;
    /**
     * Adapter position of the last series course opened, or -1 when none is pending;
     * onUpdateNewStatus uses it once and resets it.
     */
    public int selectedPosition = -1;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The first request is sent before the adapter exists; showPayCourse dereferences adapter
        // and loadMoreModule, so both must be assigned before the reply is handled.
        showProgress();
        //加载购买的课程
        requestCourses();
        bindBackButton();
        adapter = new PayCourseAdapter();
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_12dp));
        mBinding.list.addItemDecoration(divider);
        mBinding.list.setAdapter(adapter);
        //跳转到详情页面
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LogUtils.log(TAG, "已购买跳转详情页");
                // The listener's adapter is typed with wildcards, so the item is cast back to the
                // bean type this list holds.
                PayCourseBean.DataBean dataBean = (PayCourseBean.DataBean) adapter.getData().get(position);
                // Types 2 and 3 open the series page and record the position for the new-flag
                // reset. Type 1 opens a single course without recording anything, and any other
                // type is ignored.
                switch (dataBean.getSquirrel_course_type()) {
                    case 2:
                    case 3:
                        selectedPosition = position;
                        PageNavigator.openSeriesCourse(mContext, dataBean.getId(), dataBean.getSquirrel_course_type(), true, dataBean.getIsNewCourse(), false);
                        break;
                    case 1:
                        PageNavigator.openCourse(mContext, dataBean.getId(), true, 0, 0, "", "", "", 0, false);
                        break;
                    default:
                        break;
                }
            }
        });
        //刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showPayCourse replace the list instead of appending
                // to it.
                pageIndex = 1;
                requestCourses();
            }
        });
        //加载更多
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request: with pages 1 and 2 shown this asks for page 3,
                // and onFail turns it back to 2 if that fails.
                pageIndex++;
                requestCourses();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onUpdateNewStatus checks adapter for null, so an event arriving after this point changes
        // nothing.
        loadMoreModule = null;
        adapter = null;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // The refresh indicator is stopped on every failure; only a failure past page 1 also
        // rewinds the counter and marks load-more as failed.
        mBinding.refreshLayout.finishRefresh();
        if (pageIndex > 1) {
            pageIndex--;
            loadMoreModule.loadMoreFail();
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.pay_course_immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("CheckResult")
    private void bindBackButton() {
        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }

    @Override
    public PayCoursePresenter createPresenter() {
        return new PayCoursePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_course_layout;
    }

    /**
     * 加载购买课程
     */
    private void requestCourses() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", Integer.toString(pageIndex));
        map.put("page_size", "10");
        mPresenter.payCourse(map);
    }

    /**
     * 获取购买课程返回
     */
    @Override
    public void showPayCourse(PayCourseBean payCourseBean) {
        LogUtils.log(TAG, "获取购买课程");
        if (payCourseBean != null) {
            List<PayCourseBean.DataBean> data = payCourseBean.getData();
            // Page 1 comes from the first load or a refresh, so it replaces the whole list.
            if (pageIndex == 1) {
                mBinding.refreshLayout.finishRefresh();
                if (data != null && data.size() > 0) {
                    adapter.setList(data);
                } else {
                    // An empty first page clears the list and shows the empty view. Its retry
                    // button calls autoRefresh, which runs the refresh listener and reloads page
                    // 1. Load-more is ended so no page 2 is requested.
                    adapter.setList(null);
                    adapter.setEmptyView(R.layout.layout_no_data_view);
                    adapter.getEmptyLayout().findViewById(R.id.click_refresh).setOnClickListener(view -> mBinding.refreshLayout.autoRefresh());
                    loadMoreModule.loadMoreEnd();
                }
            } else {
                // For later pages the loading indicator is completed first; a non-empty page is
                // then appended and an empty one ends load-more.
                loadMoreModule.loadMoreComplete();
                if (data != null && data.size() > 0) {
                    adapter.addData(data);
                } else {
                    loadMoreModule.loadMoreEnd();
                }
            }
        }
    }

    /**
     * 清除最近打开课程的新课标记
     */
    @Subscribe
    public void onUpdateNewStatus(UpdateNewStatusEvent status0or1) {
        // Only acts when a position was recorded. That row's new-course flag is set to 0 and the
        // row is redrawn. The position is then cleared, so a repeated event does nothing.
        if (adapter != null && selectedPosition != -1) {
            adapter.getItem(selectedPosition).setIsNewCourse(0);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }
}
