/*
 * Mutable goods record; money and original_money are kept as strings, while id and subscribe_num
 * are Ints.
 */
package com.dralano.nut.college.bean

data class GoodsInfo(
    var description: String,
    var id: Int,
    var money: String,
    var name: String,
    var original_money: String,
    var short_description: String,
    var short_title: String,
    var subscribe_num: Int,
    var subscribe_type: String
)
