/*
 * Pairs a list of CouponBean entries with a string message id; both are reassignable.
 */
package com.dralano.nut.college.bean

data class DataRegCoupon(
    var coupon_list : List<CouponBean>,
    var msgid :String
)
