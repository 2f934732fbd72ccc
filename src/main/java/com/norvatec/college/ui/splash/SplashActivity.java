package com.norvatec.college.ui.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.utils.DeviceUtils;

import java.util.Locale;

public class SplashActivity extends BaseActivity implements ISplashView {

    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.splash_version)
    TextView splashVersion;
    @BindView(R.id.splash_bottom)
    RelativeLayout splashBottom;

    private Handler mHander = new Handler();
    private Runnable startMain = this::toNextPage;
    private SplashPresenter mSplashPresenter;
    private CountDownTimer mCountDownTimer;

    private static final float ALPHA_FROM = 0.3f;
    private static final float ALPHA_TO = 1f;
    private static final int TIME_WAIT = 3000;
    private static final int TIME_WAIT_SPLIT = 200;
    private static final int TIME_ANIMATION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mSplashPresenter = new SplashPresenter(this);
        bindPresenter(mSplashPresenter);

        SchemeHelper.SchemeData schemeData = SchemeHelper.processScheme(getIntent().getData());
        if (schemeData != null) {
            SchemeHelper.jump2TargetPage(this, schemeData);
            finish();
        } else {
            splashVersion.setText(DeviceUtils.getAppVersionName(SplashActivity.this));

            AlphaAnimation alphaAnimation = new AlphaAnimation(ALPHA_FROM, ALPHA_TO);
            alphaAnimation.setDuration(TIME_ANIMATION);
            splashBottom.startAnimation(alphaAnimation);
            mHander.postDelayed(startMain, TIME_WAIT);
            mCountDownTimer = new CountDownTimer(TIME_WAIT, TIME_WAIT_SPLIT) {
                @Override
                public void onTick(long millisUntilFinished) {
                    skipTv.setText(String.format(Locale.getDefault(), "%ds跳过", (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    toNextPage();
                }
            }.start();
        }

    }

    @Override
    public void toNextPage() {
        mHander.removeCallbacks(startMain);
        mCountDownTimer.cancel();
        SchemeHelper.startHomePage(this);
        finish();
    }

    @OnClick(R.id.skip_tv)
    public void skip() {
        mCountDownTimer.cancel();

        toNextPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面已关闭，取消延迟跳转
        mHander.removeCallbacks(startMain);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
