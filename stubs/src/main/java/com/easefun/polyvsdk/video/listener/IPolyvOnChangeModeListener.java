/* Stand-in for the Polyv VOD SDK's IPolyvOnChangeModeListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String mode);
}
