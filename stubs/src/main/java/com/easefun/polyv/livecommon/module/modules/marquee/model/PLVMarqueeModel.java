/* Stand-in for the Polyv SDK's PLVMarqueeModel (SDK not served): what the marquee (the running watermark over the video) shows and how. */
package com.easefun.polyv.livecommon.module.modules.marquee.model;

public class PLVMarqueeModel {
    private String userName = "";
    private int fontSize = 15;
    private int fontColor = 0xFFFFFFFF;
    private boolean alwaysShowWhenRun = true;
    private boolean hiddenWhenPause = true;
    private int fontAlpha = -1;

    public PLVMarqueeModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public PLVMarqueeModel setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public PLVMarqueeModel setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** Opacity of the text, 0-255 (replaces the colour's own alpha). */
    public PLVMarqueeModel setFontAlpha(int fontAlpha) {
        this.fontAlpha = fontAlpha;
        return this;
    }

    /*
     * The blur filter, outline, fade and the SDK's own animation timing are drawing effects the
     * stand-in does not draw (it moves the text every few seconds instead); the settings are accepted.
     */
    public PLVMarqueeModel setFilter(boolean filter) {
        return this;
    }

    public PLVMarqueeModel setFilterAlpha(int filterAlpha) {
        return this;
    }

    public PLVMarqueeModel setFilterColor(int filterColor) {
        return this;
    }

    public PLVMarqueeModel setFilterBlurX(int blurX) {
        return this;
    }

    public PLVMarqueeModel setFilterBlurY(int blurY) {
        return this;
    }

    public PLVMarqueeModel setFilterStrength(int strength) {
        return this;
    }

    public PLVMarqueeModel setSetting(int setting) {
        return this;
    }

    public PLVMarqueeModel setInterval(int seconds) {
        return this;
    }

    public PLVMarqueeModel setTweenTime(int seconds) {
        return this;
    }

    public PLVMarqueeModel setLifeTime(int seconds) {
        return this;
    }

    public PLVMarqueeModel setSpeed(int speed) {
        return this;
    }

    public PLVMarqueeModel setAlwaysShowWhenRun(boolean alwaysShowWhenRun) {
        this.alwaysShowWhenRun = alwaysShowWhenRun;
        return this;
    }

    public PLVMarqueeModel setHiddenWhenPause(boolean hiddenWhenPause) {
        this.hiddenWhenPause = hiddenWhenPause;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontAlpha < 0 ? fontColor : (fontColor & 0x00FFFFFF) | (fontAlpha << 24);
    }

    public boolean isAlwaysShowWhenRun() {
        return alwaysShowWhenRun;
    }

    public boolean isHiddenWhenPause() {
        return hiddenWhenPause;
    }
}
