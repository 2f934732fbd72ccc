/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (1.x not served): the 1.x name of the served 2.x RefreshLayout, whose members it inherits. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
