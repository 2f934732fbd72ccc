/* Stand-in for the Polyv SDK's PLVMarqueeModel (SDK not served): what the marquee (the running watermark over the video) shows and how. */
package com.easefun.polyv.livecommon.module.modules.marquee.model;

public class PLVMarqueeModel {
    private String userName = "";
    private int fontSize = 15;
    private int fontColor = 0xFFFFFFFF;
    private boolean alwaysShowWhenRun = true;
    private boolean hiddenWhenPause = true;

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
        return fontColor;
    }

    public boolean isAlwaysShowWhenRun() {
        return alwaysShowWhenRun;
    }

    public boolean isHiddenWhenPause() {
        return hiddenWhenPause;
    }
}
