/*
 * Shows a two-column grid of areas of interest and lets the user toggle any number of them, then
 * saves the chosen ids through FollowAreasPresenter. initView reads the launch extras, picks
 * first-time or edit mode from isNew, asks the presenter for the list, and wires the grid and
 * buttons. The presenter answers through onDataLoaded, onSaveSuccess or onError, and each of these
 * hides the progress shown before the request. On a successful save the selected names go back to
 * the caller as a comma-joined string.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.FollowAreasAdapter;
import com.dralano.nut.college.bean.FollowAreasBean;
import com.dralano.nut.college.databinding.ActivityFollowAreasLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.college.contract.FollowAreaContract;
import app.college.presenter.FollowAreasPresenter;
import app.navigation.PageNavigator;

/**
 * 关注领域界面
 *
 */
public class FollowAreasActivity extends BaseActivity<ActivityFollowAreasLayoutBinding, FollowAreaContract.FollowAreaView, FollowAreasPresenter>
    implements FollowAreaContract.FollowAreaView {

    /**
     * Holds the grid items and the selected-items list read by submitTags; it is created in
     * initView and cleared in onDestroy.
     */
    public FollowAreasAdapter adapter;
    /**
     * 1 selects first-time mode: "开始使用" on the save button, skip shown, back hidden, and a jump to
     * the main page after saving. Any other value, 0 by default, selects edit mode.
     */
    public int isNew;
    public String companyNature;
    public String companyName;
    public String startWorkDate;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String address;
    public String avatarUrl;
    public String realName;
    public String gender;
    public String title;
    public String edu;
    /**
     * Built by submitTags and read by onSaveSuccess, so a save result must follow a submit on the
     * same instance.
     */
    public StringBuilder tagNameBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_areas_layout;
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        companyNature = intent.getStringExtra("companyNature");
        companyName = intent.getStringExtra("companyName");
        startWorkDate = intent.getStringExtra("startWorkDate");
        provinceName = intent.getStringExtra("provinceName");
        cityName = intent.getStringExtra("cityName");
        countyName = intent.getStringExtra("countyName");
        address = intent.getStringExtra("address");
        realName = intent.getStringExtra("realName");
        avatarUrl = intent.getStringExtra("avatarUrl");
        gender = intent.getStringExtra("gender");
        title = intent.getStringExtra("title");
        edu = intent.getStringExtra("edu");
        isNew = intent.getIntExtra("isNew", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadIntentExtras();

        // Both branches set all three buttons, so the layout's default visibility has no effect on
        // either mode.
        if (isNew == 1) {
            mBinding.saveButton.setText("开始使用");
            mBinding.skipButton.setVisibility(View.VISIBLE);
            mBinding.backButton.setVisibility(View.GONE);
        } else {
            mBinding.saveButton.setText("保存");
            mBinding.skipButton.setVisibility(View.GONE);
            mBinding.backButton.setVisibility(View.VISIBLE);
        }

        loadData();
        bindClicks();

        // 两列网格布局
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Draws the divider drawable between grid items to space the cells.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_16dp_white));
        mBinding.recyclerView.addItemDecoration(decoration);

        adapter = new FollowAreasAdapter();
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection is kept in two places, the adapter's selected list and each item's
                // "1"/"0" flag. Both are flipped together here so the list that is submitted
                // matches what the cells draw.
                ArrayList<FollowAreasBean.ItemsBean> selectedItems = FollowAreasActivity.this.adapter.getSelectedItems();
                FollowAreasBean.ItemsBean itemsBean = FollowAreasActivity.this.adapter.getItem(position);

                if (selectedItems.contains(itemsBean)) {
                    selectedItems.remove(itemsBean);
                    itemsBean.setSelected("0");
                } else {
                    selectedItems.add(itemsBean);
                    itemsBean.setSelected("1");
                }
                // Only the tapped cell is redrawn, so it picks up its new selected flag.
                FollowAreasActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter and the name builder so they are not held after the screen is gone.
        adapter = null;
        tagNameBuilder = null;
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
            .statusBarView(R.id.follow_areas_immersion_status_bar_view)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init();
    }

    @SuppressLint("CheckResult")
    private void bindClicks() {
        // 返回
        addSubscription(RxView.clicks(mBinding.backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((it) -> {
            finish();
        }));

        addSubscription(RxView.clicks(mBinding.skipButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((it) -> {
            finish();
        }));

        // 保存标签
        addSubscription(RxView.clicks(mBinding.saveButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((it) -> {
            submitTags();
        }));
    }

    private void submitTags() {
        // Joins names and ids in selection order, with a comma only between entries. For example,
        // items (id 3, "A") then (id 7, "B") give "3,7" and "A,B". An empty selection sends an
        // empty id string.
        ArrayList<FollowAreasBean.ItemsBean> selectedItems = adapter.getSelectedItems();

        tagNameBuilder = new StringBuilder();
        StringBuilder tagIdStringBuilder = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            FollowAreasBean.ItemsBean itemsBean = selectedItems.get(i);
            tagNameBuilder.append(itemsBean.getName());
            tagIdStringBuilder.append(itemsBean.getId());
            if (i < selectedItems.size() - 1) {
                tagNameBuilder.append(",");
                tagIdStringBuilder.append(",");
            }
        }

        // Only the ids go to the server; the joined names stay local for the result intent. The 13
        // is only an initial map capacity.
        HashMap<String, String> map = new HashMap<>(13);
        map.put("tag_ids", tagIdStringBuilder.toString());
        mPresenter.saveFollowAreas(map);
        // The progress stays up until onSaveSuccess or onError hides it.
        showProgress();
    }

    private void loadData() {
        // The progress stays up until onDataLoaded or onError hides it.
        showProgress();
        mPresenter.loadFollowAreas();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        dismissProgress();
        showFailToast(errorCode, errorMsg);
    }

    @Override
    public FollowAreasPresenter createPresenter() {
        return new FollowAreasPresenter();
    }

    @Override
    public void onDataLoaded(FollowAreasBean dataBean) {
        dismissProgress();

        // A null response only hides the progress. A response with no item list still sets the
        // description but leaves the grid unchanged.
        if (dataBean == null) {
            return;
        }

        mBinding.description.setText(dataBean.getDesc());

        if (dataBean.getItems() == null) {
            return;
        }
        adapter.setList(dataBean.getItems());
    }

    @Override
    public void onSaveSuccess(DataBean dataBean) {
        dismissProgress();

        // 修改成功
        ToastUtils.showSuperToastLeft(mContext, getString(R.string.save_success));
        Intent intent = new Intent();
        intent.putExtra("tagName", tagNameBuilder.toString());
        // Returns result code 1 with "tagName" holding the comma-joined names from the last
        // submit, for example "A,B".
        setResult(1, intent);

        // In first-time mode the main page is also opened before this screen closes.
        if (isNew == 1) {
            PageNavigator.backToMain(mContext);
        }
        finish();
    }
}
