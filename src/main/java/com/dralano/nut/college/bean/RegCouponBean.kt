package com.dralano.nut.college.bean

/**
 * @desc 注册优惠券
 */
data class RegCouponBean(
		var data: DataRegCoupon
)
