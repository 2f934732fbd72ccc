/*
 * Holds one course question with its choice items, the correct answer, the student's answer and an
 * analysis. It supports Java serialization and Android Parcel transport. writeToParcel and the
 * Parcel constructor walk the same nine fields in the same order. The nested items are written and
 * rebuilt through the CourseQuestionAnswer CREATOR.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CourseQuestion implements Serializable, Parcelable {
    /**
     * The ids here are Integer, unlike the Long ids on CourseLive and the other course beans, so
     * values must fit in 32 bits.
     */
    private Integer id;
    private Integer squirrelCourseId;
    private String question;
    /**
     * The element type must be Parcelable with a CREATOR, because the Parcel path writes and
     * rebuilds the list through it.
     */
    private List<CourseQuestionAnswer> items;
    /**
     * Kept as a single string; this class does no splitting of it.
     */
    private String images;
    private Integer type;
    private String answer;
    private String studentAnswer;
    private String answerAnalysis;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Integer squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerAnalysis() {
        return answerAnalysis;
    }

    public void setAnswerAnalysis(String answerAnalysis) {
        this.answerAnalysis = answerAnalysis;
    }

    public List<CourseQuestionAnswer> getItems() {
        return items;
    }

    public void setItems(List<CourseQuestionAnswer> items) {
        this.items = items;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public CourseQuestion() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue so that nulls are preserved. Any reordering here must
        // be repeated in the constructor, or values will be read into the wrong fields and the
        // casts there will fail.
        dest.writeValue(this.id);
        dest.writeValue(this.squirrelCourseId);
        dest.writeString(this.question);
        // A null list is written as a marker and comes back as null from createTypedArrayList. An
        // empty list comes back as an empty list.
        dest.writeTypedList(this.items);
        dest.writeString(this.images);
        dest.writeValue(this.type);
        dest.writeString(this.answer);
        dest.writeString(this.studentAnswer);
        dest.writeString(this.answerAnalysis);
    }

    protected CourseQuestion(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squirrelCourseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.question = in.readString();
        // The elements are rebuilt in the order they were written, so the item order survives the
        // trip.
        this.items = in.createTypedArrayList(CourseQuestionAnswer.CREATOR);
        this.images = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.answer = in.readString();
        this.studentAnswer = in.readString();
        this.answerAnalysis = in.readString();
    }

    public static final Parcelable.Creator<CourseQuestion> CREATOR = new Parcelable.Creator<CourseQuestion>() {
        @Override
        public CourseQuestion createFromParcel(Parcel source) {
            return new CourseQuestion(source);
        }

        @Override
        public CourseQuestion[] newArray(int size) {
            return new CourseQuestion[size];
        }
    };
}
