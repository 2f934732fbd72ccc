/*
 * Holds one course's details as a mutable value object that Java serialization can write to a byte
 * stream whole, including its list of instructors.
 */
package com.dralano.nut.college.bean

import java.io.Serializable

/**
 * Every property is a required constructor parameter with no default, and the generated equals,
 * hashCode and copy use all of them. Serialization throws unless every element of instructor_list
 * is itself Serializable.
 */
data class SettleCourseInfoBean(
    var address: String,
    var course_type: Int,
    var course_type_name: String,
    var id: Int,
    var instructor_id: Int,
    var instructor_image: String,
    var instructor_name: String,
    var is_hot: Int,
    var is_latest: Int,
    var name: String,
    var origin_price: String,
    var payed_cnt: Int,
    var payed_cnt_desc: String,
    var price: String,
    var purchase_summary: String,
    var purchase_title: String,
    var signup_status: Int,
    var signup_status_desc: String,
    var start_time: String,
    var tag: String,
    var tag_desc: String,
    var instructor_list: List<InstructorInfoBean>,
    var short_title: String,
    var description: String,
    var short_description: String,
    var subscribe_type:String,
    var subscribe_num:Int,
) : Serializable
