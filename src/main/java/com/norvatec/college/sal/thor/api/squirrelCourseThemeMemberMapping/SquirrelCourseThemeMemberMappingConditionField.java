/*
 * Names four ConditionField constants for the theme-member mapping, in the same order as the
 * package-member condition enum with theme in place of package.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseThemeMemberMapping;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseThemeMemberMappingConditionField implements ConditionField {

	squirrelMemberId,
	id,
	squirrelCourseThemeId,
	status,
    ;
}
