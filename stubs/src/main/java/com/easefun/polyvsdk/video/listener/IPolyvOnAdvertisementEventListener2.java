/* Stand-in for the Polyv VOD SDK's IPolyvOnAdvertisementEventListener2 (SDK not served): the player stand-in PolyvVideoView calls it. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementEventListener2 {
    void onClick(PolyvADMatterVO advertisement);

    void onShow(PolyvADMatterVO advertisement);
}
