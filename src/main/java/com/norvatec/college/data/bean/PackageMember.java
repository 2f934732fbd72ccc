/*
 * Links a course package id to a member id under its own id, and can be passed as a Parcelable or
 * through Java serialization.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PackageMember implements Serializable, Parcelable {
    private Integer id;
    private Integer squirrelCoursePackageId;
    private Integer squirrelMemberId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSquirrelCoursePackageId() {
        return squirrelCoursePackageId;
    }

    public void setSquirrelCoursePackageId(Integer squirrelCoursePackageId) {
        this.squirrelCoursePackageId = squirrelCoursePackageId;
    }

    public Integer getSquirrelMemberId() {
        return squirrelMemberId;
    }

    public void setSquirrelMemberId(Integer squirrelMemberId) {
        this.squirrelMemberId = squirrelMemberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are nullable Integers, so writeValue is used. The Parcel constructor
        // must read them back with readValue in this same order: id, package id, member id.
        dest.writeValue(this.id);
        dest.writeValue(this.squirrelCoursePackageId);
        dest.writeValue(this.squirrelMemberId);
    }

    /**
     * Leaves every field null for callers that fill it through the setters.
     */
    public PackageMember() {
    }

    protected PackageMember(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squirrelCoursePackageId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squirrelMemberId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PackageMember> CREATOR = new Creator<PackageMember>() {
        @Override
        public PackageMember createFromParcel(Parcel source) {
            return new PackageMember(source);
        }

        @Override
        public PackageMember[] newArray(int size) {
            return new PackageMember[size];
        }
    };
}
