/*
 * Filter keys for course-attraction lookups, by its own id or its course id.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseAttraction;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseAttractionConditionField implements ConditionField {
    /**
     * 课程ID 支持列表
     */
    squirrelCourseId,
    /**
     * ID 支持列表
     */
    id;
}
