/*
 * Loads data once per view, either at view creation or when the fragment is next shown, whichever
 * first finds it visible with a view.
 */
package com.dralano.lib_common.base;

import androidx.databinding.ViewDataBinding;

import app.mvp.ViewPresenter;

/**
 * 懒加载 Fragment(show/hide 切换的页面):视图建立后、首次显示时调 initData;隐藏中的页面等到
 * onHiddenChanged(false) 再加载。
 */
public abstract class BaseOldLazyFragment<B extends ViewDataBinding, V, P extends ViewPresenter<V>>
        extends BaseFragment<B, V, P> {
    private boolean loaded;

    @Override
    protected void onFirstLoad() {
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // getView can be null when onHiddenChanged arrives without a view, so loading waits until
        // a view exists and is shown.
        if (!loaded && getView() != null && !isHidden()) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset lets a rebuilt view load again once it is visible.
        loaded = false;
    }
}
