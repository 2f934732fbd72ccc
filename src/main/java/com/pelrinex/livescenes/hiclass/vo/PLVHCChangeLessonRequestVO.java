/*
 * A plain mutable value object holding a lesson id and its start/end status. Fields are public and
 * also mirrored by getters and setters.
 */
package com.pelrinex.livescenes.hiclass.vo;

public class PLVHCChangeLessonRequestVO {
    
    /** 课节上下课状态 */
    public int status;

    /** 课节 id */
    public String lessonId;

    //region GETTER
    public String getLessonId() {
        return lessonId;
    }

    /**
     * Because status is a primitive int, it reads as 0 until it is set.
     */
    public int getStatus() {
        return status;
    }
    //endregion

    //region SETTER
    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    //endregion


    //region @Override
    @Override
    public String toString() {
        // lessonId is quoted and status is not, so a missing id prints as 'null' inside quotes.
        return "PLVHCChangeLessonRequestVO{" +
                "status=" + status +
                ", lessonId='" + lessonId + '\'' +
                '}';
    }
    //endregion
}
