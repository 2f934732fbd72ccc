/*
 * Names ConditionField constants for course topics. squirrelCourse_name and
 * squirrelMember_realName join two names with an underscore and have no matching constant in the
 * topic type enum.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseTopic;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseTopicConditionField implements ConditionField {
    squirrelCourseId,
    squirrelCourse_name,
    parentTopicId,
    squirrelMemberId,
    squirrelMember_realName,
    mainTopicId,
    id,
    content;
}
