/*
 * Lists BaseTypeField constants for attend records, placing squirrelMember and squirrelCourse
 * after their id constants squirrelMemberId and squirrelCourseId.
 */
package com.norvatec.college.sal.thor.api.squirrelMemberAttendRecord;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelMemberAttendRecordTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    type,
    squirrelMemberId,
    squirrelCourseId,
    attendDate,
    attendDuration,
    lastAttendTime,
    squirrelMember,
    squirrelCourse,
    ;
}
