/*
 * Moves initData from view creation to the first resume while not hidden, and loads again once the
 * view has been rebuilt.
 */
package com.dralano.lib_common.base;

import androidx.databinding.ViewDataBinding;

import app.mvp.ViewPresenter;

/**
 * 懒加载 Fragment:首次可见(onResume 且未隐藏)时才调 initData,用于 ViewPager 中的页面。
 */
public abstract class BaseLazyFragment<B extends ViewDataBinding, V, P extends ViewPresenter<V>>
        extends BaseFragment<B, V, P> {
    private boolean loaded;

    /**
     * Left empty so that view creation alone does not load data.
     */
    @Override
    protected void onFirstLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden when resumed waits for a later onResume, since onHiddenChanged
        // is not watched here.
        if (!loaded && !isHidden()) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset lets a rebuilt view load its data again.
        loaded = false;
    }
}
