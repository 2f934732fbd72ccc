/* Stand-in for the Polyv VOD SDK's IPolyvOnGetCurrentPositionListener (SDK not served): the player stand-in PolyvVideoView reports the position to it every second while playing. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGetCurrentPositionListener {
    void onGet(String vid, int time);
}
