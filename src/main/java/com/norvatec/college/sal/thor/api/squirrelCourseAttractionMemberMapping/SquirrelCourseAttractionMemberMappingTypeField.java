/*
 * Names the fields of a record tying a member and a supporting member to a course attraction and
 * course, with an isUseful flag.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseAttractionMemberMapping;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * Four id constants each have an object counterpart, for example supportSquirrelMemberId and
 * supportSquirrelMember.
 */
public enum SquirrelCourseAttractionMemberMappingTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * id
     */
    id,
    /**
     * 课程吸引力ID
     */
    squirrelCourseAttractionId,
    /**
     * 用户ID
     */
    squirrelMemberId,
    /**
     * 课程ID
     */
    squirrelCourseId,
    /**
     * 助力用户ID
     */
    supportSquirrelMemberId,
    /**
     * 是否有效
     */
    isUseful,
    /**
     * 添加时间
     */
    addTime,
    /**
     * 课程吸引力
     */
    squirrelCourseAttraction,
    /**
     * 用户
     */
    squirrelMember,
    /**
     * 课程
     */
    squirrelCourse,
    /**
     * 助力用户
     */
    supportSquirrelMember;
}
