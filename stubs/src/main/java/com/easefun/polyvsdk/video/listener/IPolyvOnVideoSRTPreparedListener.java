/* Stand-in for the Polyv VOD SDK's IPolyvOnVideoSRTPreparedListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoSRTPreparedListener {
    void onVideoSRTPrepared();
}
