/*
 * Names the fields of a course chapter, which belongs to one course package and is bound to a list
 * of courses.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseChapter;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * The bound courses appear twice, as squirrelCourseIds and as squirrelCourses.
 */
public enum SquirrelCourseChapterTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * 课程章节ID
     */
    id,
    /**
     * 章节名称
     */
    chapterName,
    /**
     * 所属套餐ID
     */
    squirrelCoursePackageId,
    /**
     * 同一套课程的章节No，从1开始。
     */
    chapterNo,
    /**
     * 章节绑定的课程信息列表
     */
    squirrelCourses,
    /**
     * 所属套餐对象
     */
    squirrelCoursePackage,
    /**
     * 章节绑定的课程id列表
     */
    squirrelCourseIds;
}
