/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureSwipeLeftListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch);
}
