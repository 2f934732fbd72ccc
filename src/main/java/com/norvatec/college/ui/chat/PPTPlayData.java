/*
 * Bundles a course, its membership, course ware, live data, Lrc entries, play state and questions,
 * so they can be passed between components as a Parcelable or Serializable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, since a Parcel carries no
 * field names.
 */
package com.norvatec.college.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.bean.Lrc;

import java.io.Serializable;
import java.util.List;

public class PPTPlayData implements Serializable, Parcelable {
    public Course course;
    public CourseMember courseMember;
    public List<CourseWare> courseWares;
    public CourseLive courseLive;
    public List<Lrc> lrcs;
    public boolean isPlaying = false;
    public long playPosition = 0;
    public List<CourseQuestion> courseQuestions;

    public PPTPlayData() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. course and courseMember go through Java
     * serialization, and the lists through their element CREATORs, so a list written as null comes
     * back as null.
     */
    protected PPTPlayData(Parcel in) {
        course = (Course) in.readSerializable();
        courseMember = (CourseMember) in.readSerializable();
        courseWares = in.createTypedArrayList(CourseWare.CREATOR);
        courseLive = in.readParcelable(CourseLive.class.getClassLoader());
        lrcs = in.createTypedArrayList(Lrc.CREATOR);
        isPlaying = in.readByte() != 0;
        playPosition = in.readLong();
        courseQuestions = in.createTypedArrayList(CourseQuestion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(course);
        dest.writeSerializable(courseMember);
        dest.writeTypedList(courseWares);
        dest.writeParcelable(courseLive, flags);
        dest.writeTypedList(lrcs);
        // The flag travels as one byte, 1 or 0, and is read back as true when nonzero.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeLong(playPosition);
        dest.writeTypedList(courseQuestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PPTPlayData> CREATOR = new Creator<PPTPlayData>() {
        @Override
        public PPTPlayData createFromParcel(Parcel in) {
            return new PPTPlayData(in);
        }

        @Override
        public PPTPlayData[] newArray(int size) {
            return new PPTPlayData[size];
        }
    };
}
