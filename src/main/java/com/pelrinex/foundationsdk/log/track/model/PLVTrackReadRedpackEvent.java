/*
 * Exposure event for a red packet, with the fixed type "show" and id "user_read_redpack". It sends
 * the packet type, exposure time and packet id as special attributes.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

public class PLVTrackReadRedpackEvent extends PLVTrackBaseEvent {
    /**
     * 红包类型：alipay_password_official_normal
     */
    public static final String REPACK_TYPE_ALIPAY_PASSWORD_OFFICIAL_NORMAL = "alipay_password_official_normal";
    /**
     * 红包类型
     */
    public String repackType = REPACK_TYPE_ALIPAY_PASSWORD_OFFICIAL_NORMAL;
    /**
     * 曝光时间
     */
    public String exposureTime;
    /**
     * 红包id
     */
    public String redpackId;

    /**
     * repackType starts at the alipay_password_official_normal constant. Its key is therefore sent
     * even when the caller sets only redpackId.
     */
    public PLVTrackReadRedpackEvent() {
        super("show", "user_read_redpack");
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getRedpackId() {
        return redpackId;
    }

    public String getRepackType() {
        return repackType;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // The key is "repackType", spelt as the field is. Null values put here are removed later
        // by getSpec_attrs.
        map.put("repackType", repackType);
        map.put("exposureTime", exposureTime);
        map.put("redpackId", redpackId);
    }

    /*****************************set********************************/
    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    /**
     * Setting null drops the repackType key from the special attributes instead of sending the
     * default.
     */
    public void setRepackType(String repackType) {
        this.repackType = repackType;
    }

    @Override
    public String toString() {
        // Shows only the three red packet fields, not the inherited base fields.
        return "PLVTrackReadRedpackEvent{" +
                "repackType='" + repackType + '\'' +
                ", exposureTime='" + exposureTime + '\'' +
                ", redpackId='" + redpackId + '\'' +
                '}';
    }
}
