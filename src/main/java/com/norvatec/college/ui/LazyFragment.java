/*
 * Three entry points, the visibility hint, resume and unhiding, each check that the page is
 * visible and resumed before calling checkFirstVisible, which retries onFirstVisible until it
 * returns true. mResumed only tracks whether onResume(isFirst) has already run once.
 */
package com.norvatec.college.ui;

import com.norvatec.college.ui.base.BaseFragment;

/**
 * 懒加载 Fragment:页面第一次对用户可见时(ViewPager 中切到该页,或直接显示)调用 onFirstVisible,
 * 返回 true 后不再调用;每次对用户可见地恢复(onResume)时调用 onResume(isFirst)。
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean mLoaded;
    private boolean mResumed;

    /**
     * 第一次对用户可见
     *
     * @return 已完成加载时返回 true
     */
    public boolean onFirstVisible() {
        // Default reports loading as done at once, so a subclass that doesn't override this is
        // never called a second time.
        return true;
    }

    /**
     * 页面对用户可见地恢复
     *
     * @param isFirst 第一次恢复(页面刚打开)时为 true,之后(如从后台回来)为 false
     */
    public void onResume(boolean isFirst) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; in that case onResume performs the
        // first-visible check later.
        if (isVisibleToUser && isResumed()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            checkFirstVisible();
            // mResumed is set after the call, so the first visible resume passes true and every
            // later one false.
            onResume(!mResumed);
            mResumed = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        // If onFirstVisible returns false, mLoaded stays false and the next visible event calls it
        // again.
        if (!mLoaded) {
            mLoaded = onFirstVisible();
        }
    }
}
