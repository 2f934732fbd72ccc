package com.dralano.nut.college.bean;

/**
 * Open (live) course info (s/opencourse/courseinfo); only the live channel and its status are read.
 */
public class OpenCourseDetailsBean {

    public String channelid;
    public int status;

    public String getChannelid() {
        return channelid;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
