/*
 * Pairs an overTime string with a long length and can travel through Java serialization or an
 * Android Parcel. The Parcel constructor reads the two fields back in the order writeToParcel
 * writes them.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LrcOffset implements Serializable, Parcelable {
    private String overTime;
    private long length;


    public LrcOffset(String overTime, long length) {
        this.overTime = overTime;
        this.length = length;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.overTime);
        dest.writeLong(this.length);
    }

    protected LrcOffset(Parcel in) {
        this.overTime = in.readString();
        this.length = in.readLong();
    }

    public static final Creator<LrcOffset> CREATOR = new Creator<LrcOffset>() {
        @Override
        public LrcOffset createFromParcel(Parcel source) {
            return new LrcOffset(source);
        }

        @Override
        public LrcOffset[] newArray(int size) {
            return new LrcOffset[size];
        }
    };
}
