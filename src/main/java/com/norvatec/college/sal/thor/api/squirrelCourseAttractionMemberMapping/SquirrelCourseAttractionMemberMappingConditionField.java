package com.norvatec.college.sal.thor.api.squirrelCourseAttractionMemberMapping;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCourseAttractionMemberMappingConditionField implements ConditionField {
    /**
     * 助力用户ID 支持列表
     */
    supportSquirrelMemberId,
    /**
     * 课程ID 支持列表
     */
    squirrelCourseId,
    /**
     * 吸引力ID 支持列表
     */
    squirrelCourseAttractionId,
    /**
     * 用户ID 支持列表
     */
    squirrelMemberId,
    /**
     * 是否有效 支持列表
     */
    isUseful,
    /**
     * id 支持列表
     */
    id;
}
