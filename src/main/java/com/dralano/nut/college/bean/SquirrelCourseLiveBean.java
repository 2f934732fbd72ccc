/*
 * Holds the playback and stream address strings for one course session, an id and an is_mp4_ready
 * flag, and implements Serializable so it can go through Java object serialization.
 */
package com.dralano.nut.college.bean;

import java.io.Serializable;

public class SquirrelCourseLiveBean implements Serializable {

    public String m3u8_playback_url;
    public String mp4_playback_url;
    public String record_url;
    public String rtmp_url;
    public String squirrel_courseware_action;
    public int id;
    /**
     * is_mp4_ready defaults to false and is stored apart from mp4_playback_url, so setting the URL
     * does not change it.
     */
    public boolean is_mp4_ready;
    public String getM3u8_playback_url() {
        return m3u8_playback_url;
    }

    public String getMp4_playback_url() {
        return mp4_playback_url;
    }

    public String getRecord_url() {
        return record_url;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public String getSquirrel_courseware_action() {
        return squirrel_courseware_action;
    }

    public int getId() {
        return id;
    }


    /**
     * The getter isIs_mp4_ready together with setIs_mp4_ready forms a boolean bean property named
     * is_mp4_ready under JavaBeans naming.
     */
    public boolean isIs_mp4_ready() {
        return is_mp4_ready;
    }

    public void setIs_mp4_ready(boolean is_mp4_ready) {
        this.is_mp4_ready = is_mp4_ready;
    }

    public void setM3u8_playback_url(String m3u8_playback_url) {
        this.m3u8_playback_url = m3u8_playback_url;
    }

    public void setMp4_playback_url(String mp4_playback_url) {
        this.mp4_playback_url = mp4_playback_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public void setSquirrel_courseware_action(String squirrel_courseware_action) {
        this.squirrel_courseware_action = squirrel_courseware_action;
    }

    public void setId(int id) {
        this.id = id;
    }
}
