/*
 * Shows a paged list of order records fetched from the "s/subscribe/orderList" endpoint. initView
 * wires the back button and builds the adapter once. It then registers a refresh listener that
 * resets page to 1 and a load-more listener that increments it; both send the same request. The
 * shared page field decides in showData whether a response goes to the adapter through c (page 1)
 * or a (later pages), so it must be set before each request is sent.
 */
package com.dralano.nut.college.view.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.OrderRecordListAdapter;
import com.dralano.nut.college.bean.OrderRecordListBean;
import com.dralano.nut.college.databinding.ActivityOrderRecordBinding;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.mvp.ViewPresenter;
import app.mvp.LoadView;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 订单记录页
 */
public class OrderRecordActivity extends BaseActivity<ActivityOrderRecordBinding, LoadView, ViewPresenter<LoadView>> {
  /**
   * One-based page number sent as "page"; resetPage and nextPage change it, a failed load-more
   * steps it back, and showData reads it when the response arrives.
   */
  public int page = 1;
  /**
   * Kept as a String because the request parameter map holds only strings; every request sends the
   * same page size.
   */
  public static final String pageSize = "10";
  public OrderRecordListAdapter adapter;
  /**
   * Taken from adapter.getLoadMoreModule() in initAdapter and used by initRefresh and showData.
   */
  public BaseLoadMoreModule loadMoreModule;

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_record;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // 初始化操作
    bindBackClick();
    // Order matters: initAdapter assigns loadMoreModule, which initRefresh dereferences, so
    // swapping these calls would throw a NullPointerException.
    initAdapter();
    initRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // requestOrderList sends every call with TAG, so this single cancel covers all of this page's
    // requests.
    HttpManager.cancel(TAG);
    adapter = null;
    loadMoreModule = null;
  }

  @Override
  public void setStatusBar() {
    super.setStatusBar();
    ImmersionBar.with(this)
        .statusBarView(R.id.order_record_status_bar)
        .fitsSystemWindows(false)
        .statusBarDarkFont(true, 0.2f)
        .init();
  }

  /**
   * 点击返回
   */
  private void bindBackClick() {
    // throttleFirst(1, SECONDS) drops further clicks within one second of the first, so rapid taps
    // call finishActivity once; addSubscription keeps the subscription.
    addSubscription(RxView.clicks(mBinding.backIv)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe( v -> finishActivity() ));
  }

  private void initAdapter() {
    // The null guard creates the divider decoration and adapter only once; a repeated call would
    // otherwise stack another decoration on the list.
    if (adapter == null) {
      DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
      itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_16dp_white));
      mBinding.recordList.addItemDecoration(itemDecoration);
      adapter = new OrderRecordListAdapter();
      mBinding.recordList.setAdapter(adapter);
      adapter.setList((Collection) null);
    }
    adapter.setOnItemClickListener((adapter, view, position) -> {});
    loadMoreModule = adapter.getLoadMoreModule();
  }

  private void initRefresh() {
    // A refresh always restarts from page 1 before requesting.
    mBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
      if (loadMoreModule.isLoading()) {
        refreshLayout.finishRefresh();
        return;
      }
      resetPage();
      requestOrderList();
    });
    mBinding.refreshLayout.autoRefresh();
    // The page is advanced before the request, so showData treats the result as a following page;
    // for example, page 1 becomes 2 and "page"="2" is sent.
    loadMoreModule.setOnLoadMoreListener(() -> {
      nextPage();
      requestOrderList();
    });
  }

  /**
   * 设置为第1页
   */
  private void resetPage() {
    page = 1;
  }

  /**
   * 设置为下一页
   */
  private void nextPage() {
    page++;
  }

  private void showEmptyView() {
    // With attachToRoot false, the recycler view supplies only layout params; the view is handed
    // to the adapter through setEmptyView instead.
    View v = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_view, mBinding.recordList, false);
    adapter.setEmptyView(v);
    v.findViewById(R.id.click_refresh).setOnClickListener( (View view) -> {
      // The empty view's refresh button calls the same autoRefresh() that initRefresh calls after
      // registering the listener.
      mBinding.refreshLayout.autoRefresh();
    });
  }

  private void requestOrderList() {
    // The initial capacity of 2 matches the two parameters put below.
    HashMap<String, String> reqParam = new HashMap<>(2);
    reqParam.put("page", String.valueOf(page));
    reqParam.put("page_size", pageSize);
    HttpManager.send(new ApiRequest("s/subscribe/orderList").params(reqParam))
        .execute(TAG, new HttpCallback<OrderRecordListBean>() {
          @Override
          public void onSuccess(OrderRecordListBean data) {
            showData(data);
          }

          @Override
          public void onFail(int errorCode, String errorMsg) {
            dismissProgress();
            showFailToast(errorCode, errorMsg);
            if (page == 1) {
              mBinding.refreshLayout.finishRefresh();
            } else {
              page--;
              loadMoreModule.loadMoreFail();
            }
          }
        });
  }

  private void showData(OrderRecordListBean data) {
    LogUtils.info(TAG, "\u83b7\u53d6\u4f1a\u5458\u4e13\u4eab\u8bfe\u7a0b\u5217\u8868\u6210\u529f");
    // 更新数据
    if (data == null) {
      // A null body returns here without calling the refresh layout or the load-more module.
      return;
    }
    List<OrderRecordListBean.DataBean> orderRecordList = data.getData();
    if (page == 1) {
      mBinding.refreshLayout.finishRefresh();
      // An empty first page shows the no-data view and calls n; a non-empty one goes to adapter.c,
      // followed by m.
      if (ListUtil.isEmptyCollection(orderRecordList)) {
        adapter.setList((Collection) null);
        showEmptyView();
        loadMoreModule.loadMoreEnd();
      } else {
        adapter.setList(orderRecordList);
        loadMoreModule.loadMoreComplete();
      }
    } else {
      // For later pages, an empty result only calls n; for example, page 3 returning no records
      // leaves the adapter untouched. Otherwise the list goes to adapter.a, followed by m.
      if (ListUtil.isEmptyCollection(orderRecordList)) {
        loadMoreModule.loadMoreEnd();
      } else {
        adapter.addData(orderRecordList);
        loadMoreModule.loadMoreComplete();
      }
    }
  }
}
