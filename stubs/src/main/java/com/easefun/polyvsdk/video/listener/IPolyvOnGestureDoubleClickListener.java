/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureDoubleClickListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureDoubleClickListener {
    void callback();
}
