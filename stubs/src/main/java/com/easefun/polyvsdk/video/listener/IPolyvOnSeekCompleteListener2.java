/* Stand-in for the Polyv VOD SDK's IPolyvOnSeekCompleteListener2 (SDK not served): the player stand-in PolyvVideoView calls it when a seek is done. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnSeekCompleteListener2 {
    void onSeekComplete();
}
