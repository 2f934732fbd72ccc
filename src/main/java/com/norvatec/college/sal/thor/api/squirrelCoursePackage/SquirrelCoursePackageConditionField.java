/*
 * Names four ConditionField constants for course packages; renaming one changes the string that
 * name() returns and valueOf() accepts.
 */
package com.norvatec.college.sal.thor.api.squirrelCoursePackage;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCoursePackageConditionField implements ConditionField {
    hasDiscount,
	name,
	isOnline,
	id,

    ;
}
