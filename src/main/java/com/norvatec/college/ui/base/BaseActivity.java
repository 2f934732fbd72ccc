/*
 * Base for the app's activities: it makes the status bar transparent, registers itself with App on
 * create and removes itself on destroy, and overlays a user-id watermark on any layout set by
 * resource id while a user is logged in. It also passes start, resume, pause, stop and destroy on
 * to an optional presenter. Permission requests go through a lazily created EasyPermissions
 * helper, and onRequestPermissionsResult routes the results back to it.
 */
package com.norvatec.college.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.push.PushHelper;
import com.norvatec.college.utils.EasyPermissions;
import com.norvatec.college.utils.StatusBarUtil;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.ViewCompat;
import com.norvatec.college.utils.WaterMarkBg;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until a subclass calls bindPresenter; every lifecycle forward below checks for null, so
     * an activity without a presenter works unchanged.
     */
    private BasePresenter mPresenter;
    private EasyPermissions mEasyPermissions;

    protected void bindPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Builds a fresh wrapper over the current intent's extras on each call; Extras itself copes
     * with an intent that carries none.
     */
    public Extras getExtras() {
        return new Extras(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);

        // Light mode is applied only after the bar has been made transparent; a subclass that
        // returns false from enableStatusBar keeps the transparent bar without light mode.
        if (enableStatusBar()) {
            StatusBarUtil.statusBarLightMode(getWindow());
        }

        App.pushActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be installed first so the watermark, added afterwards, becomes the last
        // child of the content frame and draws above it. Only this resource-id overload adds the
        // watermark.
        super.setContentView(layoutResID);

        // 如果用户已登录，则在页面设置水印
        if (AccountHelper.getInstance().hasLogin()) {
            ViewGroup contentView = findViewById(android.R.id.content);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null);
            contentView.addView(v);

            long uid = AccountHelper.getInstance().getUid();

            ViewCompat.setBackgroundDrawable(v, new WaterMarkBg(this, -30, 12,
                    new String[]{String.valueOf(uid)}));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push alias is resynced on every resume, not only on create.
        PushHelper.getInstance().syncAlias();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    protected void showToast(String msg) {
        Toast.show(this, msg);
    }

    public void requestPermissionsNoDialog(EasyPermissions.PermissionCallbacks callbacks,
                                           final String... permissions) {
        if (mEasyPermissions == null) {
            mEasyPermissions = new EasyPermissions(this);
        }
        mEasyPermissions.requestPermissionsNoDialog(callbacks, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only if requestPermissionsNoDialog ran on this instance; otherwise the
        // results go to the superclass alone.
        if (mEasyPermissions != null) {
            mEasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 是否允许沉浸式状态栏
     *
     * @return 默认为沉浸式
     */
    public boolean enableStatusBar() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from App, matching the pushActivity call in onCreate.
        App.popActivity(this);

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

    }
}
