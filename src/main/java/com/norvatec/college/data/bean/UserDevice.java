/*
 * Serializable record of one device bound to an account, with the account id, device identity,
 * type, bind status and bind time, and the WeChat unionid and nickname tied to the binding. All
 * fields are boxed types or strings, so any may be null.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 账号绑定的设备(squirrelUserDevice)
 */
public class UserDevice implements Serializable {

    private Long id;
    private Long userId;
    private String deviceId;
    private String deviceName;
    /**
     * deviceType and bindStatus are Integer codes whose values are not defined in this class.
     */
    private Integer deviceType;
    private Integer bindStatus;
    /**
     * bindTime is a Long rather than a Date like the time fields elsewhere, so it is a raw number
     * whose unit is not fixed here.
     */
    private Long bindTime;
    private String wxUnionid;
    private String wxNickname;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public Long getBindTime() {
        return bindTime;
    }

    public void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
