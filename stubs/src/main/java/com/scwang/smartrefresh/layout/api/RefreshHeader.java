/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (1.x not served): the 1.x name of the served 2.x RefreshHeader. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
