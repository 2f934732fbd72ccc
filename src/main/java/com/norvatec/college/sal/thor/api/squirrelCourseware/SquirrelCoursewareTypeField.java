/*
 * Lists BaseTypeField constants for courseware, pairing squirrelCourseId with the squirrelCourse
 * constant placed last.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseware;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCoursewareTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    squirrelCourseId,
    imageUrl,
    videoUrl,
    videoLength,
    videoSize,
    type,
    position,
    squirrelCourse,
    ;
}
