/*
 * Holds one order record as an immutable data class, nesting CreateInfo and ExtraParams objects,
 * with equals, hashCode, copy and component functions generated from every constructor property.
 */
package com.dralano.nut.college.bean

/**
 * Every property is non-null, and flags and statuses are plain Ints with no meaning defined here.
 */
data class OrderData(
        val auto_import: Int,
        val create_at: String,
        val create_info: CreateInfo,
        val dental_hardware_money: Int,
        val discount_id: String,
        val extra_params: ExtraParams,
        val has_hardware_money: String,
        val id: Int,
        val is_online_pay: Int,
        val offline_course_id: String,
        val offline_money: Int,
        val order_type: Int,
        val other_receiver: String,
        val out_trade_no: String,
        val owner_id: Int,
        val pay_status: Int,
        val quited: Int,
        val sid_id: Int
)
