/*
 * Holds the playback details of one open course session as mutable, non-null properties, so each
 * constructor call must supply every value.
 */
package com.dralano.nut.college.bean

/**
 * Data class equals, hashCode and copy cover all twenty constructor properties, including the
 * polyv_ fields and ts, the only Long.
 */
data class OpenCoursePlaybackDetailsBean(
    var channelid: Int,
    var create_time: String,
    var end_time: String,
    var id: String,
    var instructor_id: Int,
    var instructor_name: String,
    var instructor_txt: String,
    var introduce: String,
    var is_online: String,
    var polyv_session_id: String,
    var polyv_status: String,
    var polyv_status_txt: String,
    var polyv_vid: String,
    var session_name: String,
    var sign: String,
    var splash_img: String,
    var start_time: String,
    var start_time_txt: String,
    var status_txt: String,
    var ts: Long
)
