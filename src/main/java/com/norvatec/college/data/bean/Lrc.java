/*
 * Maps one courseware item to a point in audio time, and can be passed either serialized or as a
 * Parcel. cloneData makes a field-by-field copy with a new cumulative video sum. The Parcel write
 * and read methods must list the fields in the same order.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 课件与音频时间的对应(歌词式):time 为 mm:ss,wareType 0 图片 1 视频
 */
public class Lrc implements Serializable, Parcelable {

    private String time;
    private int position;
    private Long courseWareId;
    private String url;
    private int wareType;
    /**
     * Both start at 0L, so the getters return zero rather than null before any setter runs; the
     * setters take primitive long and cannot store null.
     */
    private Long videoLength = 0L;
    private Long videoSum = 0L;

    public Lrc() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Long getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(Long courseWareId) {
        this.courseWareId = courseWareId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWareType() {
        return wareType;
    }

    public void setWareType(int wareType) {
        this.wareType = wareType;
    }

    public Long getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public Long getVideoSum() {
        return videoSum;
    }

    public void setVideoSum(long videoSum) {
        this.videoSum = videoSum;
    }

    /**
     * 复制一份,视频累计时长换成 videoSum
     */
    public Lrc cloneData(long videoSum) {
        Lrc lrc = new Lrc();
        lrc.time = time;
        lrc.position = position;
        lrc.courseWareId = courseWareId;
        lrc.url = url;
        lrc.wareType = wareType;
        lrc.videoLength = videoLength;
        lrc.videoSum = videoSum;
        return lrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(position);
        // writeValue is used for the boxed Long fields because it writes a type tag and can carry
        // null, which writeLong cannot.
        dest.writeValue(courseWareId);
        dest.writeString(url);
        dest.writeInt(wareType);
        dest.writeValue(videoLength);
        dest.writeValue(videoSum);
    }

    protected Lrc(Parcel in) {
        this.time = in.readString();
        this.position = in.readInt();
        this.courseWareId = (Long) in.readValue(Long.class.getClassLoader());
        this.url = in.readString();
        this.wareType = in.readInt();
        this.videoLength = (Long) in.readValue(Long.class.getClassLoader());
        this.videoSum = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Lrc> CREATOR = new Creator<Lrc>() {
        @Override
        public Lrc createFromParcel(Parcel source) {
            return new Lrc(source);
        }

        @Override
        public Lrc[] newArray(int size) {
            return new Lrc[size];
        }
    };
}
