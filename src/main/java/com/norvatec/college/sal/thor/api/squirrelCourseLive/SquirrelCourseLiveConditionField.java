/*
 * Filter keys for course live-room lookups, by its own id or its course id.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseLive;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseLiveConditionField implements ConditionField {
    /**
     * 课程ID 支持列表
     */
    squirrelCourseId,
    /**
     * ID 支持列表
     */
    id;
}
