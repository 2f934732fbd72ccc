/*
 * Lists BaseTypeField constants for a course question, pairing squirrelCourseId with the
 * squirrelCourse constant placed last.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseQuestion;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseQuestionTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    squirrelCourseId,
    question,
    images,
    type,
    answer,
    answerAnalysis,
    squirrelCourse,
    ;
}
