/*
 * Pairs a msg string with an Int affectRows count for an order cancellation.
 */
package com.dralano.nut.college.bean

data class OrderCancelBean(
    var affectRows: Int,
    var msg: String
)
