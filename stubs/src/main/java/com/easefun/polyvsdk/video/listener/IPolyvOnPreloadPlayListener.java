/* Stand-in for the Polyv VOD SDK's IPolyvOnPreloadPlayListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
