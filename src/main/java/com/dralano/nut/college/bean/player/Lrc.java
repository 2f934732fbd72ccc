package com.dralano.nut.college.bean.player;

/**
 * One entry of a PPT lesson timeline: a slide image, or a recorded video clip when wareType is 1.
 */
public class Lrc {

    public String url;
    public int wareType;
    /**
     * Length of the video clip in milliseconds.
     */
    public long videoLength;

    public String getUrl() {
        return url;
    }

    public int getWareType() {
        return wareType;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWareType(int wareType) {
        this.wareType = wareType;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }
}
