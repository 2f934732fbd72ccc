/*
 * Base fragment that forwards start, resume, pause, stop and destroy to an optional presenter,
 * each after the Fragment's own callback has run. A presenter bound after onStart misses the
 * events that already happened, since nothing replays them.
 */
package com.norvatec.college.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norvatec.college.utils.Toast;

/**
 * 页面 Fragment 的基类:绑定 Presenter 并转发生命周期(同 BaseActivity),读取参数,接收参数变化与返回键。
 */
public abstract class BaseFragment extends Fragment {
    private BasePresenter mPresenter;

    /**
     * Replaces any earlier presenter; only the latest one receives lifecycle calls.
     */
    protected void bindPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Builds a new Extras on every call from the current arguments, so later argument changes are
     * seen; getArguments returns null when none were set.
     */
    public Extras getExtras() {
        return new Extras(getArguments());
    }

    /**
     * 已显示的 Fragment 再次被切换到时收到新参数(AppCompat.turnToFragment)
     */
    public void onArgumentChange(Bundle args) {
    }

    /**
     * 返回键
     *
     * @return 已处理时返回 true
     */
    public boolean onBackPressed() {
        // Default leaves the back key unhandled so the host can process it.
        return false;
    }

    protected void showToast(String msg) {
        Toast.show(getContext(), msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no presenter bound, each lifecycle callback does only the Fragment's own work.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
