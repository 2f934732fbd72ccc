/*
 * Holds the playback addresses of one course and picks which one to play. The object can travel by
 * Java serialization or as an Android Parcel. For the Parcel path, writeToParcel and the Parcel
 * constructor must use the same field order, and the platform rebuilds the object through CREATOR.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class CourseLive implements Serializable, Parcelable {
    private Long squirrelCourseId;
    private String recordUrl;
    private String m3u8PlaybackUrl;
    private String mp4PlaybackUrl;
    /**
     * This is a primitive, so it defaults to false, and a new object prefers the m3u8 address
     * until the flag is set.
     */
    private boolean isMp4Ready;

    private String squirrelCoursewareAction;

    public String getM3u8PlaybackUrl() {
        return m3u8PlaybackUrl;
    }

    public void setM3u8PlaybackUrl(String m3u8PlaybackUrl) {
        this.m3u8PlaybackUrl = m3u8PlaybackUrl;
    }

    public String getMp4PlaybackUrl() {
        return mp4PlaybackUrl;
    }

    public void setMp4PlaybackUrl(String mp4PlaybackUrl) {
        this.mp4PlaybackUrl = mp4PlaybackUrl;
    }

    public boolean isMp4Ready() {
        return isMp4Ready;
    }

    public void setMp4Ready(boolean mp4Ready) {
        isMp4Ready = mp4Ready;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    /**
     * Returns recordUrl whenever it is non-null and non-empty. Otherwise it returns mp4PlaybackUrl
     * if isMp4Ready is true, and m3u8PlaybackUrl if not. For example, when recordUrl is "" and
     * isMp4Ready is false, the m3u8 address comes back. The fallback is returned as stored and may
     * itself be null.
     */
    public String getPlayUrl() {
        if (!TextUtils.isEmpty(recordUrl)) {
            return recordUrl;
        }

        if (isMp4Ready) {
            return mp4PlaybackUrl;
        } else {
            return m3u8PlaybackUrl;
        }
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public Long getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Long squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public String getSquirrelCoursewareAction() {
        return squirrelCoursewareAction;
    }

    public void setSquirrelCoursewareAction(String squirrelCoursewareAction) {
        this.squirrelCoursewareAction = squirrelCoursewareAction;
    }

    public CourseLive() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor field for field. The boxed id goes through
        // writeValue so that a null id survives the trip.
        dest.writeValue(this.squirrelCourseId);
        dest.writeString(this.recordUrl);
        dest.writeString(this.m3u8PlaybackUrl);
        dest.writeString(this.mp4PlaybackUrl);
        // The flag is packed into one byte, 1 or 0, and the constructor reads it back as "not
        // zero".
        dest.writeByte(this.isMp4Ready ? (byte) 1 : (byte) 0);
        dest.writeString(this.squirrelCoursewareAction);
    }

    protected CourseLive(Parcel in) {
        this.squirrelCourseId = (Long) in.readValue(Long.class.getClassLoader());
        this.recordUrl = in.readString();
        this.m3u8PlaybackUrl = in.readString();
        this.mp4PlaybackUrl = in.readString();
        this.isMp4Ready = in.readByte() != 0;
        this.squirrelCoursewareAction = in.readString();
    }

    public static final Parcelable.Creator<CourseLive> CREATOR = new Parcelable.Creator<CourseLive>() {
        @Override
        public CourseLive createFromParcel(Parcel source) {
            return new CourseLive(source);
        }

        @Override
        public CourseLive[] newArray(int size) {
            return new CourseLive[size];
        }
    };
}
