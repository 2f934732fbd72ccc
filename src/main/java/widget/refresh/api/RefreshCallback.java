/*
 * Callback contract notified when a SmoothRefreshLayout refresh starts and when it finishes.
 */
package widget.refresh.api;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public interface RefreshCallback {
  void onRefreshStarted(SmoothRefreshLayout sRefLayout);
  void onRefreshFinished(SmoothRefreshLayout sRefLayout);
}
