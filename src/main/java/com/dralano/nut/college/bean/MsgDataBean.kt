/*
 * Holds one message entry: its text, icon, ids, read state, timestamps and page target fields.
 */
package com.dralano.nut.college.bean

/**
 * Every field is a required var with no default.
 */
data class MsgDataBean(
    var content: String,
    var create_at: String,
    var icon: String,
    var id: String,
    var is_jumpable: Int,
    var is_read: Int,
    var member_id: String,
    var message_id: String,
    var page_id: Int,
    var page_type: Int,
    var page_url: String,
    var push_time: String,
    var read_time: String,
    var title: String
)
