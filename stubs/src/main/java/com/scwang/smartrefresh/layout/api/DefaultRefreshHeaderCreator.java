/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (1.x not served): makes the
 * header of each new layout from the 1.x types, and serves as the 2.x creator by handing the 2.x
 * call on (a layout of the 1.x class is a 1.x RefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(
            @NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, (RefreshLayout) layout);
    }
}
