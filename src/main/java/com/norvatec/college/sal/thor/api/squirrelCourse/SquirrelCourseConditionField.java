package com.norvatec.college.sal.thor.api.squirrelCourse;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseConditionField implements ConditionField {
    /**
     * 课程名称 支持列表
     */
    name,
    /**
     * 展示状态 支持列表
     */
    showStatus,
    isOnline,
    /**
     * 开课时间 支持列表
     */
    startTime,
    /**
     * 课程类型 支持列表
     */
    squirrelCourseType,
    /**
     * 课程ID 支持列表
     */
    id,
    /**
     * 主讲人 支持列表
     */
    instructor_realName,
    /**
     * 课程上架状态 支持列表
     */
    status,
    /**
     * 主讲人ID
     */
    instructorId;
}
