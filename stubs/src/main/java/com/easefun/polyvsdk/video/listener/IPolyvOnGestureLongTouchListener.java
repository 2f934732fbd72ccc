/* Stand-in for the Polyv VOD SDK's IPolyvOnGestureLongTouchListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLongTouchListener {
    void callback(boolean isPortrait, boolean longTouchStart, boolean longTouchEnd);
}
