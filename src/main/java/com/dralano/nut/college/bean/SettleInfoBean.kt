package com.dralano.nut.college.bean

/**
 * Settlement data for an order. Prices are strings except subscriber_price, an Int used to convert
 * between yuan and fen. page_type 0 loads the cart and 1 is a direct purchase, where page_id is
 * the course bought. coupon_info can be null.
 */
data class SettleInfoBean (
        var cal_price: String,                  // 商品总价格
        var coupon_deduct_price: String,
        var coupon_info: CouponBean?,            // 优惠券信息 can be null
        var coupon_list:CouponList,             // 可用优惠券列表
        var course_list: CourseList,            // 套餐
        var page_id: Int,                       // 直接购买的课程时，是：直接购买的课程id
        var page_type: Int,                     // 0 载入购物车， 1直接购买
        var paid_money: String,                 // 实付金额
        var pay_status: Int,                    // 支付状态 0 未支付  1已支付
        var subscribe_deduct_price: String,
        var subscriber_discount_rate: Int,
        var subscriber_discount_rate_show: String,
        var subscriber_price: Int,              // 订购价 用于计算订购码时元和分的转化
        var subscriber_status: Int              // 是否为订购用户 0否 1是
        )
