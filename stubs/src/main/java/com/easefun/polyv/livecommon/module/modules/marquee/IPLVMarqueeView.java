/* Stand-in for the Polyv SDK's IPLVMarqueeView (SDK not served): what a marquee view (the running watermark over the video) offers; PLVMarqueeView is the one. */
package com.easefun.polyv.livecommon.module.modules.marquee;

import com.easefun.polyv.livecommon.module.modules.marquee.model.PLVMarqueeModel;

public interface IPLVMarqueeView {
    void setPLVMarqueeModel(PLVMarqueeModel model);

    void start();

    void pause();

    void stop();
}
