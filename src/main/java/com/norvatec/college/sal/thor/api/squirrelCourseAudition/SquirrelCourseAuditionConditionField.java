/*
 * The single filter key for course-audition lookups, the record's own id.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseAudition;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseAuditionConditionField implements ConditionField {
    /**
     * ID 支持列表
     */
    id;
}
