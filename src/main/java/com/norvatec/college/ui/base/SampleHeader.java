/*
 * Pull-to-refresh header that adds nothing to the library's ClassicsHeader beyond a context-only
 * constructor.
 */
package com.norvatec.college.ui.base;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新的头部(PullRefreshLayout.setHeader):经典的箭头 + 文字头部。
 */
public class SampleHeader extends ClassicsHeader {

    public SampleHeader(Context context) {
        super(context);
    }
}
