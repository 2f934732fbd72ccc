/*
 * Pairs one list of playback entries with its Pager; both properties are non-null and
 * reassignable.
 */
package com.dralano.nut.college.bean

data class MemberOpenCoursePlaybackBean(
    var data: List<MemberOpenCoursePlaybackData>,
    var pager: Pager
)
