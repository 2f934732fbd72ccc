/*
 * Names the two ConditionField constants for course questions, squirrelCourseId and id.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseQuestion;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseQuestionConditionField implements ConditionField {
    squirrelCourseId,
    id;
}
