/*
 * Holds the fields of a teacher login request: mobile number, password, code, lesson id and user
 * id. Client type is fixed when the object is built. The other fields are public and mutable with
 * matching accessors, and toString prints them.
 */
package com.pelrinex.livescenes.hiclass.vo;

public class PLVHCTeacherLoginRequestVO {
    /** 客户端类型 */
    public final String clientType;

    public String code;
    /**
     * lessonId is a boxed Long, so it stays null until it is set.
     */
    public Long lessonId;
    /** 手机号 */
    public String mobile;
    /** 密码 */
    public String passwd;
    public String userId;

    /**
     * This is the only constructor, so clientType is always "ANDROID", and because the field is
     * final it cannot change afterwards.
     */
    public PLVHCTeacherLoginRequestVO() {
        clientType = "ANDROID";
    }

    public String getCode() {
        return code;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // clientType is left out of this output, and lessonId is quoted like the string fields.
        return "PLVHCTeacherLoginRequestVO{" +
                "code='" + code + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", passwd='" + passwd + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
