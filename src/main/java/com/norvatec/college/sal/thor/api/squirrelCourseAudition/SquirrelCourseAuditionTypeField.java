/*
 * Names the fields of a course-audition record: a carousel image, priority and add time for one
 * course, held both as squirrelCourseId and as squirrelCourse.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseAudition;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseAuditionTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * ID
     */
    id,
    /**
     * 课程ID
     */
    squirrelCourseId,
    /**
     * 课程试听轮播图
     */
    image,
    /**
     * 优先级
     */
    priority,
    /**
     * 添加时间
     */
    addTime,
    /**
     * 课程
     */
    squirrelCourse;
}
