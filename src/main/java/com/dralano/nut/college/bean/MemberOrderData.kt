/*
 * Holds one member subscription order as plain mutable fields, with equality, hashing and copy
 * generated by the data class.
 */
package com.dralano.nut.college.bean

/**
 * Every field must be passed when constructing, because none has a default value.
 */
data class MemberOrderData(
  var add_time: String,
  var id: Int,
  var is_first: Int,
  var is_online_pay: Int,
  var merchant_id: String,
  var money: Double,
  var order_no: String,
  var pay_status: Int,
  var people_in_charge_id: Int,
  var squirrel_member_id: Int,
  var subscribe_days: Int,
  var subscribe_enddate: String,
  var subscribe_num: Int,
  var subscribe_startdate: String,
  var subscribe_type: String,
  var trade_channel: String
)
