/*
 * Mutable holder pairing an Int hasPayed value with an untyped list.
 */
package com.dralano.nut.college.bean

data class OrderInfoBean(
		var hasPayed: Int,
		var orderList: List<Any>
)
