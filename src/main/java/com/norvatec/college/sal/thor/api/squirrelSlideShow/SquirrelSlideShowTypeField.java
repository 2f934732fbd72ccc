/*
 * Lists BaseTypeField constants for slide shows. squirrelCourseId, squirrelCourseThemeId and
 * squirrelCoursePackageId are matched by squirrelCourse, squirrelCourseTheme and
 * squirrelCoursePackage at the end.
 */
package com.norvatec.college.sal.thor.api.squirrelSlideShow;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelSlideShowTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    type,
    squirrelCourseId,
    squirrelCourseThemeId,
    squirrelCoursePackageId,
    img,
    url,
    iosAction,
    androidAction,
    priority,
    mainTitle,
    minorTitle,
    tag,
    isLatest,
    addTime,
	squirrelCourse,
	squirrelCourseTheme,
	squirrelCoursePackage,
    ;
}
