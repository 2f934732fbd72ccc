/*
 * Names four ConditionField constants for course themes, with the same names in the same order as
 * the course package condition enum.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseTheme;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseThemeConditionField implements ConditionField {
    hasDiscount,
    name,
    isOnline,
    id;
}
