/*
 * Pairs two coupon lists, split into available and unavailable entries.
 */
package com.dralano.nut.college.bean

data class CouponList(var available_data:List<CouponBean>, var unavailable_data:List<CouponBean>)
