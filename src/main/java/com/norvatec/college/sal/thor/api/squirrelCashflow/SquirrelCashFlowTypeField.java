/*
 * Names the fields of a cash-flow record, from order data such as money, type, status and trade
 * channel to the linked course, package, theme, discount and member.
 */
package com.norvatec.college.sal.thor.api.squirrelCashflow;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * Each id constant other than id and peopleInChargeId has a matching object constant, such as
 * squirrelCourseId and squirrelCourse; SquirrelCashFlowConditionField filters on related-object
 * fields by joining these object names with an underscore, as in squirrelMember_realName.
 */
public enum SquirrelCashFlowTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * id;
     */
    id,
    /**
     * 用户id；
     */
    squirrelMemberId,
    /**
     * 用户的微信openId；
     */
    openId,
    /**
     * 下单时间；
     */
    addTime,
    /**
     * 支付金额；
     */
    money,
    /**
     * 1.预支付，2.运营省钱卡,3.邀请省钱卡，4.扫码，5.服务省钱卡，6.测试优惠券；
     */
    type,
    /**
     * 交易状态，1.支付中（默认），2.支付成功,3.已失效。
     */
    status,
    /**
     * 商户订单号；
     */
    orderId,
    /**
     * 支付渠道；
     */
    tradeChannel,
    /**
     * 交易类型;
     */
    tradeType,
    /**
     * 支付结束时间；
     */
    endTime,
    /**
     * 课程id;
     */
    squirrelCourseId,
    /**
     * 课程套餐id;
     */
    squirrelCoursePackageId,
    /**
     * 课程专场id;
     */
    squirrelCourseThemeId,
    /**
     * 权益券id;
     */
    squirrelCourseDiscountId,
    /**
     * 权益券明细id;
     */
    squirrelCourseDiscountDetailId,
    /**
     * 运营负责人id;
     */
    peopleInChargeId,
    /**
     * 物资费用;
     */
    suppliesPrice,
    /**
     * 线上营销课程金额
     */
    onlinePrice,
    /**
     * 用户;
     */
    squirrelMember,
    /**
     * 课程;
     */
    squirrelCourse,
    /**
     * 课程套餐;
     */
    squirrelCoursePackage,
    /**
     * 课程专场;
     */
    squirrelCourseTheme,
    /**
     * 权益券;
     */
    squirrelCourseDiscount,
    /**
     * 权益券明细;
     */
    squirrelCourseDiscountDetail
    ;


}
