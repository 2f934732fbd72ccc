/*
 * Names the two ConditionField constants for courseware, squirrelCourseId and id.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseware;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCoursewareConditionField implements ConditionField {
    squirrelCourseId,
    id;
}
