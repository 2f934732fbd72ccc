/*
 * Edits one profile text field, either real name or company name depending on the "type" extra,
 * and saves it through the presenter. The screen is prefilled or hinted from the launch extras and
 * opens the soft keyboard. A text watcher enables save only while the trimmed input is non-empty
 * and differs from the starting value. Saving sends the trimmed text under a type-specific key and
 * shows progress. On success the screen returns type and value to the caller with result code 1,
 * posts a ModifyUserInfoEventBean on the bus and closes; on failure the error appears either under
 * the field or as a toast.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.FollowAreasBean;
import com.dralano.nut.college.bean.event.ModifyUserInfoEventBean;
import com.dralano.nut.college.databinding.ActivityUserInfoFillingLayoutBinding;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.core.common.util.ListUtil;
import app.core.common.util.KeyboardUtils;
import app.college.contract.FollowAreaContract;
import app.college.presenter.FollowAreasPresenter;

public class UserInfoFillingActivity extends BaseActivity<ActivityUserInfoFillingLayoutBinding, FollowAreaContract.FollowAreaView, FollowAreasPresenter> implements FollowAreaContract.FollowAreaView {
    /**
     * Read from the launch extras and possibly null; initView guards both with ListUtil.isEmpty
     * before use.
     */
    public String title, hintText;
    /**
     * value : 进入页面时已存在的值
     * inputText : 提交时输入框中的内容
     */
    public String value, inputText;
    /**
     * 1 : 真实姓名, 2 : 单位名称
     */
    public int fillType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_filling_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        hintText = getIntent().getStringExtra("hintText");
        value = getIntent().getStringExtra("value");
        // A missing "type" extra gives 0, which matches neither branch in submitValue, so the
        // request params stay empty.
        fillType = getIntent().getIntExtra("type", 0);
        mBinding.titleText.setText(ListUtil.isEmpty(title) ? "" : title);
        // With no existing value the field shows the hint, falling back to "请输入", in grey;
        // otherwise the old value is placed in the field.
        if (ListUtil.isEmpty(value)) {
            mBinding.editText.setHint(ListUtil.isEmpty(hintText) ? "请输入" : hintText);
            mBinding.editText.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
            mBinding.editText.setText(value);
        }
        KeyboardUtils.showSoftInput(mContext, mBinding.editText);
        bindEvents();
        // The watcher is attached after setText, so the prefilled value does not fire it and the
        // save button keeps its layout state until the first edit.
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString().trim();
                // Trimming makes whitespace-only edits count as unchanged: with value "Li", typing
                // "Li " gives "Li" and save stays disabled, as does an empty field.
                if (value.equals(inputStr) || ListUtil.isEmpty(inputStr)) {
                    mBinding.saveText.setEnabled(false);
                    mBinding.saveText.setTextColor(ContextCompat.getColor(mContext, R.color.color_DDDDDD));
                } else {
                    mBinding.saveText.setEnabled(true);
                    mBinding.saveText.setTextColor(ContextCompat.getColor(mContext, R.color.color_0E85F2));
                    // Enabling save also clears any inline error that onError left, restoring the
                    // normal underline colour and hiding the message.
                    mBinding.lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_EEEEEE));
                    mBinding.desText.setText("");
                    mBinding.desText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.user_info_filling_immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("CheckResult")
    private void bindEvents() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap on
        // back or save acts once.
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
        addSubscription(RxView.clicks(mBinding.saveText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    submitValue();
                }));
    }

    private void submitValue() {
        Editable editable = mBinding.editText.getText();
        // A null Editable is handled like an empty field: the user sees a toast and the keyboard
        // is reopened.
        if (null == editable) {
            ToastUtils.showShort(mContext, "不能为空");
            KeyboardUtils.showSoftInput(mContext, mBinding.editText);
            return;
        }
        // The text is sent trimmed, the same form the watcher compares.
        inputText = editable.toString().trim();
        // An empty trimmed entry returns without a message and without starting a request.
        if (ListUtil.isEmpty(inputText))
            return;
        // value is replaced before the response arrives, so onSaveSuccess returns the submitted
        // text and the watcher then compares later edits against it.
        value = inputText;
        inputText = "";
        // Capacity 1 because at most one key is ever put.
        HashMap<String, String> params = new HashMap<>(1);
        if (fillType == 1)
            params.put("real_name", value);
        else if (fillType == 2)
            params.put("company_name", value);
        mPresenter.saveFollowAreas(params);
        // The progress shown here is dismissed in onSaveSuccess or onError.
        showProgress();
    }

    @Override
    public FollowAreasPresenter createPresenter() {
        return new FollowAreasPresenter();
    }

    @Override
    public void onSaveSuccess(DataBean pDataBean) {
        dismissProgress();
        ToastUtils.showSuperToastLeft(mContext, getString(R.string.save_success));
        Intent intent = new Intent();
        intent.putExtra("type", fillType);
        intent.putExtra("value", value);
        // The caller receives the field type and new value; other screens learn of the change
        // through the bus event on the next line.
        setResult(1, intent);
        BusManager.getBus().post(new ModifyUserInfoEventBean());
        // Save is disabled before finishing so the button cannot be pressed again during the
        // close.
        mBinding.saveText.setEnabled(false);
        mBinding.saveText.setTextColor(ContextCompat.getColor(mContext, R.color.color_DDDDDD));
        finishActivity();
    }

    @Override
    public void onDataLoaded(FollowAreasBean pDataBean) {

    }

    @Override
    public void onError(int pI, String pErrorMsg) {
        dismissProgress();
        // 10000 / 10001 的错误信息显示在输入框下方
        if (pI == 10000 || pI == 10001) {
            // The underline turns red with the message below it; the next edit that re-enables
            // save resets both.
            mBinding.desText.setVisibility(View.VISIBLE);
            mBinding.lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_EA6A59));
            mBinding.desText.setText(pErrorMsg);
        } else
            ToastUtils.showShort(mContext, pErrorMsg);
    }
}
