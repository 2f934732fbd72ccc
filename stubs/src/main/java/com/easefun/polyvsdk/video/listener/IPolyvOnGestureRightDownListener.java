/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureRightDownListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean isFullScreen, boolean initialPortrait);
}
