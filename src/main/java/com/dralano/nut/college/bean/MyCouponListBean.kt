/*
 * Wraps a list of CouponBean entries with a Pager; both fields are required.
 */
package com.dralano.nut.college.bean

data class MyCouponListBean(
    var data: List<CouponBean>,
    var pager: Pager
)
