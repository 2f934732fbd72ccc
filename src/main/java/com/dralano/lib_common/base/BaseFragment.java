/*
 * Base fragment that does for a hosted view what BaseActivity does for a page. Several fields hold
 * the same object under different names. The view lifecycle drives setup: the view is inflated and
 * bound, then the presenter is attached, the bus registered, initView called and onFirstLoad run.
 * onDestroyView releases the bus, the subscriptions and the presenter. Progress and error display
 * are forwarded to the host activity.
 */
package com.dralano.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dralano.lib_common.event.BusManager;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类:以 getLayoutId 的布局建立数据绑定(mDataBinding,亦即 binding),绑定 Presenter
 * (mPresenter,亦即 presenter),注册事件总线,视图建立后调用 initView,再由 onFirstLoad 调 initData。
 * 本类建立后即加载;懒加载的子类改写 onFirstLoad 的时机。
 */
public abstract class BaseFragment<B extends ViewDataBinding, V, P extends ViewPresenter<V>>
        extends Fragment implements LoadView {
    public B mDataBinding;
    public B binding;
    public B mBinding;
    public P mPresenter;
    public P presenter;
    public Context mContext;
    public Context context;
    public Activity mActivity;
    public Activity activity;
    public final String TAG = getClass().getSimpleName();
    public final String tag = TAG;
    public final String logTag = TAG;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public void initView() {
    }

    /**
     * 视图建立后调用,带 onViewCreated 收到的状态;默认转给 initView()。
     */
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    public void initData() {
    }

    public P createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
        // Inside onAttach, getActivity already returns the host.
        mActivity = getActivity();
        activity = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding = mDataBinding;
        mBinding = mDataBinding;
        return mDataBinding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is rebuilt, which matches the detach in
        // onDestroyView.
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            // The cast is unchecked: the presenter gets this fragment as V, so subclasses are
            // expected to implement V.
            mPresenter.attach((V) this);
        }
        BusManager.getBus().register(this);
        initView(savedInstanceState);
        // onFirstLoad runs after initView so that data loading sees initialised views. Lazy
        // subclasses override it.
        onFirstLoad();
    }

    /**
     * 首次加载数据。
     */
    protected void onFirstLoad() {
        initData();
    }

    /**
     * 已显示过的 Fragment 再次打开时，新参数已并入 getArguments()，随后调用此方法；子类按需覆盖。
     */
    public void onRestoreState(Bundle arguments) {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showProgress() {
        // With a host that is not a LoadView, nothing is shown.
        if (getActivity() instanceof LoadView) {
            ((LoadView) getActivity()).showProgress();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() instanceof LoadView) {
            ((LoadView) getActivity()).dismissProgress();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        dismissProgress();
        showFailToast(code, msg);
    }

    /**
     * 请求失败时提示错误信息(同 showFailToast)。
     */
    public void showError(int code, String msg) {
        // Unlike onFail, this leaves any progress dialog showing.
        showFailToast(code, msg);
    }

    public void showFailToast(int code, String msg) {
        // Only a BaseActivity host shows the toast, and other hosts drop the message.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?, ?>) getActivity()).showFailToast(code, msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus, the subscriptions and the presenter follow the view, not the fragment. A
        // fragment on the back stack releases them here and sets them up again in onViewCreated.
        BusManager.getBus().unregister(this);
        disposables.clear();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
