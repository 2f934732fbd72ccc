/*
 * Lists member past-playback entries page by page through MemberPresenter and opens the playback
 * page for a tapped item. initView wires the back button, creates the adapter and its load-more
 * module, and registers a refresh listener that resets page to 1. It then registers a load-more
 * listener that increments page; both call requestList, which passes page and page_size to
 * mPresenter.loadOpenCoursePlayback. Results come back through the MemberContract.MemberView
 * callbacks, where only showOpenCoursePlayback and onOpenCoursePlaybackFail act. The shared page
 * field tells showOpenCoursePlayback whether a response belongs to page 1 or a later page.
 */
package com.dralano.nut.college.view.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.PreviousPlaybackAdapter;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackData;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.databinding.ActivityPreviousPlaybackBinding;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.file.LogUtils;
import app.college.contract.MemberContract;
import app.college.presenter.MemberPresenter;
import app.navigation.PageNavigator;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 会员往期回放列表页面
 */
public class PreviousPlaybackActivity extends BaseActivity<ActivityPreviousPlaybackBinding, MemberContract.MemberView, MemberPresenter> implements MemberContract.MemberView {

  public PreviousPlaybackAdapter adapter;
  /**
   * Sent as "page_size" on every request; it is a String because the parameter map holds strings.
   */
  public final String pageSize = "10";
  /**
   * One-based; set to 1 on refresh and incremented on load-more, before requestList reads it.
   */
  public int page = 1;
  /**
   * Assigned only inside the first initAdapter run, so initLoadMore must run after initAdapter or
   * it dereferences null.
   */
  public BaseLoadMoreModule loadMoreModule = null;

  @Override
  public int getLayoutId() {
    return R.layout.activity_previous_playback;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // 初始化操作
    bindBackClick();
    initAdapter();
    initRefresh();
    // Runs after initAdapter has filled loadMoreModule.
    initLoadMore();
  }

  private void initLoadMore() {
    // The increment happens before requestList, so the request and the later
    // showOpenCoursePlayback both see the new page; for example, 1 becomes 2.
    loadMoreModule.setOnLoadMoreListener(() -> {
      page++;
      requestList();
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    loadMoreModule = null;
    adapter = null;
  }

  @Override
  public void setStatusBar() {
    super.setStatusBar();
    ImmersionBar.with(this)
            .statusBarView(R.id.previous_playback_status_bar)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init();
  }

  /**
   * 点击返回
   */
  private void bindBackClick() {
    // throttleFirst keeps only the first click in each one-second window, so repeated taps call
    // finishActivity once.
    addSubscription(RxView.clicks(mBinding.backIv)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe( v -> finishActivity() ));
  }

  private void initAdapter() {
    if (adapter == null) {
      DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
      Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.divider_16dp_white);
      // ContextCompat.getDrawable can return null, and DividerItemDecoration.setDrawable rejects
      // null, so the decoration keeps its default divider in that case.
      if (divider != null) {
        itemDecoration.setDrawable(divider);
      }
      mBinding.recyclerView.addItemDecoration(itemDecoration);
      adapter = new PreviousPlaybackAdapter();
      mBinding.recyclerView.setAdapter(adapter);
      adapter.setList((Collection) null);
      // The click handler reads the item at the tapped position and passes its id to
      // PageNavigator.openOpenCoursePlayback.
      adapter.setOnItemClickListener((adapter, view, position) -> {
        // 跳转到往期回放页
        MemberOpenCoursePlaybackData item = (MemberOpenCoursePlaybackData) adapter.getItem(position);
        PageNavigator.openOpenCoursePlayback(mContext, item.getId());
      });
      // Because this sits inside the null guard, loadMoreModule is set only when the adapter is
      // first created.
      loadMoreModule = adapter.getLoadMoreModule();
    }
  }

  private void initRefresh() {
    mBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
      if (loadMoreModule.isLoading()) {
        refreshLayout.finishRefresh();
        return;
      }
      // A refresh always restarts from page 1.
      page = 1;
      requestList();
    });
    mBinding.refreshLayout.autoRefresh();
  }

  private void showEmptyView() {
    // The no-data layout is given to the adapter by resource id, and getEmptyLayout() returns a
    // FrameLayout that is null-checked before the refresh button's listener is attached.
    adapter.setEmptyView(R.layout.layout_no_data_view);
    FrameLayout loadView = adapter.getEmptyLayout();
    if (loadView != null) {
      // 刷新按钮
      loadView.findViewById(R.id.click_refresh).setOnClickListener(v -> {
        // 刷新操作
        mBinding.refreshLayout.autoRefresh();
      });
    }
  }

  @Override
  public void showMemberGoodsInfoError(int errorCode, String errorMsg) {

  }

  @Override
  public void showOpenCoursePlaybackError(int errorCode, String errorMsg) {
    // On failure, c is called on the refresh layout; a failed later page is stepped back and
    // reported to the load-more module, and the list is left as it is.
    mBinding.refreshLayout.finishRefresh();
    if (page > 1) {
      page--;
      loadMoreModule.loadMoreFail();
    }
  }

  @Override
  public void showUserInfo(UserInfoBean data) {

  }

  @Override
  public void showMemberGoodsInfo(MemberGoodsInfoBean data) {

  }

  @Override
  public void showOpenCoursePlayback(MemberOpenCoursePlaybackBean data) {
    LogUtils.info(TAG, "\u83b7\u53d6\u5f80\u671f\u56de\u653e\u5217\u8868\u6210\u529f");
    // 更新数据
    if (data == null) {
      // A null body returns without calling the refresh layout or the load-more module.
      return;
    }
    List<MemberOpenCoursePlaybackData> openCoursePlaybackList = data.getData();
    // Page 1 answers a refresh: c is called on the refresh layout, then a non-empty list goes to
    // adapter.c with m, and an empty or missing one clears the list and shows the no-data view
    // with n.
    if (page == 1) {
      mBinding.refreshLayout.finishRefresh();
      // 判断是否为空
      if (openCoursePlaybackList != null && openCoursePlaybackList.size() > 0) {
        adapter.setList(openCoursePlaybackList);
        loadMoreModule.loadMoreComplete();
      } else {
        adapter.setList((Collection) null);
        showEmptyView();
        loadMoreModule.loadMoreEnd();
      }
    } else {  // 上拉加载更多
      // 判断是否为空
      if (openCoursePlaybackList != null && openCoursePlaybackList.size() > 0) {
        adapter.addData(openCoursePlaybackList);
        loadMoreModule.loadMoreComplete();
      } else {
        loadMoreModule.loadMoreEnd();
      }
    }
  }

  @Override
  public void showSubscribeCourseList(MemberSubscribeCourseListBean data) {

  }

  @Override
  public void showSubscribeCourseListError(int errorCode, String errorMsg) {

  }

  @Override
  public MemberPresenter createPresenter() {
    // Each call builds a new MemberPresenter.
    return new MemberPresenter();
  }

  @Override
  public void showHasCoupon(HasCouponBean bean) {

  }

  @Override
  public void showUserInfoError(int code, String msg) {

  }

  private void requestList() {
    // Holds the two paging parameters read by loadOpenCoursePlayback.
    HashMap<String, String> reqParam = new HashMap<>();
    reqParam.put("page", String.valueOf(page));
    reqParam.put("page_size", pageSize);
    // The response arrives through showOpenCoursePlayback or onOpenCoursePlaybackFail.
    mPresenter.loadOpenCoursePlayback(reqParam);
  }

}
