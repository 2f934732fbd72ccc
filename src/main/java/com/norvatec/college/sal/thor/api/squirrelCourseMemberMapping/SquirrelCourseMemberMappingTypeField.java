/*
 * Names the fields of a record binding a member to a course with a role, add time and SMS switch.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseMemberMapping;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * squirrelCourseId and squirrelMemberId each have an object counterpart, squirrelCourse and
 * squirrelMember.
 */
public enum SquirrelCourseMemberMappingTypeField implements BaseTypeField {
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
     * 用户ID
     */
    squirrelMemberId,
    /**
     * 课程角色
     */
    role,
    /**
     * 添加时间
     */
    addTime,
    /**
     * 发送短信：0关闭；1开启
     */
    sendSms,
    /**
     * 课程
     */
    squirrelCourse,
    /**
     * 用户
     */
    squirrelMember;
}
