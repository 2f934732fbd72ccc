/*
 * Lists the BaseTypeField constants for course packages. Like every TypeField enum shown here, it
 * begins with container and refModelPk. Its constant order sets each ordinal().
 */
package com.norvatec.college.sal.thor.api.squirrelCoursePackage;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCoursePackageTypeField implements BaseTypeField {
    container,
	refModelPk,
	id,
	name,
	image,
	shareImage,
	video,
	coverImage,
	price,
	originPrice,
	featureDesc,
	effectDesc,
	discountedInfos,
	instructorIds,
	instructors,
	squirrelCourseChapters,
	hasDiscount,
	sharedDiscount,
	addTime,
	payedCnt,
	startTimeDesc,
	startTime,
	lastStartTime,
	isOnline,
	isLatest,
	area,
	/**
	 * tag and targetDesc share this line but are two separate constants, and their ordinals still
	 * follow source order.
	 */
	tag,	targetDesc,
	coverImageV2,
	payedMemberIds,
	payedMembers,
	courseCnt,
    ;
}
