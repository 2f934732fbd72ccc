package com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseMemberMappingConditionField implements ConditionField {
    /**
     * 课程id 支持列表
     */
    squirrelCourseId,
    /**
     * 课程角色 支持列表
     */
    role,
    /**
     * 课程时间 支持列表
     */
    squirrelCourse_startTime,
    /**
     * 课程用户id 支持列表
     */
    squirrelMemberId,
    /**
     * ID 支持列表
     */
    id;
}
