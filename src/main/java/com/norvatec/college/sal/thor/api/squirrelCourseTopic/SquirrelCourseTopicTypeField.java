/*
 * Lists BaseTypeField constants for course topics. mainTopicId and parentTopicId are also
 * condition fields, while childTopics and topTimestamp have no condition counterpart.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseTopic;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseTopicTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    squirrelCourseId,
    squirrelMemberId,
    content,
    mainTopicId,
    parentTopicId,
    topTimestamp,
    addTime,
    childTopics,
    squirrelCourse,
    squirrelMember,
    ;
}
