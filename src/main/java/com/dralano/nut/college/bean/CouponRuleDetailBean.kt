/*
 * Pairs a rule's title with its content text as value-equal data.
 */
package com.dralano.nut.college.bean

data class CouponRuleDetailBean(var content:String, var title: String)
