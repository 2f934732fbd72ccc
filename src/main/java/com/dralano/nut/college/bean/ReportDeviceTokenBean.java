/*
 * Holds a stored device-token record: the token string, its device OS label, the owning member id
 * and a creation value, each read and written through a plain getter and setter.
 */
package com.dralano.nut.college.bean;

public class ReportDeviceTokenBean {

    /**
     * create_at is an int, so it defaults to 0 and holds only values up to Integer.MAX_VALUE.
     */
    public int create_at;
    public String device_os;
    public String device_token;
    public int id;
    public int member_id;

    public int getCreate_at() {
        return create_at;
    }

    public String getDevice_os() {
        return device_os;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setCreate_at(int create_at) {
        this.create_at = create_at;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
}
