/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureLeftUpListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean isFullScreen, boolean initialPortrait);
}
