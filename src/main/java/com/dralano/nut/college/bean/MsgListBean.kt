/*
 * Wraps a list of MsgDataBean entries together with a new_rows count and a Pager.
 */
package com.dralano.nut.college.bean

data class MsgListBean(
    var data: List<MsgDataBean>,
    var new_rows: Int,
    var pager: Pager
)
