/*
 * Filter keys for course-chapter lookups: chapter name, chapter id or owning package id, all
 * matching SquirrelCourseChapterTypeField.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseChapter;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseChapterConditionField implements ConditionField {
    /**
     * 章节名称 支持列表
     */
    chapterName,
    /**
     * 课程章节ID 支持列表
     */
    id,
    /**
     * 所属套餐ID 支持列表
     */
    squirrelCoursePackageId;
}
