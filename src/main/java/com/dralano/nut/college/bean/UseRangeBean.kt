/*
 * Holds one page of a course list response, with paging counters in PagerBean and course rows in
 * DataBean. Each DataBean is a MultiItemEntity, so a multi-type list adapter from that library
 * reads itemType to choose the row's layout.
 */
package com.dralano.nut.college.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class UseRangeBean {
    var page_id = 0
    var page_type = 0
    var pager: PagerBean? = null
    var data: List<DataBean>? = null

    /**
     * Paging counters as sent by the server; each defaults to zero when absent.
     */
    class PagerBean {
        var page_size = 0
        var current_page = 0
        var page_count = 0
        var result_count = 0
    }

    /**
     * Numeric fields default to zero, and strings and lists default to null until filled from the
     * response.
     */
    class DataBean : MultiItemEntity {
        var instructor: String? = null
        var id = 0
        var name: String? = null
        var address: String? = null
        var area: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var status = 0
        var is_hot = 0
        var is_latest = 0
        var squirrel_course_type = 0
        var origin_price: String? = null
        var price: String? = null
        var singup_cnt = 0
        var instructor_ids: String? = null
        var instructor_info: InstructorInfoBean? = null
        var instructor_list: List<InstructorInfoBean>? = null
        var pay_cnt = 0
        var signup_starttime: String? = null
        var signup_endtime: String? = null
        var status_str: String? = null
        var tag_name: String? = null
        var singup_cnt_limit: String? = null
        var launch_time: String? = null
        var end_launch_time: String? = null
        var squirrel_course_type_name: String? = null

        // 列表项类型取课程类型
        override val itemType: Int get() {
            return squirrel_course_type
        }

    }
}
