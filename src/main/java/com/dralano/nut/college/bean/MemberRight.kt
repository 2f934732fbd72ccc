package com.dralano.nut.college.bean

/**
 * Describe:会员权益列表
 */
data class MemberRight(
    var description: String,
    var icon_url: String,
    var id: Int,
    var name: String
)
