/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureRightUpListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    void callback(boolean isFullScreen, boolean initialPortrait);
}
