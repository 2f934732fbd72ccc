/*
 * Shows the launch screen, gates startup on privacy consent, then runs a three-second countdown
 * before leaving. initView starts the countdown at once when consent is already stored. Otherwise
 * it shows a consent popup. Agreeing initializes the SDKs and starts the countdown, while
 * disagreeing stores the refusal and finishes the activities. The push click handler stores a
 * manufacturer notification message in pendingMessage. In the countdown, the last tick handles
 * install parameters or a deep link, and onFinish opens the main page, replays the stored push and
 * closes this screen.
 */
package com.dralano.nut.college.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gyf.immersionbar.BarHide;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.widget.popup.AgreePrivacyAgreementPopup;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import app.startup.UserPrefs;
import app.main.feature.core.download.DownloadManager;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.navigation.PageNavigator;
import app.umlink.PageRouter;

public class SplashActivity extends BaseActivity {

    public static final int COUNTDOWN_DURATION = 3000;
    public static final int COUNTDOWN_INTERVAL = 1000;

    /**
     * Set only by the click handler and cleared once handlePendingPush opens it, so a stored push
     * is acted on at most once.
     */
    public UMessage pendingMessage;
    public CountDownTimer countDownTimer;
    /**
     * Mirrors the stored consent flag; onNewIntent ignores push and link intents while it is
     * false.
     */
    public boolean agreed;

    public final UmengNotifyClick umengClickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            String body = message.getRaw().toString();
            LogUtils.info(TAG, "body: " + body);
            // A message with an empty raw body is dropped, and any earlier pending message stays
            // in place.
            if (!TextUtils.isEmpty(body)) {
                pendingMessage = message;
            }
        }
    };

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        agreed = UserPrefs.getInstance().isPrivacyAgreed();
        if (agreed) {
            startCountdown();
            return;
        }
        AgreePrivacyAgreementPopup popup = new AgreePrivacyAgreementPopup(mContext);
        popup.setOnAgreementDialogListener(new AgreePrivacyAgreementPopup.AgreementDialogListener() {
            @Override
            public void onDisagree() {
                agreed = false;
                UserPrefs.getInstance().setPrivacyAgreed(agreed);
                // Refusal is persisted as false, so initView shows the popup again on the next
                // launch; the task then goes to the background, the activities finish, and
                // downloads are cancelled last.
                moveTaskToBack(true);
                finishAffinity();
                DownloadManager.cancelDownloads(SplashActivity.this);
            }

            @Override
            public void onAgree() {
                agreed = true;
                UserPrefs.getInstance().setPrivacyAgreed(agreed);
                // This consent path is the only place in this class that initializes the SDKs, and
                // it does so before the countdown starts push handling.
                MyApplication.initSdks();
                startCountdown();
            }
        });
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, getLocalClassName() + " onDestroy");
        // Cancelling stops any remaining onTick or onFinish calls, which would otherwise navigate
        // and finish after this screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info(TAG, " >>>" + getLocalClassName() + "  onNewIntent <<<");
        if (agreed) {
            umengClickHandler.onNewIntent(intent);
            PageRouter.handleUri(this, intent.getData());
        }
    }

    private void handlePendingPush() {
        UMessage pendingMessage = this.pendingMessage;
        // Nothing happens without a stored message or when its after_open is empty, and in that
        // second case the message stays stored.
        if (pendingMessage == null) return;
        if (ListUtil.isEmptyText(pendingMessage.after_open)) return;
        UTrack.getInstance().trackMfrPushMsgClick(pendingMessage);
        Context ctx = this.mContext;
        String activity = pendingMessage.activity;
        String title = pendingMessage.getTitle();
        PageNavigator.openPushMessage(ctx, activity, pendingMessage.extra, title);
        // Cleared so a repeated call cannot open the same push twice.
        this.pendingMessage = null;

    }


    private void startCountdown() {
        // The launch intent goes to the click handler before the timer starts, so a message
        // reported through onMessage is already stored when onFinish runs.
        umengClickHandler.onCreate(this, getIntent());
        // 重写 umengClickHandler.onMessage()
        // 在 CountDownTimer.onFinish() 中执行点击通知的动作
        PushAgent.getInstance(this).onAppStart();
        countDownTimer =
                new CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With a 3000 ms duration and a 1000 ms interval, only ticks with at most
                        // 1000 ms left get past this check, so the work below runs in the final
                        // second.
                        if (millisUntilFinished > COUNTDOWN_INTERVAL) return;
                        boolean firstInstall = UserPrefs.getInstance().isFirstInstall();
                        // A first install fetches install parameters and marks the install, so
                        // later launches take the deep-link branch instead.
                        if (firstInstall) {
                            LogUtils.info(TAG, "》》》》》》调取首次安装获取安装参数 getInstallParams(mContext, true) true会读剪切板");
                            PageRouter.fetchInstallParams(mContext, true);
                            UserPrefs.getInstance().markInstalled();
                            return;
                        }
                        Uri deepLink = getIntent().getData();
                        if (deepLink != null) {
                            LogUtils.info(TAG, "》》》》》》不是首次安装handleUMLinkURI()在onLink回调中获取参数");
                            PageRouter.handleUri(mContext, deepLink);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 不是从后台带回前台时才进入首页
                        boolean notBroughtToFront =
                                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0;
                        if (notBroughtToFront) {
                            PageNavigator.backToMain(mContext);
                        }
                        LogUtils.info(TAG, "》》》》》》离线推送 厂商通知消息点击处理");
                        // Runs after the main-page navigation and before the splash screen
                        // finishes.
                        handlePendingPush();
                        LogUtils.info(TAG, "》》》》》》关闭启动页");
                        finishActivity();
                    }
                }.start();
    }


}
