/* Stand-in for the Polyv VOD SDK's IPolyvOnTeaserCountDownListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
