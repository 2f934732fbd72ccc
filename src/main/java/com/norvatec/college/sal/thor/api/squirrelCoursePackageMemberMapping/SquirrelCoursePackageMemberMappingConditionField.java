/*
 * Names four ConditionField constants for the package-member mapping, and each of them also
 * appears in its type enum.
 */
package com.norvatec.college.sal.thor.api.squirrelCoursePackageMemberMapping;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCoursePackageMemberMappingConditionField implements ConditionField {

	squirrelMemberId,
	id,
	squirrelCoursePackageId,
	status,
    ;
}
