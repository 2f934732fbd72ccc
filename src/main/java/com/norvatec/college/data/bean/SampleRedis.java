/*
 * Holds a key, a value and a deadline Date, created directly or through create, which sets the
 * deadline relative to the current time. Nothing in this class compares against the deadline. The
 * Parcel form writes the deadline as epoch milliseconds, with -1 for null.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class SampleRedis implements Serializable, Parcelable {
    /**
     * A single shared instance with all fields null, available as a sentinel.
     */
    public static final SampleRedis NULL = new SampleRedis();

    private String key;
    private String value;
    private Date deadline;

    public SampleRedis() {
    }

    public SampleRedis(String key) {
        this.key = key;
    }

    public SampleRedis(String key, String value, Date deadline) {
        this.key = key;
        this.value = value;
        this.deadline = deadline;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }
    /**
     * The deadline is now plus liveTime milliseconds; for example, liveTime 60000 sets it one
     * minute ahead. The local named now already includes the offset.
     */
    public static SampleRedis create(String key, String value, long liveTime) {
        long now = System.currentTimeMillis() + liveTime;
        return new SampleRedis(key, value, new Date(now));
    }
    public static SampleRedis create(String key, String value) {
        // The default lifetime is 30 days: 30L*24*1000*60*60 = 2,592,000,000 ms. The leading 30L
        // makes this long arithmetic, since the product exceeds the int maximum of 2,147,483,647.
        long now = System.currentTimeMillis() + 30L * 24 * 1000 * 60 * 60;
        return new SampleRedis(key, value, new Date(now));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeLong(this.deadline != null ? this.deadline.getTime() : -1);
    }

    protected SampleRedis(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        long tmpDeadline = in.readLong();
        this.deadline = tmpDeadline == -1 ? null : new Date(tmpDeadline);
    }

    public static final Creator<SampleRedis> CREATOR = new Creator<SampleRedis>() {
        @Override
        public SampleRedis createFromParcel(Parcel source) {
            return new SampleRedis(source);
        }

        @Override
        public SampleRedis[] newArray(int size) {
            return new SampleRedis[size];
        }
    };
}
