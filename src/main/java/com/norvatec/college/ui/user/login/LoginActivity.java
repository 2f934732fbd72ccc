/*
 * Shows the login screen and wires a LoginPresenter through the base login activity. If a pending
 * scheme link needs no login and carries no uid, it is opened straight away and then cleared. On
 * first launch the screen waits on a policy agreement dialog. Once the policy is accepted, storage
 * permission is asked for at most about once a day, tracked by a saved timestamp. When
 * LoginActivityPermissionsDispatcher confirms the permission, online config is refreshed and an
 * update check starts, and onDestroy cancels that check.
 */
package com.norvatec.college.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.common.config.AppConfig;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.user.base.BaseLoginActivity;
import com.norvatec.college.ui.user.register.RegisterActivity;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.widget.AgreementDialog;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.update.UpdateHelper;

import java.util.Date;

public class LoginActivity extends BaseLoginActivity implements ILoginView {

    @BindView(R.id.login_header_tv)
    TextView versionTextView;
    /**
     * Read only in onRestart to decide whether to request permission again; onCreate sets it to
     * false.
     */
    private boolean needRefreshPromisson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Hands this view and a presenter backed by a fresh AccountRepository to the base login
        // activity.
        init(this, new LoginPresenter(this, AccountRepository.create()));

        SchemeHelper.SchemeData schemeData = SchemeHelper.getSchemeData();
        if (schemeData != null) {
            // A missing needLogin flag counts as true, so only an explicit false can skip login;
            // e.g. a null flag keeps the user on this screen.
            boolean needLogin = Optional.fromNullable(schemeData.getNeedLogin()).or(true);
            Long id = schemeData.getUid();


            // Jumps to the route only when login is not required and no uid is attached, then
            // clears the stored scheme data.
            if (!needLogin && id == null) {
                SchemeHelper.jump2TargetPageOnly(this, schemeData.getRoute(), schemeData.getExtra());
                SchemeHelper.clearSchemeData(this);
            }
        }
        needRefreshPromisson = false;
        versionTextView.setText(DeviceUtils.getAppVersionName(this));
        // Until the policy flag is saved, the dialog appears on every launch; cancelling it
        // finishes the activity.
        if (!AppConfig.getBooleanExtra(AppConfig.AppKey.agreeFirstPolicy)) {
            //同意协议
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.show();
            dialog.setOnAgreementDialogListener(new AgreementDialog.OnAgreementDialogListener() {
                @Override
                public void onConfirm() {
                    // Saving the flag first sends the next launch down the else branch; in this
                    // branch third-party init runs only after consent.
                    AppConfig.saveBooleanExtra(AppConfig.AppKey.agreeFirstPolicy, true);
                    askPermissions();
                    App.initThirdPart();
                }

                @Override
                public void onCancel() {
                    LoginActivity.this.finish();
                }
            });
        } else {
            //是否请求读写权限
            Long lastpermiss = AppConfig.getLongExtra(AppConfig.AppKey.lastPermissionTime);
            long time = new Date().getTime();
            // Asks when no time is stored or more than 86,400,000 ms (24 hours) have passed; e.g.
            // a stamp from 25 hours ago triggers the dialog, one from 23 hours ago does not.
            if (lastpermiss == null || (time - lastpermiss > (1000 * 60 * 60 * 24))) {
                askPermissions();
            }
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The time is stamped when the explanation dialog opens, not when permission is granted, so
     * pressing refuse still holds off the prompt for a day. Only the positive button goes on to
     * the system permission check.
     */
    public void askPermissions() {
        AppConfig.saveLongExtra(AppConfig.AppKey.lastPermissionTime, new Date().getTime());
        new TipDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessageGravity(Gravity.LEFT | Gravity.START)
                .setMessage("需要获取读写您外部存储的权限，用于存放缓存文件，来优化您访问的速度，请予以授权")
                .setPositiveButton("授权", v -> LoginActivityPermissionsDispatcher.requestMustPermissionWithPermissionCheck(this))
                .setNegativeButton("拒绝", v -> {

                })
                .show();
    }

    @OnClick(R.id.register_btn)
    public void toRegister() {
        RegisterActivity.start(this);
    }


    /**
     * Forwards the system result to the dispatcher, which picks requestMustPermission,
     * onNeverAskAgain or onPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only once storage permission is held: it refreshes online config and starts the update
     * check that onDestroy cancels.
     */
    void requestMustPermission() {
        OnlineConfig.getInstance().refresh();
        UpdateHelper.checkUpdate(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefreshPromisson) {
            LoginActivityPermissionsDispatcher.requestMustPermissionWithPermissionCheck(this);
        }
    }

    void onPermissionDenied() {

    }

    void onNeverAskAgain() {
    }

    /**
     * Cancels any update check started by requestMustPermission so it does not run on after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateHelper.cancel();
    }
}
