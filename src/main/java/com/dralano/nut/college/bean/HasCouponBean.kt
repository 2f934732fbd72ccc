/*
 * Holds two nullable coupon tips and a has_coupon Int flag that starts at 0.
 */
package com.dralano.nut.college.bean

class HasCouponBean {
    companion object {
        @JvmStatic
        fun hasCoupon(hasCoupon: Int):Boolean{
            // Only exactly 1 yields true; 0, 2 or any other value gives false.
            return hasCoupon == 1
        }
    }

    var has_coupon = 0
    var coupon_tip: String? = null
    var coupon_tip_subscribe: String? = null
}
