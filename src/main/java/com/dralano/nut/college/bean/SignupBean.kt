/*
 * Holds one course sign-up's details as read-only values, with its past sign-ups as SignupHistory
 * entries.
 */
package com.dralano.nut.college.bean

/**
 * As a data class, equality, hashCode and copy() cover all eleven properties, including the
 * history list.
 */
data class SignupBean(
    val address: String,
    val course_id: String,
    val course_name: String,
    val discount_price: String,
    val id: String,
    val instructor_name: String,
    val name: String,
    val signup_history_list: List<SignupHistory>,
    val signup_notice: String,
    val signup_notice_title: String,
    val start_time: String
)
