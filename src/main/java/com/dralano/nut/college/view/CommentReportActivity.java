/*
 * Shows a screen where the user picks one comment-report reason from a fixed list. initView first
 * disables the submit button, then binds the back and submit clicks, attaches the adapter, and
 * fills it with one unchecked row per label. The item click handler uses selectedPosition so that
 * at most one row is checked at a time, and it enables submit only while a row is checked. The
 * back button and the submit button both close the activity.
 */
package com.dralano.nut.college.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CommentReportTypeAdapter;
import com.dralano.nut.college.bean.CommentReportTypeBean;
import com.dralano.nut.college.databinding.ActivityCommentReportLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;

public class CommentReportActivity extends BaseActivity<ActivityCommentReportLayoutBinding, LoadView, ViewPresenter<LoadView>> {

    /**
     * Each label becomes one row in loadReportTypes, in this order, so a row's adapter position
     * equals its index here.
     */
    public final String[] reportTypeNames = new String[]{"色情低俗", "发言不雅", "成员乱入", "恐怖血腥", "欺诈信息", "侵犯权益", "其他",};
    public double lastVisibleHeight;

    public CommentReportTypeAdapter reportTypeAdapter;
    /**
     * Holds the position of the checked row, or -1 after the user unchecks it; the click handler
     * reads it to clear the previous row.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_report_layout;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.comment_report_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Submit stays off until the click handler checks a row.
        mBinding.submitButton.setEnabled(false);
        bindFinishClicks();
        setupAdapter();
        loadReportTypes();
    }

    private void bindFinishClicks() {
        // throttleFirst drops repeat taps that come within one second of the first, so a double
        // tap finishes only once.
        addSubscription(RxView.clicks(mBinding.backImageView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));

        addSubscription(RxView.clicks(mBinding.submitButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
    }

    private void setupAdapter() {
        reportTypeAdapter = new CommentReportTypeAdapter();
        mBinding.recyclerView.setAdapter(reportTypeAdapter);
        reportTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            CommentReportTypeBean reportTypeBean = (CommentReportTypeBean) data.get(position);
            // Tapping the checked row unchecks it. Tapping another row moves the check: with row 2
            // checked, tapping row 4 clears row 2, checks row 4 and sets selectedPosition to 4.
            if (reportTypeBean.getIs_checked() == 1) {
                reportTypeBean.setIs_checked(0);
                adapter.notifyItemChanged(position);
                selectedPosition = -1;
                mBinding.submitButton.setEnabled(false);
            } else {
                if (selectedPosition != -1) {
                    CommentReportTypeBean lastTypeBean = (CommentReportTypeBean) data.get(selectedPosition);
                    lastTypeBean.setIs_checked(0);
                    adapter.notifyItemChanged(selectedPosition);
                }
                reportTypeBean.setIs_checked(1);
                adapter.notifyItemChanged(position);
                selectedPosition = position;
                mBinding.submitButton.setEnabled(true);
            }
        });
    }

    private void loadReportTypes() {
        List<CommentReportTypeBean> types = new ArrayList<>();
        for (String name : reportTypeNames) {
            types.add(CommentReportTypeBean.Build(name, 0));
        }
        // Every row starts unchecked (0), which matches the disabled submit button.
        reportTypeAdapter.setList(types);
    }

    /**
     * 注册软键盘弹出监听事件
     */
    private void registerLayoutListener() {
        mBinding.rootLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(this::resizeToVisibleFrame);
    }

    /**
     * Sizes the root layout to the bottom of the visible window frame. For example, if a keyboard
     * raises that bottom from 2340 to 1500, the height becomes 1500.
     */
    private void resizeToVisibleFrame() {
        Rect rect = new Rect();
        mBinding.rootLayout.getWindowVisibleDisplayFrame(rect);
        final int visibleBottom = rect.bottom;
        // Skips the relayout while the visible bottom is unchanged, because global layout
        // callbacks fire on every layout pass.
        if (lastVisibleHeight != visibleBottom) {
            ViewGroup.LayoutParams layoutParams = mBinding.rootLayout.getLayoutParams();
            // Without layout params there is no height to set, so the resize is dropped.
            if (layoutParams == null)
                return;
            layoutParams.height = visibleBottom;
            mBinding.rootLayout.requestLayout();
            lastVisibleHeight = (double) visibleBottom;
        }
    }
}
