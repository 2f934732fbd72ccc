/*
 * Wraps a list of open-course session records under data. Each DataBean gathers a session's ids,
 * timing values and their display texts, viewer and reservation counts, video ids, recording
 * state, instructor details, share payloads and two virtual-setting objects. Almost every scalar
 * is a String, including the ones that look numeric, and status is the one int, so arithmetic or
 * comparison on counts and times needs parsing first. Getters and setters only read or assign a
 * single public field. The later endtime, query_endtime and recording fields behave exactly like
 * the earlier ones despite where they are declared.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.lib_common.bean.MpShareJsonBean;

import java.util.List;

/**
 * This outer class is only a holder, and its data list starts as null and is passed by reference
 * in both directions.
 */
public class HomeOpenCourseListBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because it is static, each DataBean stands alone and can be built without a
     * HomeOpenCourseListBean.
     */
    public static class DataBean {
        /**
         * business_json : [{"course_md5":"","relation_id":"1","relation_type":"live_room"}]
         * editor :
         * id : OC16fb1e87047150f2df
         * isup : yes
         * reserve_cnt_text : 40万+预约
         * sessionid : OC70da9506acb767480f
         * starttime : 1634259600
         * starttime_text : 10月15日
         * status_text : 直播未开始
         * stoptime_text : 19:00-21:00
         * vid_list : 537937b8aead0747a9d754b289f887f0_7,707705877e6d049f0ecf156ad7cd55dc_7
         * visitor_cnt :
         * add_time : 1633689487
         * channelid :
         * creator :
         * instructor_id : 5564
         * introduce : 康熙教授新作中考防字头歪。中考将至，犄角旮旯。植物成语，科学揭秘。作家表字，寓意有别。优等汉字，酷爱考公。篆刻字典，书法真髓。论语诸子，历史典故。辞海诗经，潜移默化。道德经文，山东非鲁。雅俗韵书，似是而非。语言学者，哗众取宠。殚精竭虑，心急火燎。一课一架，织就坦途！
         * live_viewer_cnt : 0
         * playback_status : 2
         * reserve_cnt : 400009
         * starttime_set : 1634277600
         * starttime_set_text :
         * status : 1
         * stoptime : 1634284800
         * stoptime_text :
         * update_time : 1614999993
         * vid : 537937b8aead0747a9d754b289f887f0
         * vid_duration : 60
         * vid_status : 2
         * virtual_set_json : {"open":"","person_type":"1"}
         * virtual_set_json_new : {"enter_number_status":"","min_enter_number":"","min_enter_number_percent":"","min_enter_visitor_number":"","open_type":1,"shadow_number":"1500","start_type":1}
         */

        public List<BusinessJsonBean> business_json;
        /**
         * id and sessionid are separate Strings, and nothing here derives one from the other or
         * checks their format.
         */
        public String editor;
        public String id;
        /**
         * instructor_info is a nested object, while instructor_id is a separate String. The two
         * are filled independently, and nothing links them.
         */
        public InstructorInfoBean instructor_info;
        /**
         * isup is a String rather than a boolean, so it is checked by comparing text values, not
         * by testing a flag.
         */
        public String isup;
        public String publisher;
        /**
         * Setting reserve_cnt never changes reserve_cnt_text, and the reverse also holds.
         */
        public String reserve_cnt_text;
        public String sessionid;
        /**
         * splashImg is the only camelCase field, and its accessors getSplashImg and setSplashImg
         * follow that spelling.
         */
        public String splashImg;
        /**
         * starttime, starttime_set, stoptime, endtime and query_endtime are all Strings, so
         * ordering them as times needs numeric parsing. Comparing the raw Strings orders them by
         * character, so "9" sorts after "10".
         */
        public String starttime;
        public String starttime_text;
        public String status_text;
        public String stoptime_text;
        /**
         * vid_list is one String. The sample shows entries joined by commas, but this class never
         * splits it, and vid holds its own separate value.
         */
        public String vid_list;
        public String visitor_cnt;
        public String add_time;
        public String channelid;
        public String creator;
        /**
         * h5_share_json and mp_share_json are types from the shared lib_common bean package, and
         * they are stored by reference like the other nested objects.
         */
        public H5ShareJsonBean h5_share_json;
        public String instructor_id;
        public String introduce;
        public String live_viewer_cnt;
        public MpShareJsonBean mp_share_json;
        public String playback_status;
        public PolyvAttachBean polyv_attach;
        public String reserve_cnt;
        public String starttime_set;
        public String starttime_set_text;
        /**
         * status is the only int scalar in DataBean and defaults to 0. status_text is a separate
         * String that nothing here keeps in step with it.
         */
        public int status;
        public String stoptime;
        public String update_time;
        public String vid;
        public String vid_duration;
        public String vid_status;
        /**
         * virtual_set_json and virtual_set_json_new are two independent objects, so setting one
         * leaves the other untouched.
         */
        public VirtualSetJsonBean virtual_set_json;
        public VirtualSetJsonNewBean virtual_set_json_new;

        /**
         * query_endtime is declared apart from the other fields. It is a plain String with its own
         * getter and setter and no link to endtime.
         */
        public String query_endtime;

        public String getQuery_endtime() {
            return query_endtime;
        }

        public void setQuery_endtime(String query_endtime) {
            this.query_endtime = query_endtime;
        }

        /**
         * Like the start and stop pairs, endtime and endtime_text are stored independently, so
         * setEndtime does not refresh endtime_text.
         */
        public String endtime;
        public String endtime_text;
        public String sessionname;
        /**
         * record_files and record_convert_status are both Strings stored as given, and this class
         * neither parses the file list nor checks the status value.
         */
        public String record_files;
        public String record_convert_status;

        public String getSessionname() {
            return sessionname;
        }

        public void setSessionname(String sessionname) {
            this.sessionname = sessionname;
        }

        public String getRecord_files() {
            return record_files;
        }

        public void setRecord_files(String record_files) {
            this.record_files = record_files;
        }

        public String getRecord_convert_status() {
            return record_convert_status;
        }

        public void setRecord_convert_status(String record_convert_status) {
            this.record_convert_status = record_convert_status;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getEndtime_text() {
            return endtime_text;
        }

        public void setEndtime_text(String endtime_text) {
            this.endtime_text = endtime_text;
        }

        /**
         * Returns the stored list itself, so any change made to it is seen by every other holder
         * of this DataBean.
         */
        public List<BusinessJsonBean> getBusiness_json() {
            return business_json;
        }

        public void setBusiness_json(List<BusinessJsonBean> business_json) {
            this.business_json = business_json;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public InstructorInfoBean getInstructor_info() {
            return instructor_info;
        }

        public void setInstructor_info(InstructorInfoBean instructor_info) {
            this.instructor_info = instructor_info;
        }

        public String getIsup() {
            return isup;
        }

        public void setIsup(String isup) {
            this.isup = isup;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getReserve_cnt_text() {
            return reserve_cnt_text;
        }

        public void setReserve_cnt_text(String reserve_cnt_text) {
            this.reserve_cnt_text = reserve_cnt_text;
        }

        public String getSessionid() {
            return sessionid;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }

        public String getSplashImg() {
            return splashImg;
        }

        public void setSplashImg(String splashImg) {
            this.splashImg = splashImg;
        }

        /**
         * Returns the raw String. Turning it into a number with Long.parseLong throws
         * NumberFormatException when the value is null or not numeric.
         */
        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStarttime_text() {
            return starttime_text;
        }

        public void setStarttime_text(String starttime_text) {
            this.starttime_text = starttime_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getStoptime_text() {
            return stoptime_text;
        }

        public void setStoptime_text(String stoptime_text) {
            this.stoptime_text = stoptime_text;
        }

        public String getVid_list() {
            return vid_list;
        }

        public void setVid_list(String vid_list) {
            this.vid_list = vid_list;
        }

        public String getVisitor_cnt() {
            return visitor_cnt;
        }

        public void setVisitor_cnt(String visitor_cnt) {
            this.visitor_cnt = visitor_cnt;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public H5ShareJsonBean getH5_share_json() {
            return h5_share_json;
        }

        public void setH5_share_json(H5ShareJsonBean h5_share_json) {
            this.h5_share_json = h5_share_json;
        }

        public String getInstructor_id() {
            return instructor_id;
        }

        public void setInstructor_id(String instructor_id) {
            this.instructor_id = instructor_id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLive_viewer_cnt() {
            return live_viewer_cnt;
        }

        public void setLive_viewer_cnt(String live_viewer_cnt) {
            this.live_viewer_cnt = live_viewer_cnt;
        }

        public MpShareJsonBean getMp_share_json() {
            return mp_share_json;
        }

        public void setMp_share_json(MpShareJsonBean mp_share_json) {
            this.mp_share_json = mp_share_json;
        }

        public String getPlayback_status() {
            return playback_status;
        }

        public void setPlayback_status(String playback_status) {
            this.playback_status = playback_status;
        }

        public PolyvAttachBean getPolyv_attach() {
            return polyv_attach;
        }

        public void setPolyv_attach(PolyvAttachBean polyv_attach) {
            this.polyv_attach = polyv_attach;
        }

        /**
         * reserve_cnt is a String, so summing or comparing counts needs parsing first, because in
         * String order "9" comes after "10".
         */
        public String getReserve_cnt() {
            return reserve_cnt;
        }

        public void setReserve_cnt(String reserve_cnt) {
            this.reserve_cnt = reserve_cnt;
        }

        public String getStarttime_set() {
            return starttime_set;
        }

        public void setStarttime_set(String starttime_set) {
            this.starttime_set = starttime_set;
        }

        public String getStarttime_set_text() {
            return starttime_set_text;
        }

        public void setStarttime_set_text(String starttime_set_text) {
            this.starttime_set_text = starttime_set_text;
        }

        /**
         * Returns 0 if status was never assigned.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        /**
         * vid_duration is a String, and this class attaches no unit to it.
         */
        public String getVid_duration() {
            return vid_duration;
        }

        public void setVid_duration(String vid_duration) {
            this.vid_duration = vid_duration;
        }

        public String getVid_status() {
            return vid_status;
        }

        public void setVid_status(String vid_status) {
            this.vid_status = vid_status;
        }

        public VirtualSetJsonBean getVirtual_set_json() {
            return virtual_set_json;
        }

        public void setVirtual_set_json(VirtualSetJsonBean virtual_set_json) {
            this.virtual_set_json = virtual_set_json;
        }

        public VirtualSetJsonNewBean getVirtual_set_json_new() {
            return virtual_set_json_new;
        }

        /**
         * Replaces only virtual_set_json_new, so virtual_set_json keeps its own value.
         */
        public void setVirtual_set_json_new(VirtualSetJsonNewBean virtual_set_json_new) {
            this.virtual_set_json_new = virtual_set_json_new;
        }

    }
}
