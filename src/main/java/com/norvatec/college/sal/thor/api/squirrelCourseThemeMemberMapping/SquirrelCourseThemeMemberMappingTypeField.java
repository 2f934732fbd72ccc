/*
 * Lists BaseTypeField constants for the theme-member mapping. It uses the package-member type
 * names with theme in place of package, but squirrelCourseDiscountDetailId comes last here, so the
 * ordinals differ.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseThemeMemberMapping;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseThemeMemberMappingTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    squirrelCourseThemeId,
    squirrelMemberId,
    status,
	addTime,
	squirrelCourseTheme,
	squirrelMember,
	squirrelCourseDiscountDetailId,
    ;
}
