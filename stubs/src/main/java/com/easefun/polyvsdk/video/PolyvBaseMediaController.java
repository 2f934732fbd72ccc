/* Stand-in for the Polyv VOD SDK's PolyvBaseMediaController (SDK not served): the base of the app's control bar; the player hands itself over through setMediaPlayer. */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setMediaPlayer(IPolyvVideoView player);
}
