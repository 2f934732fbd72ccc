/*
 * Shows a paged list of member-exclusive courses. initView wires the back button, the adapter,
 * pull-to-refresh (started at once by autoRefresh) and load-more. Refresh and load-more both
 * change the shared page counter and call requestCourseList. On success the response goes to
 * showCourseList; on failure the page counter is stepped back. page == 1 decides whether a
 * response replaces the list or is appended to it.
 */
package com.dralano.nut.college.view.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.ExclusiveCourseListAdapter;
import com.dralano.nut.college.bean.MemberSelectCourseBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.databinding.ActivityMemberExclusiveCourseBinding;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.mvp.ViewPresenter;
import app.mvp.LoadView;
import app.core.http.callback.HttpCallback;
import app.main.common.log.Logger;
import app.navigation.PageNavigator;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;

/**
 * 会员专享课程列表
 */
public class MemberExclusiveCourseActivity extends BaseActivity<ActivityMemberExclusiveCourseBinding, LoadView, ViewPresenter<LoadView>>{

    /**
     * Page number that starts at 1 and is shared by refresh, load-more and the response handlers;
     * a value of 1 means the response replaces the list.
     */
    public int page = 1;
    public ExclusiveCourseListAdapter courseAdapter;

    /**
     * Taken from the adapter in initAdapter; initRefresh and setupLoadMore both depend on it.
     */
    public BaseLoadMoreModule loadMoreModule;


    @Override
    public int getLayoutId() {
        return R.layout.activity_member_exclusive_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initAdapter must run before initRefresh, because the refresh listener that autoRefresh
        // triggers reads loadMoreModule.
        bindBackButton();
        initAdapter();
        initRefresh();
        setupLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        courseAdapter = null;
        loadMoreModule = null;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.member_exclusive_course_status_bar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 初始化课程列表适配器
     */
    private void initAdapter() {
        // The adapter is created only once, but the click listener and loadMoreModule are set
        // again on every call.
        if (courseAdapter == null) {
            courseAdapter = new ExclusiveCourseListAdapter(-1);
            mBinding.rv.setAdapter(courseAdapter);
            courseAdapter.setList(null);
        }

        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            // Only online-course items open the course details; any other item type is ignored.
            if (object instanceof MemberSelectCourseBean.DataBean.OnlineListBean) {
                MemberSelectCourseBean.DataBean.OnlineListBean item = (MemberSelectCourseBean.DataBean.OnlineListBean) object;
                PageNavigator.openCourseDetails(mContext, item.getId(), item.getSquirrel_course_type(), false, 0, false);
            }
        });

        loadMoreModule = courseAdapter.getLoadMoreModule();
    }

    /**
     * 绑定返回按钮点击事件
     */
    private void bindBackButton() {
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finishActivity()));
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // A refresh during a running load-more is cancelled; otherwise page would be reset to
            // 1 and the pending load-more response would be handled as the first page.
            if (loadMoreModule.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            page = 1;
            requestCourseList();
        });

        // autoRefresh fires the refresh listener, which makes the first page request.
        mBinding.refreshLayout.autoRefresh();
    }

    /**
     * 设置上拉加载更多
     */
    private void setupLoadMore() {
        loadMoreModule.setOnLoadMoreListener(() -> {
            // The page is raised before the request and is lowered again on failure, so a failed
            // load-more retries that page on the next attempt.
            page++;
            requestCourseList();
        });
    }

    private void requestCourseList() {
        // Each request asks for 10 items of the page held in page, with show_type 2.
        HashMap<String, String> params = new HashMap<>();
        params.put("show_type", "2");
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        HttpManager.request(new ApiRequest("s/subscribe/subscribeCourseList").params(params))
                .execute(new HttpCallback<MemberSubscribeCourseListBean>() {
                    @Override
                    public void onSuccess(MemberSubscribeCourseListBean data) {
                        showCourseList(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgress();
                        showFailToast(code, message);
                        // A failed first page only stops the refresh spinner; a failed later page
                        // steps page back, so a failure on page 3 leaves page at 2 and the next
                        // load-more asks for 3 again.
                        if (page == 1) {
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            page--;
                            loadMoreModule.loadMoreFail();
                        }
                    }
                });
    }

    private void showCourseList(MemberSubscribeCourseListBean data) {
        Logger.i(TAG, "获取会员专享课程列表成功");
        if (data == null) {
            return;
        }

        List<MemberSelectCourseBean.DataBean.OnlineListBean> list = data.getData();
        // Recreates the adapter if it has been cleared.
        if (courseAdapter == null) {
            initAdapter();
        }

        if (page == 1) {
            // 第一页数据
            mBinding.refreshLayout.finishRefresh();
            // A null list from the response is treated as an empty page.
            if (list != null && list.size() > 0) {
                // loadMoreComplete allows the next load-more to fire.
                courseAdapter.setList(list);
                loadMoreModule.loadMoreComplete();

            } else {
                // An empty first page clears the list, shows the empty view and ends load-more, so
                // no further pages are requested.
                courseAdapter.setList(null);
                showEmptyView();
                loadMoreModule.loadMoreEnd();
            }
        } else {
            // 加载更多数据
            if (list != null && list.size() > 0) {
                courseAdapter.addData(list);
                loadMoreModule.loadMoreComplete();
            } else {
                // An empty later page means there is no more data, so paging stops.
                loadMoreModule.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        // The rv is passed only for layout parameters and the view is not attached to it; the
        // adapter shows it as its empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_view, mBinding.rv, false);
        courseAdapter.setEmptyView(emptyView);
        // The retry tap requests the current page without resetting page.
        emptyView.findViewById(R.id.click_refresh).setOnClickListener(v -> requestCourseList());
    }
}
