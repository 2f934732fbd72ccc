/*
 * Flat record of one playback session: its channel, instructor, times, status and video
 * identifiers. Every field, including times and the online flag, is a non-null String, and nothing
 * here parses them into numbers, dates or booleans.
 */
package com.dralano.nut.college.bean

data class MemberOpenCoursePlaybackData(
    var channelid: String,
    var create_time: String,
    var end_time: String,
    var id: String,
    var instructor_id: String,
    var instructor_name: String,
    var instructor_txt: String,
    var is_online: String,
    var polyv_session_id: String,
    var polyv_status: String,
    var polyv_status_txt: String,
    var polyv_vid: String,
    var session_name: String,
    var splash_img: String,
    var start_time: String,
    var start_time_txt: String,
    var status_txt: String
)
