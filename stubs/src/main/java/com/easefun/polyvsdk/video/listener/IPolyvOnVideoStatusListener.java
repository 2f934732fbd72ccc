/* Stand-in for the Polyv VOD SDK's IPolyvOnVideoStatusListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
