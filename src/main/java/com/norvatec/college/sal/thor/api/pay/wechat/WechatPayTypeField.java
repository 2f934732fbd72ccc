package com.norvatec.college.sal.thor.api.pay.wechat;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum WechatPayTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * openid
     */
    openid,
    /**
     * 认证id
     */
    unionId,
    /**
     * 支付终端
     */
    terminal,
    /**
     * 应用ID
     */
    appId,
    /**
     * 订单详情
     */
    packageStr,
    /**
     * 支付签名
     */
    paySign,
    /**
     * 金额
     */
    money,
    /**
     * 随机串
     */
    nonceStr,
    /**
     * 签名类型
     */
    signType,
    /**
     * 商户号
     */
    partnerid,
    /**
     * 预支付订单id
     */
    prepayid,
    /**
     * 签名
     */
    sign,
    /**
     * 时间戳
     */
    timeStamp,
    /**
     * 病人手机号
     */
    patientTel,
    /**
     * 病人名称
     */
    patientName,
    /**
     * 牙医医生id
     */
    dentistId,
    /**
     * 底部支付专用病人id
     */
    patientId,
    /**
     * 统一渠道id
     */
    payChannelId,
    /**
     * 交易单号
     */
    cashflowId,
    /**
     * 【台上台下】活动用户类型，1表示台下用户，2表示台上用户
     */
    userType,
    /**
     * 台上订单业务流程
     */
    wechatBizs,
    /**
     * 优课商品描述
     */
    desc,

    type,
    /**
     * 下单对应的营销活动 id
     */
    channelId,
    orderId,
    /**
     * 优课订单用户id
     */
    squirrelMemberId,
    /**
     * 优课订单课程id
     */
    squirrelCourseId,
    /**
     * 优课订单套餐id
     */
    squirrelCoursePackageId,
    /**
     * 优课订单专场id
     */
    squirrelCourseThemeId,
    /**
     * 优课订单优惠券id
     */
    squirrelCourseDiscountId,
    /**
     * 优课订单优惠券明细id
     */
    squirrelCourseDiscountDetailId,
    /**
     * 支付成功
     */
    hasPayed,

    /**
     * 是否使用护士
     */
    useNurse,
    /**
     * 是否分享过
     */
    hasShared,
    /**
     * 订单负责人id
     */
    peopleInChargeId;
}
