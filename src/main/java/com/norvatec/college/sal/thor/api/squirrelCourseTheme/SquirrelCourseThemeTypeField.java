/*
 * Lists BaseTypeField constants for course themes. It shares every name with the course package
 * type enum except that it has squirrelCourses where that enum has discountedInfos and
 * squirrelCourseChapters, so ordinals differ between the two.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseTheme;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseThemeTypeField implements BaseTypeField {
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
    instructorIds,
    instructors,
    hasDiscount,
    sharedDiscount,
    addTime,
    payedCnt,
    startTimeDesc,
    startTime,
    lastStartTime,
    isOnline,
    isLatest,
	squirrelCourses,
	area,
	tag,
	targetDesc,
	coverImageV2,
	payedMemberIds,
	payedMembers,
	courseCnt,
    ;
}
