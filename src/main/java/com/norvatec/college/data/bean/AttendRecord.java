/*
 * Serializable holder for one attendance record, linking a course and a member by their ids with a
 * date, a duration and a type code. Every field is boxed, so any may be null, and no method does
 * more than get or set.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 听课记录(squirrelMemberAttendRecord)
 */
public class AttendRecord implements Serializable {

    private Long id;
    private Long squirrelCourseId;
    private Long squirrelMemberId;
    /**
     * attendDate is returned without copying, so changing the returned Date changes this record.
     */
    private Date attendDate;
    private Long attendDuration;
    /**
     * type is an Integer code whose values are not defined in this class.
     */
    private Integer type;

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

    public Long getSquirrelMemberId() {
        return squirrelMemberId;
    }

    public void setSquirrelMemberId(Long squirrelMemberId) {
        this.squirrelMemberId = squirrelMemberId;
    }

    public Date getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(Date attendDate) {
        this.attendDate = attendDate;
    }

    public Long getAttendDuration() {
        return attendDuration;
    }

    public void setAttendDuration(Long attendDuration) {
        this.attendDuration = attendDuration;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
