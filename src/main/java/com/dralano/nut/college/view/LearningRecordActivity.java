/*
 * Shows the user's learning records as a paged list with pull-to-refresh and load-more. initView
 * sends the first request for page 1 and wires up the adapter. The presenter's result comes back
 * through showLearningRecord, which reads the shared page counter. That counter decides whether
 * rows replace or extend the list and whether another page may be requested. A refresh sets the
 * counter back to 1, and each load-more raises it by one before requesting.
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
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.LearningRecordAdapter;
import com.dralano.nut.college.bean.LearningRecordBean;
import com.dralano.nut.college.databinding.ActivityLearningRecordLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.LearningRecordContract;
import app.college.presenter.LearningRecordPresenter;
import app.file.LogUtils;
import app.navigation.PageNavigator;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LearningRecordActivity extends
        BaseActivity<ActivityLearningRecordLayoutBinding, LearningRecordContract.View, LearningRecordPresenter>
        implements LearningRecordContract.View, LoadMoreModule {

    /**
     * 1-based page number sent with every request; showLearningRecord compares it with the
     * server's page count, so it must be updated before requestRecords is called.
     */
    public int page = 1;

    public LearningRecordAdapter adapter;

    /**
     * Obtained from the adapter at the end of initView; showLearningRecord uses it to attach or
     * remove the load-more listener and to end paging.
     */
    public BaseLoadMoreModule loadMoreModule = null;


    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).
                statusBarView(R.id.learning_record_immersion_status_bar_view).
                fitsSystemWindows(false).
                statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_record_layout;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        // The progress indicator and request start before the list is configured, so the first
        // result lands in showLearningRecord with page still 1.
        showProgress();
        requestRecords();
        bindBackButton();
        adapter = new LearningRecordAdapter();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divider_16dp_white));
        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                LearningRecordBean.DataBean dataBean =
                        (LearningRecordBean.DataBean) baseQuickAdapter.getData().get(position);
                // The instructor name falls back to an empty string when no instructor info is
                // present, and the stored position is multiplied by 1000 before being passed on.
                PageNavigator.openSingleClassDetails(mContext,
                        dataBean.getCourse_id()
                        , false
                        , dataBean.getTheme_id()
                        , dataBean.getPackage_id()
                        , dataBean.getImage()
                        , dataBean.getName()
                        , dataBean.getInstructor_info()==null?"": dataBean.getInstructor_info().getName()
                        , dataBean.getPosition()*1000,false);
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showLearningRecord replace the whole list instead of
                // appending.
                page = 1;
                requestRecords();
            }
        });
        // Cleared in onDestroy together with the adapter.
        loadMoreModule  = adapter.getLoadMoreModule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadMoreModule = null;
        adapter = null;
    }

    private void requestRecords() {
        // Requests a fixed 20 rows for the current page.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", Integer.toString(page));
        map.put("page_size", "20");
        mPresenter.loadLearningRecord(map);
    }

    @SuppressLint("CheckResult")
    private void bindBackButton() {
        // throttleFirst ignores further taps for one second after the first, so repeated taps call
        // finish only once.
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> finish()));
    }

    @Override
    public LearningRecordPresenter createPresenter() {
        return new LearningRecordPresenter();
    }

    @Override
    public void showLearningRecord(LearningRecordBean learningRecordBean) {
            LogUtils.log(TAG,"获取学习记录成功");
            // A null result returns before the refresh animation or load-more state is finished.
            if (learningRecordBean==null){
                return;
            }
            // Example: with page_count 3 the listener stays attached after pages 1 and 2 (3 > 1, 3
            // > 2) and is removed after page 3 (3 > 3 is false).
            if (learningRecordBean.getPager().getPage_count()>page){
                loadMoreModule .setOnLoadMoreListener(() -> {
                    page ++;
                    requestRecords();
                });
            }else {
                loadMoreModule .setOnLoadMoreListener((OnLoadMoreListener) null);
            }
            List<LearningRecordBean.DataBean> dataBeans = learningRecordBean.getData();
            // Page 1 comes from the first load, a pull-to-refresh or the empty view's retry, so
            // the list is replaced rather than extended.
            if (page == 1){
                mBinding.refreshLayout.finishRefresh();
                if (dataBeans!=null && dataBeans.size()>0){
                    adapter.setList(dataBeans);
                }else {
                    adapter.setList(dataBeans);
                    // The empty view's retry control calls autoRefresh, which runs the refresh
                    // listener and requests page 1 again.
                    adapter.setEmptyView(R.layout.layout_no_data_view);
                    adapter.getEmptyLayout().findViewById(R.id.click_refresh)
                            .setOnClickListener(v -> mBinding.refreshLayout.autoRefresh());
                    loadMoreModule.loadMoreEnd();
                }
            }else {
                // Later pages mark the load-more request done first; an empty page then marks the
                // end so no further loading is offered.
                loadMoreModule .loadMoreComplete();
                if (dataBeans!=null && dataBeans.size()>0){
                    adapter.addData(dataBeans);
                }else {
                    loadMoreModule.loadMoreEnd();
                }
            }
    }

}
