/*
 * Carries three nullable Integer ids (a row id, a course theme id and a member id) through getters
 * and setters, and can be passed between Android components as a Parcelable or stored with Java
 * serialization. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel holds values by position, not by name.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ThemeMember implements Serializable,Parcelable {
  private Integer id;
  private Integer squirrelCourseThemeId;
  private Integer squirrelMemberId;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getSquirrelCourseThemeId() {
    return squirrelCourseThemeId;
  }

  public void setSquirrelCourseThemeId(Integer squirrelCourseThemeId) {
    this.squirrelCourseThemeId = squirrelCourseThemeId;
  }

  public Integer getSquirrelMemberId() {
    return squirrelMemberId;
  }

  public void setSquirrelMemberId(Integer squirrelMemberId) {
    this.squirrelMemberId = squirrelMemberId;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, so a null id is written and read back as null
    // instead of failing on unboxing as writeInt would.
    dest.writeValue(this.id);
    dest.writeValue(this.squirrelCourseThemeId);
    dest.writeValue(this.squirrelMemberId);
  }

  public ThemeMember() {
  }

  protected ThemeMember(Parcel in) {
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.squirrelCourseThemeId = (Integer) in.readValue(Integer.class.getClassLoader());
    this.squirrelMemberId = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  public static final Parcelable.Creator<ThemeMember> CREATOR = new Parcelable.Creator<ThemeMember>() {
    @Override
    public ThemeMember createFromParcel(Parcel source) {
      return new ThemeMember(source);
    }

    @Override
    public ThemeMember[] newArray(int size) {
      return new ThemeMember[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
