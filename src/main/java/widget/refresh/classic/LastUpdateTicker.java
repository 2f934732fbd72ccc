/*
 * Repeats once a second on the view's message queue while running, calling onTick only when the
 * callback reports active.
 */
package widget.refresh.classic;

import androidx.annotation.NonNull;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

public class LastUpdateTicker implements Runnable {

  public AbsClassicRefreshView view;
  public TickCallback callback;
  public boolean running = false;

  public LastUpdateTicker(AbsClassicRefreshView view) {
    this.view = view;
    // The view is the default callback, which compiles only because AbsClassicRefreshView is a
    // TickCallback.
    this.callback = view;
  }

  public void setCallback(@NonNull TickCallback callback) {
    this.callback = callback;
  }

  public void stop() {
    running = false;
    if (view != null) {
      view.removeCallbacks(this);
    }
  }

  public void start() {
    running = true;
    if (view != null) {
      view.post(this);
    }
  }

  @Override
  public void run() {
    if (callback != null && view != null) {
      if (callback.isActive()) {
        callback.onTick(view);
      }
      // Removing queued copies first keeps a single pending tick even after repeated start calls;
      // with a null callback or view, the loop stops.
      view.removeCallbacks(this);
      if (running) {
        view.postDelayed(this, 1000);
      }
    }
  }

  public interface TickCallback {
    boolean isActive();

    void onTick(AbsClassicRefreshView view);
  }
}
