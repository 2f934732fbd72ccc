/*
 * Factory contract that supplies header and footer refresh views, typed by RefreshIndicator, for a
 * given SmoothRefreshLayout.
 */
package widget.refresh.api;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

import widget.refresh.indicator.RefreshIndicator;

public interface RefreshViewFactory {
  IRefreshView<RefreshIndicator> createHeaderView(SmoothRefreshLayout sRefLayout);
  IRefreshView<RefreshIndicator> createFooterView(SmoothRefreshLayout sRefLayout);
}
