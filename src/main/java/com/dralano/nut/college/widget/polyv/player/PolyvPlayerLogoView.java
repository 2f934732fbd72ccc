/*
 * Frame layout overlay whose only added behaviour is hide, which sets it to GONE. Nothing here
 * makes it visible again, so the layout or a caller has to set that.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 播放器上的标识层,重新准备视频时隐藏。
 */
public class PolyvPlayerLogoView extends FrameLayout {

    public PolyvPlayerLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
