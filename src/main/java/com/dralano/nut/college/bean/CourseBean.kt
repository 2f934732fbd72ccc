/*
 * Holds one course's prices, instructor details and Int-coded flags; as a data class it compares
 * and copies by all fourteen properties.
 */
package com.dralano.nut.college.bean

data class CourseBean(
    var discount_price: Double,
    var has_pay: Int,
    var id: String,
    var instructor_id: Int,
    var is_discount: Int,
    var is_special: Int,
    var name: String,
    var new_price: Double,
    var origin_price: Double,
    var price: Double,
    var from_discount: Int,
    var instructor_avatar: String,
    var instructor_name: String,
    var number: String

)
