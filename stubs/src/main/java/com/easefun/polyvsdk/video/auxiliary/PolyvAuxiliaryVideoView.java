/* Stand-in for the Polyv VOD SDK's PolyvAuxiliaryVideoView (SDK not served): the view that plays ads and teasers; the stand-in player has none, so it stays hidden. */
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PolyvAuxiliaryVideoView extends FrameLayout {
    private View bufferingIndicator;
    private boolean playing;

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void hide() {
        playing = false;
        setVisibility(GONE);
    }

    /** Starts the ad shown, if any; with none shown there is nothing to play. */
    public void start() {
        playing = getVisibility() == VISIBLE;
    }

    public void pause() {
        playing = false;
    }

    /** Skips to the next ad; there is none, so the view hides. */
    public void playNext(boolean fromUser) {
        hide();
    }
}
