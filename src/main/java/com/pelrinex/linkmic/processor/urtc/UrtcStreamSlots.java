/*
 * Keeps per-user stream state: the camera and screen stream infos, an active flag, a render mode,
 * and three renderer slots chosen by an integer index. Index 1 and index 2 each pick their own
 * slot, and any other value picks the default slot. setRenderer stores a renderer and also records
 * its index, so getCurrentRenderer returns whatever setRenderer last placed. clearRenderer and the
 * per-slot setters leave that index alone, so after the current slot is cleared getCurrentRenderer
 * returns null.
 */
package com.pelrinex.linkmic.processor.urtc;

import com.pelrinex.rtc.urtc.enummeration.URTCSdkMediaType;
import com.pelrinex.rtc.urtc.model.URTCSdkStreamInfo;
import com.pelrinex.rtc.urtc.view.URTCRendererViewWrapper;

/**
 * urtc流管理类
 */
public class UrtcStreamSlots {
    /**
     * Starts at 0, which getRenderer maps to the default slot, so before any setRenderer call the
     * current renderer is defaultRenderer.
     */
    public int renderIndex;
    public String userId;
    public URTCSdkStreamInfo videoStreamInfo, screenStreamInfo;
    public URTCRendererViewWrapper defaultRenderer, slotOneRenderer, slotTwoRenderer;
    public int renderMode = 1;
    public boolean active =false ;


    public UrtcStreamSlots(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoStreamInfo(URTCSdkStreamInfo videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }

    public void setSlotTwoRenderer(URTCRendererViewWrapper slotTwoRenderer) {
        this.slotTwoRenderer = slotTwoRenderer;
    }

    /**
     * Uses the same index mapping as getRenderer: clearRenderer(0) and clearRenderer(5) both null
     * defaultRenderer.
     */
    public void clearRenderer(int renderIndex) {
        switch (renderIndex) {
            case 1:
                this.slotOneRenderer = null;
                break;
            case 2:
                this.slotTwoRenderer = null;
                break;
            default:
                this.defaultRenderer = null;
                break;
        }
    }

    public URTCRendererViewWrapper getRenderer(int renderIndex) {
        switch (renderIndex) {
            case 1:
                return slotOneRenderer;
            case 2:
                return slotTwoRenderer;
            default:
                return defaultRenderer;
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public String getUserId() {
        return userId;
    }

    public URTCSdkStreamInfo getScreenStreamInfo() {
        return screenStreamInfo;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public URTCSdkStreamInfo getVideoStreamInfo() {
        return videoStreamInfo;
    }

    public URTCRendererViewWrapper getDefaultRenderer() {
        return defaultRenderer;
    }

    public URTCRendererViewWrapper getSlotOneRenderer() {
        return slotOneRenderer;
    }

    public URTCRendererViewWrapper getSlotTwoRenderer() {
        return slotTwoRenderer;
    }

    public boolean isActive() {
        return active;
    }

    public URTCRendererViewWrapper getCurrentRenderer() {
        return getRenderer(renderIndex);
    }

    public void setScreenStreamInfo(URTCSdkStreamInfo screenStreamInfo) {
        this.screenStreamInfo = screenStreamInfo;
    }

    public void setSlotOneRenderer(URTCRendererViewWrapper slotOneRenderer) {
        this.slotOneRenderer = slotOneRenderer;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDefaultRenderer(URTCRendererViewWrapper defaultRenderer) {
        this.defaultRenderer = defaultRenderer;
    }

    /**
     * Routes the info by its media type; a null type is first replaced by the NULL constant
     * because switching on a null enum throws NullPointerException. The streamInfo itself must be
     * non-null, and a type other than video or screen leaves both fields unchanged.
     */
    public void setStreamInfo(URTCSdkStreamInfo streamInfo) {
        URTCSdkMediaType mediaType = streamInfo.getMediaType();
        if (mediaType == null) {
            mediaType = URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_NULL;
        }
        switch (mediaType) {
            case UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO:
                this.videoStreamInfo = streamInfo;
                break;
            case UCLOUD_RTC_SDK_MEDIA_TYPE_SCREEN:
                this.screenStreamInfo = streamInfo;
                break;
            default:
                break;
        }
    }


    /**
     * For example, setRenderer(2, r) fills slotTwoRenderer and sets renderIndex to 2, so
     * getCurrentRenderer returns r; setRenderer(7, r) stores r as defaultRenderer and keeps 7,
     * which still resolves to the default slot.
     */
    public void setRenderer(int index, URTCRendererViewWrapper renderer) {
        this.renderIndex = index;
        switch (index) {
            case 1:
                this.slotOneRenderer = renderer;
                break;
            case 2:
                this.slotTwoRenderer = renderer;
                break;
            default:
                this.defaultRenderer = renderer;
                break;

        }
    }

}
