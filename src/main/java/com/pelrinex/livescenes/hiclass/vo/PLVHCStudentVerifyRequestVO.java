/*
 * Holds the fields of a student verification request: client type, course code, lesson id, and
 * optional name, code and student code. Every field is public and mutable. Each field except
 * clientType has a matching getter and setter, and toString lists all six fields.
 */
package com.pelrinex.livescenes.hiclass.vo;

import androidx.annotation.Nullable;

/**
 * clientType has no getter or setter, so it can only be changed by writing the public field
 * directly.
 */
public class PLVHCStudentVerifyRequestVO {
    /** 客户端类型 */
    public String clientType = "ANDROID";
    /** 课程代码 */
    public String courseCode;
    /** 课节 id */
    public Long lessonId;
    /** 学生姓名 */
    @Nullable
    public String name;
    @Nullable
    public String code;
    /** 学生号 */
    @Nullable
    public String studentCode;

    //region GETTER
    @Nullable
    public String getCode() {
        return code;
    }

    public String getCourseCode() {
        return courseCode;
    }

    /**
     * lessonId is a boxed Long, so it stays null until it is set.
     */
    public Long getLessonId() {
        return lessonId;
    }

    /**
     * Only name, code and studentCode are marked nullable; courseCode and lessonId carry no such
     * mark.
     */
    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getStudentCode() {
        return studentCode;
    }
    //endregion

    //region SETTER
    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setStudentCode(@Nullable String studentCode) {
        this.studentCode = studentCode;
    }
    //endregion

    // region: @Override
    @Override
    public String toString() {
        // clientType appears in the output even without an accessor, and each null string field
        // prints as 'null' inside quotes.
        return "PLVHCStudentVerifyRequestVO{" +
                "clientType='" + clientType + '\'' +
                ", courseCode='" + courseCode + '\'' +
                ", lessonId=" + lessonId +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", studentCode='" + studentCode + '\'' +
                '}';
    }
    //endregion
}
