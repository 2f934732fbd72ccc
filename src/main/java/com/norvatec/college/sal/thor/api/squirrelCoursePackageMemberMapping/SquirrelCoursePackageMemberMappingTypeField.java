/*
 * Lists BaseTypeField constants for the package-member mapping, where squirrelCoursePackageId and
 * squirrelMemberId sit beside squirrelCoursePackage and squirrelMember.
 */
package com.norvatec.college.sal.thor.api.squirrelCoursePackageMemberMapping;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCoursePackageMemberMappingTypeField implements BaseTypeField {
    container,
	refModelPk,
	id,
	squirrelCoursePackageId,
	squirrelMemberId,
	squirrelCourseDiscountDetailId,
	status,
	addTime,
	squirrelCoursePackage,
	/**
	 * The closing semicolon shares this line, so a new constant goes before it.
	 */
	squirrelMember,    ;
}
