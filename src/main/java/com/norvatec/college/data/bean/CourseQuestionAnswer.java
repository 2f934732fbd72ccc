/*
 * Key-and-answer pair that can be passed both through Java serialization and through an Android
 * Parcel.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 测验题的一个作答:题目 key 与答案
 */
public class CourseQuestionAnswer implements Serializable, Parcelable {

    private String key;
    private String answer;

    public CourseQuestionAnswer() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes key then answer; the Parcel constructor reads them back in the same order, so a new
     * field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(answer);
    }

    protected CourseQuestionAnswer(Parcel in) {
        this.key = in.readString();
        this.answer = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CourseQuestionAnswer> CREATOR = new Creator<CourseQuestionAnswer>() {
        @Override
        public CourseQuestionAnswer createFromParcel(Parcel source) {
            return new CourseQuestionAnswer(source);
        }

        @Override
        public CourseQuestionAnswer[] newArray(int size) {
            return new CourseQuestionAnswer[size];
        }
    };
}
