/*
 * Shared integer codes for refresh direction, drag state and pending action, plus byte status
 * codes where -1 marks unknown.
 */
package widget.refresh.api.constant;

public interface RefreshConstants {
  int DIRECTION_VERTICAL = 0;
  int DIRECTION_HORIZONTAL = 1;
  int STATE_IDLE = 0;
  int STATE_DRAGGING = 1;
  int STATE_RELEASE = 2;
  int ACTION_NONE = 0;
  int ACTION_REFRESH = 1;
  int ACTION_LOAD = 2;
  byte STATUS_UNKNOWN = -1;
  byte STATUS_INIT = 0;
  byte STATUS_REFRESHING = 1;
  byte STATUS_COMPLETE = 2;
  byte STATUS_LOADING = 3;
  byte STATUS_LOADED = 4;
  byte STATUS_FAILED = 5;
}
