/*
 * Names five ConditionField constants for attend records, and each also appears in the record type
 * enum.
 */
package com.norvatec.college.sal.thor.api.squirrelMemberAttendRecord;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelMemberAttendRecordConditionField implements ConditionField {
    attendDate,
    squirrelCourseId,
    squirrelMemberId,
    id,
    type;
}
