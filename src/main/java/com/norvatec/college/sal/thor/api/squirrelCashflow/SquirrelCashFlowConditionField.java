package com.norvatec.college.sal.thor.api.squirrelCashflow;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelCashFlowConditionField implements ConditionField {
    /**
     * 专场名称 支持列表
     */
    squirrelCourseTheme_name,
    /**
     * 课程名称 支持列表
     */
    squirrelCourse_name,
    /**
     * 课程ID 支持列表
     */
    squirrelCourseId,
    /**
     * 用户ID 支持列表
     */
    squirrelMemberId,
    /**
     * 用户姓名 支持列表
     */
    squirrelMember_realName,
    /**
     * 用户微信openID 支持列表
     */
    openId,
    /**
     * 专场ID 支持列表
     */
    squirrelCourseThemeId,
    /**
     * 权益券ID 支持列表
     */
    squirrelCourseDiscountId,
    /**
     * 交易类型 支持列表
     */
    type,
    /**
     * 课程套餐名称 支持列表
     */
    squirrelCoursePackage_name,
    /**
     * 课程套餐ID 支持列表
     */
    squirrelCoursePackageId,
    /**
     * 权益券明细ID 支持列表
     */
    squirrelCourseDiscountDetailId,
    /**
     * 支付金额 支持列表
     */
    money,
    /**
     * 用户手机号 支持列表
     */
    squirrelMember_telephone,
    /**
     * 交易号 支持列表
     */
    id,
    /**
     * 运营负责人ID 支持列表
     */
    peopleInChargeId,
    /**
     * 是否删除
     */
    squirrelCourseDiscountDetail_isDel,
    /**
     * 交易状态
     */
    status;
}
