/*
 * Base activity that ties data binding, a presenter, the event bus and RxJava subscriptions to the
 * page lifecycle. onCreate sets these up in a fixed order and onDestroy releases them. The
 * LoadView methods show one reused progress dialog and toast failure messages. Subclasses may
 * override setStatusBar or showFailToast to change the look or the error display.
 */
package com.dralano.lib_common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 页面基类:以 getLayoutId 的布局建立数据绑定(mBinding),createPresenter 给出的 Presenter 绑定本页,
 * 注册事件总线(@Subscribe 方法),然后调用 initView。
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends LoadView, P extends ViewPresenter<V>>
        extends AppCompatActivity implements LoadView {
    public B mBinding;
    public Context mContext;
    public Activity mActivity;
    public P mPresenter;
    public final String TAG = getClass().getSimpleName();
    private ProgressDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public P createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The binding must exist before setStatusBar and initView, which may touch the inflated
        // views.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        setStatusBar();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked: the presenter receives this page as its view type V, so
            // subclasses are expected to implement V.
            mPresenter.attach((V) this);
        }
        // Registering before initView means any event that initView posts on the main thread
        // already reaches this page's handlers. onDestroy undoes the registration.
        BusManager.getBus().register(this);
        initView(savedInstanceState);
    }

    /**
     * 沉浸式状态栏,深色字体。
     */
    public void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    public void finishActivity() {
        finish();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 与 addDisposable 相同，页面销毁时取消
     */
    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on the window of a finishing activity can fail, so the call is skipped
        // then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        dismissProgress();
        showFailToast(code, msg);
    }

    public void showFailToast(int code, String msg) {
        // The code is ignored here, and a null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        BusManager.getBus().unregister(this);
        // clear disposes every added subscription but leaves the container usable, unlike dispose.
        disposables.clear();
        if (mPresenter != null) {
            // detach runs only when createPresenter returned a presenter.
            mPresenter.detach();
        }
    }
}
