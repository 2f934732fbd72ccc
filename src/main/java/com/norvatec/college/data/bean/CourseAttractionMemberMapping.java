/*
 * Serializable pairing of a mapping id with the member who joined a share-to-unlock campaign; the
 * User is held by reference and may be null.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 参与分享解锁的用户(squirrelCourseAttractionMemberMapping)
 */
public class CourseAttractionMemberMapping implements Serializable {

    private Long id;
    private User squirrelMember;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getSquirrelMember() {
        return squirrelMember;
    }

    public void setSquirrelMember(User squirrelMember) {
        this.squirrelMember = squirrelMember;
    }
}
