/*
 * Holds a list of course entries for a list screen that mixes section titles with two course
 * kinds. Each DataBean implements MultiItemEntity, so a multi-type adapter can call itemType on a
 * row to pick its layout. Every field is a mutable, defaulted property with no constructor logic,
 * and only itemType is computed.
 */
package com.dralano.nut.college.bean

import com.dralano.lib_common.bean.H5ShareJsonBean
import com.dralano.lib_common.bean.MpShareJsonBean
import com.chad.library.adapter.base.entity.MultiItemEntity

class OpenAndOfflineCourseBean {
    /**
     * Nullable and defaulting to null, so callers must handle both a missing list and an empty
     * one.
     */
    var data: ArrayList<DataBean>? = null

    /**
     * One row of the list: either a section title (titleName set) or a course whose kind comes
     * from type.
     */
    class DataBean : MultiItemEntity {
        /**
         * Separate from instructor_info below; nothing in this class fills one from the other.
         */
        var instructor_list: List<InstructorInfoBean>? = null
        var pay_status = 0
        var id: String? = null
        var hour_time: String? = null
        var bgPosition = 0
        var titleName: String? = null
        var status_text: String? = null
        var show_status = 0
        var visitor_cnt: String? = null
        /**
         * Defaults to 0, so an entry whose type is never set falls through to item type 3 unless
         * it has a title.
         */
        var type = 0
        var starttime: String? = null
        var name: String? = null
        var introduce: String? = null
        var w: String? = null
        var endtime_text: String? = null
        var reserve_cnt: String? = null
        var update_time: String? = null
        var address: String? = null
        var add_time: String? = null
        var starttime_text: String? = null
        var editor: String? = null
        var endtime: String? = null
        var is_latest = 0
        var creator: String? = null
        var is_special = 0
        var price: Double = 0.0
        var origin_price: Int = 0
        var singup_cnt_limit: Int = 0
        var status: Int = 0
        var singup_cnt: Int = 0
        var signup_endtime: String? = null
        var signup_starttime: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var live_id: Int = 0
        var vid: String? = null
        var status_str: String? = null
        var week_str: String? = null
        var date_str: String? = null
        var stoptime: String? = null
        var stoptime_text: String? = null
        var talk_status: Int = 0
        var instructor_id: String? = null
        var instructor_info: InstructorInfoBean? = null
        var instructor_name: String? = null
        var channelid: String? = null
        var sessionid: String? = null
        var sessionname: String? = null
        var vid_duration: String? = null
        var vid_status: String? = null
        var record_convert_status: String? = null
        var polyv_vid: String? = null
        var polyv_status: Int = 0
        var live_viewer_cnt: String? = null
        /**
         * The string form and virtual_set_json_new are independent fields; nothing here keeps them
         * in sync.
         */
        var virtual_set_json: String? = null
        var virtual_set_json_new: VirtualSetJsonNewBean? = null
        var business_json: List<BusinessJsonBean>? = null
        var vid_list: String? = null
        var reserve_cnt_text: String? = null
        var query_endtime: String? = null
        var record_files: String? = null
        var isup: String? = null
        var image: String? = null
        var instructor: String? = null
        var instructor_photo: String? = null
        var playback_status: String? = null
        var publisher: String? = null
        var starttime_set: String? = null
        var starttime_set_text: String? = null
        var is_online: Int = 0
        var instructor_photo_v2: String? = null
        var instructor_avatar: String? = null
        var mp_share_json: MpShareJsonBean? = null
        var h5_share_json: H5ShareJsonBean? = null
        var squirrel_course_type: Int = 0
        var area: String? = null
        var splashImg: String? = null

        // 0: title row, 1: open course (type 3), 2: offline course (type 4), 3: anything else
        override val itemType: Int
            get() {
                // A title takes precedence over type. For example, titleName "Upcoming" with type
                // 3 gives 0, and null or "" with type 4 gives 2. A blank " " still counts as a
                // title.
                return if (!titleName.isNullOrEmpty()) 0
                else if (type == 3) 1
                else if (type == 4) 2
                else 3
            }
    }
}
