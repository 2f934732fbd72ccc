/*
 * Shows a paged list of course products for one channel, fetching ten items per request through
 * ProductListPresenter and rendering them in LiveCourseListAdapter. initView builds the adapter
 * and sends the first request, and pull-to-refresh resets the page to 1 and asks again.
 * showProductList replaces the list for page 1 and appends for later pages. It enables load-more
 * only while the pager reports more pages than the current one. onFail undoes a failed load-more
 * step, and tapping a row opens that product's detail page.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.LiveCourseListAdapter;
import com.dralano.nut.college.bean.ProductListBean;
import com.dralano.nut.college.databinding.FragmentLiveCourseListLayoutBinding;

import java.util.HashMap;
import java.util.List;

import app.college.contract.ProductListContract;
import app.college.presenter.ProductListPresenter;
import app.navigation.PageNavigator;
import app.file.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LiveCourseListFragment extends BaseLazyFragment<FragmentLiveCourseListLayoutBinding, ProductListContract.View, ProductListPresenter> implements ProductListContract.View {

    public LiveCourseListAdapter adapter;

    public static String channelId;

    /**
     * Page numbers start at 1. A pull-to-refresh resets the page to 1, and each load-more step
     * advances it by one before requesting; a failed load-more steps it back.
     */
    public int page = 1;

    /**
     * Taken from the adapter at the end of initView and cleared in onDestroy; showProductList and
     * onFail both use it.
     */
    public BaseLoadMoreModule loadMoreModule = null;

    /**
     * The id is also kept in a static field shared by every instance, but each instance requests
     * the channel stored in its own arguments.
     */
    public static LiveCourseListFragment newInstance(String id) {
        channelId = id;
        final LiveCourseListFragment fragment = new LiveCourseListFragment();
        final Bundle args = new Bundle();
        args.putString("channelId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_course_list_layout;
    }

    @Override
    public void initView() {
        adapter = new LiveCourseListAdapter();
        binding.courseList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast matches the element type that showProductList puts into the adapter.
                ProductListBean.DataBean dataBean = (ProductListBean.DataBean) adapter.getItem(position);
                PageNavigator.openOpenCourseProductDetails(context, dataBean.getId(), dataBean.getProduct_name(), dataBean.getSessionid(), dataBean.getProduct_id());
            }
        });
        requestCourseList();
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                LiveCourseListFragment.this.requestCourseList();
            }
        });
        loadMoreModule = adapter.getLoadMoreModule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        loadMoreModule = null;
    }

    @Override
    public ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // Only load-more failures (page above 1) are rolled back here, so the next load-more
        // retries the same page; page 1 failures get only the base class handling.
        if (page > 1) {
            page--;
            loadMoreModule.loadMoreFail();
        }
    }

    private void requestCourseList() {
        final HashMap<String, String> params = new HashMap<>(3);
        final Bundle args = getArguments();
        // The id in the arguments wins; the static field is used when there are no arguments or
        // the key is absent.
        params.put("channelid", null != args ? args.getString("channelId", channelId) : channelId);
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        presenter.loadProductList(params);
    }

    @Override
    public void showProductList(ProductListBean productListBean) {
        LogUtils.log(TAG, "获取公开课商品列表成功");
        if (null == productListBean) {
            return;
        }

        // Example: page_count 3 and page 1 attaches the listener, whose next scroll step requests
        // page 2; at page 3 the listener is removed, so no further page is requested.
        if (productListBean.getPager().getPage_count() > page) {
            loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    requestCourseList();
                }
            });
        } else {
            loadMoreModule.setOnLoadMoreListener((OnLoadMoreListener) null);
        }

        final List<ProductListBean.DataBean> courseList = productListBean.getData();
        // A page-1 response ends the refresh animation and replaces the whole list; when it is
        // empty, the no-data view's click_refresh button triggers autoRefresh, which runs the
        // refresh listener above and starts again from page 1.
        if (page == 1) {
            binding.refreshLayout.finishRefresh();
            if (null != courseList && courseList.size() > 0) {
                adapter.setList(courseList);
            } else {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.layout_no_data_view);
                View view = adapter.getEmptyLayout();
                view.findViewById(R.id.click_refresh).setOnClickListener((View v) -> binding.refreshLayout.autoRefresh());
                loadMoreModule.loadMoreEnd();
            }
        } else {
            // Later pages are appended, and an empty later page marks the end of loading.
            loadMoreModule.loadMoreComplete();
            if (null != courseList && courseList.size() > 0) {
                adapter.addData(courseList);
            } else {
                loadMoreModule.loadMoreEnd();
            }
        }
    }
}
