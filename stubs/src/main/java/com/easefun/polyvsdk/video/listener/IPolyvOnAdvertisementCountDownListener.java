/* Stand-in for the Polyv VOD SDK's IPolyvOnAdvertisementCountDownListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnAdvertisementCountDownListener {
    void onCountDown(int second);

    void onEnd();
}
