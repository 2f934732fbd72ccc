/*
 * Pull-to-refresh container built on SmartRefreshLayout, adding a simpler listener type and edge
 * selection.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 下拉刷新布局(由 SmartRefreshLayout 实现):下拉时回调 OnRefreshListener,callRefresh 代码触发刷新,
 * onFinishFreshAndLoad 结束刷新。PullEdges 指定哪一端可以拉动:TOP 只有顶部,BOTH 顶部与底部。
 */
public class PullRefreshLayout extends SmartRefreshLayout {

    public enum PullEdges {
        TOP, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load-more is disabled from construction, so only the top pull triggers loading through
        // this listener.
        setEnableLoadMore(false);
    }

    public void setPullEdges(PullEdges edges) {
        // BOTH enables over-scroll drag so the content can also be dragged past its bottom edge,
        // and TOP turns it off.
        setEnableOverScrollDrag(edges == PullEdges.BOTH);
    }

    public void setHeader(RefreshHeader header) {
        setRefreshHeader(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Wraps the simple listener in SmartRefreshLayout's own listener, which receives the
        // layout and ignores it.
        setOnRefreshListener(layout -> listener.onRefresh());
    }

    public void callRefresh() {
        autoRefresh();
    }

    public void onFinishFreshAndLoad() {
        // Both finish calls are made so that whichever action is active ends, and callers need not
        // track which one started.
        finishRefresh();
        finishLoadMore();
    }
}
