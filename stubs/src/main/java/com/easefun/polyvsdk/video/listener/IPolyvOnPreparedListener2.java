/* Stand-in for the Polyv VOD SDK's IPolyvOnPreparedListener2 (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
