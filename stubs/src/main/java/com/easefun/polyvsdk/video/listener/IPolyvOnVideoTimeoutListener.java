/* Stand-in for the Polyv VOD SDK's IPolyvOnVideoTimeoutListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoTimeoutListener {
    void onBufferTimeout(int timeout, int percent);
}
