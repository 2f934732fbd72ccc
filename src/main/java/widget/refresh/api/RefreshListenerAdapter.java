/*
 * Base OnRefreshListener whose load-more callback does nothing, so subclasses implement only the
 * remaining methods.
 */
package widget.refresh.api;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public abstract class RefreshListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
  @Override
  public void onLoadingMore() {}
}
