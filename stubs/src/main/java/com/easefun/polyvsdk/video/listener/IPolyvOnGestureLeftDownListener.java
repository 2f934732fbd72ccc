/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureLeftDownListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean isFullScreen, boolean initialPortrait);
}
