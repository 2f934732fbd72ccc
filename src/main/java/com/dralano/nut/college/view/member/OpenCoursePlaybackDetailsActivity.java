/*
 * Loads one open-course playback by the id in the intent, then fills the title, instructor, start
 * time and intro image and embeds a player fragment once. Rotating to landscape hides the title
 * group and the status bar, and rotating back shows them again. In landscape the back key goes to
 * the player fragment, and in portrait it gets the default handling.
 */
package com.dralano.nut.college.view.member;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvBitRate;
import com.gyf.immersionbar.BarHide;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.OpenCoursePlaybackDetailsBean;
import com.dralano.nut.college.databinding.ActivityOpenCoursePlaybackDetailsBinding;
import com.dralano.nut.college.view.fragment.PolyvPlayerFragment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.mvp.ViewPresenter;
import app.mvp.LoadView;
import app.glide.ImageLoader;
import app.core.http.callback.HttpCallback;
import app.main.common.log.Logger;
import app.core.common.util.OrientationUtils;
import app.core.college.main.util.FragmentUtils;
import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;

/**
 * 公开课回播详情页
 */
public class OpenCoursePlaybackDetailsActivity extends BaseActivity<ActivityOpenCoursePlaybackDetailsBinding, LoadView, ViewPresenter<LoadView>> {

    /**
     * Read from the "id" intent extra and sent as playback_id; onDestroy sets it to an empty
     * string.
     */
    public String playbackId;

    // 回播播放器
    public PolyvPlayerFragment playerFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_course_playback_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化参数
        playbackId = getIntent().getStringExtra("id");
        // 请求回播详情
        requestPlaybackDetails();
        // 初始化返回按钮
        bindBackButton();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 处理屏幕方向变化
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 隐藏/显示标题栏
        mBinding.titleGroup.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        // 更改状态栏显示/隐藏
        ImmersionBar.with(this)
                .hideBar(isLandscape ? BarHide.FLAG_HIDE_BAR : BarHide.FLAG_SHOW_BAR)
                .init();

        if (isLandscape) {
            Logger.i(TAG, "onConfigurationChanged 横屏");
        } else {
            Logger.i(TAG, "onConfigurationChanged 竖屏");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playbackId = "";
        playerFragment = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In portrait the key gets default handling, so back leaves the page; only in landscape
        // can the player take it.
        if (OrientationUtils.isPortrait(mContext)) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && playerFragment != null) {
            // The player's return value decides whether the back key was consumed.
            return playerFragment.handleKeyEvent(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.open_course_playback_status_bar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 请求公开课回播详情
     */
    private void requestPlaybackDetails() {
        // Both callbacks dismiss this progress.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("playback_id", playbackId);
        HttpManager.request(new ApiRequest("s/subscribe/playbackdetail").params(params))
                .execute(new HttpCallback<OpenCoursePlaybackDetailsBean>() {
                    @Override
                    public void onSuccess(OpenCoursePlaybackDetailsBean data) {
                        dismissProgress();
                        bindDetails(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgress();
                        showFailToast(code, message);
                    }
                });
    }

    /**
     * 绑定回播详情数据
     */
    private void bindDetails(OpenCoursePlaybackDetailsBean data) {
        // 标题
        mBinding.pageTitleText.setText(data.getSession_name());
        // The same session name fills both the top bar title and the title in the details.
        mBinding.detailsTitleText.setText(data.getSession_name());
        // 主讲人
        mBinding.instructorText.setText(data.getInstructor_txt());
        // 开始时间
        mBinding.timeText.setText(data.getStart_time_txt());
        // 简介
        ImageLoader.displayImage(data.getIntroduce(), mBinding.introduceImage);
        // 初始化播放器
        initPlayer(data);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(OpenCoursePlaybackDetailsBean data) {
        // 播放器数据
        CourseDetailsBean detailsBean = new CourseDetailsBean();
        // The player takes a CourseDetailsBean, so the playback fields are copied into a new one;
        // the fixed status values 4 and 3 are passed as they are.
        detailsBean.setName(data.getSession_name());
        detailsBean.setPay_status(4);
        detailsBean.setPolyv_vid(data.getPolyv_vid());
        detailsBean.setImage(data.getSplash_img());
        detailsBean.setStatus(3);
        // Only the first response adds the fragment; any later call keeps the existing player.
        if (playerFragment == null) {
            // The fragment gets the vid and the number of the ziDong bit rate.
            playerFragment = FragmentUtils.addFragment(getSupportFragmentManager(), R.id.open_course_playback_video_main, PolyvPlayerFragment.class,
                    PolyvPlayerFragment.createArguments(detailsBean, data.getPolyv_vid(), PolyvBitRate.ziDong.getNum(), false, 0));
        }
    }

    /**
     * 绑定返回按钮
     */
    private void bindBackButton() {
        // Taps within one second of the last accepted tap are dropped, so a double tap finishes
        // the page once.
        addSubscription(RxView.clicks(mBinding.backImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    finishActivity();
                }));
    }
}
