/*
 * Links one user to one course with a numeric role, and can also carry the full course and user
 * objects next to their ids. NULL is a shared empty instance used as a "no member" marker, and
 * isNull treats it the same as a null reference.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

public class CourseMember implements Serializable {
    /**
     * This sentinel is shared and has setters, so any change made to it is seen by every holder of
     * it.
     */
    public static final CourseMember NULL = new CourseMember();

    public static final int ROLE_TEACHER = 1;
    public static final int ROLE_STUDENT = 2;
    public static final int ROLE_ADMIN = 99;    // 管理员角色

    private Long id;
    /**
     * Expected to hold one of the ROLE_ constants, but nothing here enforces that, and the value
     * may be null.
     */
    private Integer role;
    private Long squirrelCourseId;
    private Long squirrelMemberId;

    private Course squirrelCourse;
    private User squirrelMember;

    public CourseMember() {

    }

    public CourseMember(Long id) {
        this.id = id;
    }

    public CourseMember(Long id, Integer role, Long squirrelCourseId, Long squirrelMemberId) {
        this.id = id;
        this.role = role;
        this.squirrelCourseId = squirrelCourseId;
        this.squirrelMemberId = squirrelMemberId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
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

    public Course getSquirrelCourse() {
        return squirrelCourse;
    }

    public void setSquirrelCourse(Course squirrelCourse) {
        this.squirrelCourse = squirrelCourse;
    }

    public User getSquirrelMember() {
        return squirrelMember;
    }

    public void setSquirrelMember(User squirrelMember) {
        this.squirrelMember = squirrelMember;
    }

    /**
     * Compares by reference, so only a null reference or the NULL instance itself gives true. A
     * separate empty CourseMember created with new returns false.
     */
    public static boolean isNull(CourseMember courseMember) {
        boolean result = false;
        if (null == courseMember) {
            result = true;
        } else if (CourseMember.NULL == courseMember) {
            result = true;
        }
        return result;
    }
}
