/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureClickListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean isFullScreen, boolean initialPortrait);
}
