/* Stand-in for the Polyv VOD SDK's IPolyvOnTeaserOutListener (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserOutListener {
    void onOut(String content);
}
