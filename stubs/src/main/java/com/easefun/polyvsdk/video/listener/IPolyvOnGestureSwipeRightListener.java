/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureSwipeRightListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean isFullScreen, int fingerMoveDistance, boolean stopTrackingTouch);
}
