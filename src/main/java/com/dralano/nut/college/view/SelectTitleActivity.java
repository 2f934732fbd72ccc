/*
 * Lets the user pick several options from a list passed in the starting intent and saves the picks
 * as one comma-joined string. initView reads the extras, marks options already named in the
 * incoming value, and sets up a grid adapter whose taps toggle selection and rebuild value through
 * buildSelectedValue. The save button sends value to the presenter under the key "title".
 * onSaveSuccess returns type and value to the caller and posts a ModifyUserInfoEventBean, while
 * onError only restores the button. setConfirmEnabled keeps saving possible only while value is
 * non-empty.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SelectTitleAdapter;
import com.dralano.nut.college.bean.FollowAreasBean;
import com.dralano.nut.college.bean.UserOptionsBean;
import com.dralano.nut.college.bean.event.ModifyUserInfoEventBean;
import com.dralano.nut.college.databinding.ActivitySelectTitleLayoutBinding;
import com.dralano.nut.college.widget.CustomGridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.FollowAreaContract;
import app.college.presenter.FollowAreasPresenter;
import app.util.DensityUtil;
import app.core.common.util.ListUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

public class SelectTitleActivity extends BaseActivity<ActivitySelectTitleLayoutBinding, FollowAreaContract.FollowAreaView, FollowAreasPresenter> implements FollowAreaContract.FollowAreaView {
    /**
     * Read from the "type" extra (default 0) and only echoed back unchanged in the result intent,
     * so the caller can tell which field was edited.
     */
    public int type;
    /**
     * Starts as the "value" extra; from the first tap or save on, it is rebuilt from the adapter's
     * selected list, and it is both the saved "title" parameter and the returned value.
     */
    public String value;
    public String title;
    public List<UserOptionsBean.OptionsBean> options;
    /**
     * Stays null when no options were passed; buildSelectedValue relies on that to leave value
     * untouched.
     */
    public SelectTitleAdapter adapter;

    @Override
    public void onSaveSuccess(DataBean dataBean) {
        dismissProgress();
        ToastUtils.showSuperToastLeft(mContext, getString(R.string.save_success));
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // The result code is RESULT_FIRST_USER rather than RESULT_OK, so the caller must check for
        // that code to pick up type and value.
        setResult(Activity.RESULT_FIRST_USER, intent);

        // Other screens subscribed to ModifyUserInfoEventBean can refresh the saved user info
        // without waiting for the activity result.
        BusManager.getBus().post(new ModifyUserInfoEventBean());
        setConfirmEnabled(!ListUtil.isEmpty(value));
        finishActivity();
    }

    @Override
    public void onError(int errerCode, String throwMsg) {
        dismissProgress();
        showFailToast(errerCode, throwMsg);
        // saveValue disabled the button; it comes back only if value is non-empty, so a failed
        // save can be retried.
        setConfirmEnabled(!ListUtil.isEmpty(value));

    }

    @Override
    public void onDataLoaded(FollowAreasBean followAreasBean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // The "data" extra must be a serialized list of OptionsBean; if it is null or empty, the
        // grid is hidden, no adapter or tap listener exists, and saving sends the incoming value
        // as it was.
        options = (List<UserOptionsBean.OptionsBean>) getIntent().getSerializableExtra("data");
        value = getIntent().getStringExtra("value");
        type = getIntent().getIntExtra("type", 0);
        mBinding.title.setText(ListUtil.isEmpty(title) ? "" : title);
        if (ListUtil.isEmpty(options)) {
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            // Flags are set before setList so the first bind already shows the saved picks.
            markPreselectedOptions();
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            adapter = new SelectTitleAdapter();
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setList(options);
            mBinding.recyclerView.addItemDecoration(new CustomGridSpacingItemDecoration(2, DensityUtil.dp2px(164), DensityUtil.dp2px(16), true));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ArrayList<UserOptionsBean.OptionsBean> selectedItems = SelectTitleActivity.this.adapter.getSelectedItems();
                    UserOptionsBean.OptionsBean option = SelectTitleActivity.this.adapter.getItem(position);
                    // Whether the tapped option is already in the adapter's selected list decides
                    // the toggle, and its flag is kept in step: a selected item is removed and set
                    // to "0", an unselected one is added and set to "1".
                    if (selectedItems.contains(option)) {
                        selectedItems.remove(option);
                        option.setSelected("0");
                    } else {
                        selectedItems.add(option);
                        option.setSelected("1");
                    }
                    // Only the tapped cell is redrawn to show its new state.
                    SelectTitleActivity.this.adapter.notifyItemChanged(position);

                    // Rebuilding on every tap keeps the button in step with the selection:
                    // deselecting the last item gives "" and disables save.
                    buildSelectedValue();
                    setConfirmEnabled(!ListUtil.isEmpty(value));
                }
            });
        }
        // Runs in both branches, so the button's first state follows the incoming value even when
        // no grid is shown.
        setConfirmEnabled(!ListUtil.isEmpty(value));
        initListener();

    }

    /**
     * Replaces each full-width comma with an ASCII comma, splits, and marks every option whose
     * name equals a part exactly. For example, "A，B" gives ["A","B"] and marks A and B, while "A,
     * B" gives " B", which matches nothing since parts are not trimmed. It only sets "1" and never
     * clears flags; break stops at the first matching part.
     */
    private void markPreselectedOptions() {
        //选中已保存的值
        List<String> tempList = Arrays.asList(value.replace("，",",").split(","));
        for (UserOptionsBean.OptionsBean option : options) {
            for (String s : tempList) {
                if (s.equals(option.getName())) {
                    option.setSelected("1");
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // throttleFirst drops further taps within one second of the first, so a double tap on save
        // calls the presenter once.
        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addSubscription(RxView.clicks(mBinding.save).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            saveValue();
        }));
    }

    /**
     * The value is rebuilt first so a save always sends the current selection. Progress is shown
     * and the button disabled until onSaveSuccess or onError answers.
     */
    private void saveValue() {
        buildSelectedValue();
        HashMap<String, String> params = new HashMap<>(1);
        params.put("title", value);
        mPresenter.saveFollowAreas(params);
        showProgress();
        setConfirmEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (options != null) {
            options.clear();
            options = null;
        }
        adapter = null;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar
                .with(this)
                .statusBarView(R.id.select_title_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public FollowAreasPresenter createPresenter() {
        return new FollowAreasPresenter();
    }

    /**
     * Enabled state and text color always change together: blue when enabled, grey when disabled.
     */
    private void setConfirmEnabled(boolean isEnabled) {
        mBinding.save.setEnabled(isEnabled);
        mBinding.save.setTextColor(ContextCompat.getColor(mContext, isEnabled ? R.color.color_0E85F2 : R.color.color_DDDDDD));
    }

    /**
     * Joins the selected names in selection order, with a comma only between items: [A, B] gives
     * "A,B", and nothing selected gives "". The adapter exists only when options were given;
     * without it the current value is kept as it is.
     */
    private void buildSelectedValue() {
        if (adapter == null) {
            return;
        }
        ArrayList<UserOptionsBean.OptionsBean> selectedItems = adapter.getSelectedItems();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            UserOptionsBean.OptionsBean option = selectedItems.get(i);
            sb.append(option.getName());
            if (i < selectedItems.size() - 1) {
                sb.append(",");
            }
        }
        value = "";
        value = sb.toString();
    }

}
