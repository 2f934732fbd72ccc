/*
 * Describes one item of course material, either an image or a video, with its urls, video length
 * and size, and a position. It travels by Java serialization or Android Parcel. The Parcel order
 * is set by writeToParcel, not by the order the fields are declared in, and the constructor must
 * follow it.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/***
 * Description：Ware可以是视频，也可以是图片
 */
public class CourseWare implements Serializable, Parcelable {
    private Long id;	                //ID
    /**
     * Declared second but written to the Parcel seventh, after videoSize; the constructor reads it
     * in that same seventh slot.
     */
    private Long videoWareId;

    private Long squirrelCourseId;               //课程ID
    private String imageUrl;                //图片地址
    private String videoUrl;                //视频地址
    private Integer videoLength;
    private Long videoSize;                 //视频大小
    /**
     * A primitive int, so it defaults to 0, which is TYPE_IMAGE. An object whose type was never
     * set therefore reads as an image.
     */
    private int type;                     //类型（0-图片，1-Video）
    /**
     * A primitive like type, so it defaults to 0 and is carried with writeInt rather than
     * writeValue.
     */
    private int position;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;


    public CourseWare() {
    }

    public Integer getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(Integer videoLength) {
        this.videoLength = videoLength;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Long squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getVideoWareId() {
        return videoWareId;
    }

    public void setVideoWareId(Long videoWareId) {
        this.videoWareId = videoWareId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue so that nulls survive. The two primitive ints go last with
        // writeInt and need no null handling.
        dest.writeValue(this.id);
        dest.writeValue(this.squirrelCourseId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
        dest.writeValue(this.videoLength);
        dest.writeValue(this.videoSize);
        dest.writeValue(this.videoWareId);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
    }

    protected CourseWare(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.squirrelCourseId = (Long) in.readValue(Long.class.getClassLoader());
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoSize = (Long) in.readValue(Long.class.getClassLoader());
        this.videoWareId = (Long) in.readValue(Long.class.getClassLoader());
        // These must stay the last two reads, to match the two writeInt calls that end
        // writeToParcel.
        this.type = in.readInt();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<CourseWare> CREATOR = new Parcelable.Creator<CourseWare>() {
        @Override
        public CourseWare createFromParcel(Parcel source) {
            return new CourseWare(source);
        }

        @Override
        public CourseWare[] newArray(int size) {
            return new CourseWare[size];
        }
    };
}
