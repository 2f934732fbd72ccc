/*
 * Models one decoded server response as a single flat object that Gson fills from JSON. It carries
 * the envelope values code and message, a page of DataListBean entries under "data" with its
 * PagerBean, and many top-level detail values beside them. Five fields carry @SerializedName, and
 * the rest bind to keys spelled exactly like the field names. Each getter and setter only reads or
 * writes its public field, so code using either route sees the same value. No method validates,
 * copies or derives anything.
 */
package com.dralano.lib_common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a filled response be written and read with Java object serialization, which
 * also walks the nested beans and lists it references.
 */
public class DataBean implements Serializable {

    /**
     * Unannotated fields bind to JSON keys spelled exactly like the field, so course_outline reads
     * "course_outline"; renaming such a field silently stops it from being filled.
     */
    public String course_outline;
    /**
     * An int field whose key is absent keeps Java's default 0, and Gson also leaves a primitive at
     * 0 for a JSON null, so 0 cannot tell a missing value from a sent zero.
     */
    public int bind_time;
    public int is_hot;
    public String cover_image;
    /**
     * The annotation repeats the field name, which pins the key "code" so the Java field can be
     * renamed without changing the JSON it reads.
     */
    @SerializedName("code")
    public int code;
    public String area_name;
    /**
     * Kept as text while total_paycnt and virtual_paycnt are ints, so callers must parse payed_cnt
     * before doing arithmetic with it.
     */
    public String payed_cnt;
    public String name;
    public String share_image;
    public int squirrel_courseware_status;
    public int user_id;
    public int has_discount;
    public String device_id;
    public String area;
    /**
     * This is a camel-case key, unlike its snake_case neighbours, so the JSON must send
     * "reservationNum" with this exact casing.
     */
    public int reservationNum;
    public int polyv_status;
    public String polyv_vid;
    public int reservationStatus;
    /**
     * status_str and statusStr below are two separate fields bound to two keys; a response that
     * sends only one leaves the other null.
     */
    public String status_str;
    public int is_online;
    public String start_time;
    public int total_paycnt;
    public String cover_image_v2;
    @SerializedName("id")
    public int id;
    public String record_url;
    public int record_duration;
    public int record_start_time;
    public String end_time;
    public int is_special;
    public int is_latest;
    public int device_type;
    public int introducer_id;
    public int pay_status;
    public int squirrel_course_type;
    public int record_status;
    /**
     * Key matching is case-sensitive, so this binds only to "instructor_Info" with the capital I,
     * not to "instructor_info".
     */
    public InstructorListBean instructor_Info;
    public String feature_desc;
    public int status;
    public String statusStr;
    public String video;
    public String effect_desc;
    public String image;
    public int virtual_paycnt;
    public String target_desc;
    public int instructor_id;
    public int show_status;
    /**
     * Reads either "message" or "msg". If a response carries both, the one appearing later
     * overwrites the earlier, and serialization always writes "message".
     */
    @SerializedName(value="message", alternate = {"msg"})
    public String message;
    public String title;
    public String desc;

    /**
     * Bound to the "data" key, so the Java name datas never appears in the JSON. When the key is
     * absent or null the list stays null, not empty.
     */
    @SerializedName("data")
    public List<DataListBean> datas;
    /**
     * Filled from the nested "pager" object; null when the response has no pager.
     */
    @SerializedName("pager")
    public PagerBean pager;
    /**
     * Wildcard lists carry no element type, so Gson fills them with its generic values rather than
     * beans: JSON objects become maps and numbers become Double.
     */
    public List<?> bonus_json;
    public List<?> h5_share_json;
    public List<?> related_course;
    public List<?> mp_share_json;
    /**
     * Unlike the wildcard lists above, this list is typed, so each JSON element is bound as an
     * InstructorListBean.
     */
    public List<InstructorListBean> instructor_list;
    /**
     * String elements accept numeric JSON too: an array [3, 5] comes back as "3" and "5".
     */
    public List<String> instructor_ids;

    public String nickname;
    /**
     * Prices are held as text exactly as sent; nothing here converts or compares them.
     */
    public String price;
    public String squirrel_course_type_name;
    public String origin_price;

    public String unionid;
    public String device_name;

    /**
     * Getters return the field itself. List getters hand out the same List instance, so a caller
     * that changes it changes this object's contents.
     */
    public String getArea() {
        return area;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getBind_time() {
        return bind_time;
    }

    public List<?> getBonus_json() {
        return bonus_json;
    }

    public int getCode() {
        return code;
    }

    public String getCourse_outline() {
        return course_outline;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCover_image_v2() {
        return cover_image_v2;
    }

    /**
     * Returns null when "data" was missing, so callers must check before iterating.
     */
    public List<DataListBean> getDatas() {
        return datas;
    }

    /**
     * Returns the same field whichever of "message" or "msg" the response used.
     */
    public String getMessage() {
        return message;
    }

    public String getDesc() {
        return desc;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getEffect_desc() {
        return effect_desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFeature_desc() {
        return feature_desc;
    }

    public int getHas_discount() {
        return has_discount;
    }

    public String getName() {
        return name;
    }

    public List<?> getH5_share_json() {
        return h5_share_json;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getInstructor_id() {
        return instructor_id;
    }

    /**
     * Returns the nested object bound from "instructor_Info", or null when that key is absent.
     */
    public InstructorListBean getInstructor_Info() {
        return instructor_Info;
    }

    public List<InstructorListBean> getInstructor_list() {
        return instructor_list;
    }

    public int getIntroducer_id() {
        return introducer_id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_special() {
        return is_special;
    }

    public List<?> getMp_share_json() {
        return mp_share_json;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPayed_cnt() {
        return payed_cnt;
    }

    /**
     * Null unless the response contained a "pager" object.
     */
    public PagerBean getPager() {
        return pager;
    }

    public int getPolyv_status() {
        return polyv_status;
    }

    public String getPolyv_vid() {
        return polyv_vid;
    }

    public int getRecord_duration() {
        return record_duration;
    }

    public int getRecord_start_time() {
        return record_start_time;
    }

    public int getRecord_status() {
        return record_status;
    }

    public String getRecord_url() {
        return record_url;
    }

    public List<?> getRelated_course() {
        return related_course;
    }

    public int getReservationNum() {
        return reservationNum;
    }

    public int getReservationStatus() {
        return reservationStatus;
    }

    public String getShare_image() {
        return share_image;
    }

    public int getShow_status() {
        return show_status;
    }

    public int getSquirrel_course_type() {
        return squirrel_course_type;
    }

    public int getSquirrel_courseware_status() {
        return squirrel_courseware_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Two distinct getters exist for status_str and statusStr; each returns only its own field.
     */
    public String getStatus_str() {
        return status_str;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTarget_desc() {
        return target_desc;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_paycnt() {
        return total_paycnt;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVideo() {
        return video;
    }

    public int getVirtual_paycnt() {
        return virtual_paycnt;
    }

    public String getNickname() {
        return this.nickname;
    }

    public List<String> getInstructor_ids() {
        return instructor_ids;
    }

    public String getPrice() {
        return price;
    }

    public String getSquirrel_course_type_name() {
        return squirrel_course_type_name;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    /**
     * Setters assign without checks, so a null or out-of-range value is stored as given.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBind_time(int bind_time) {
        this.bind_time = bind_time;
    }

    public void setBonus_json(List<?> bonus_json) {
        this.bonus_json = bonus_json;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourse_outline(String course_outline) {
        this.course_outline = course_outline;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setCover_image_v2(String cover_image_v2) {
        this.cover_image_v2 = cover_image_v2;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits by the caller show through
     * getDatas.
     */
    public void setDatas(List<DataListBean> datas) {
        this.datas = datas;
    }

    /**
     * Sets the field that serializes as "message"; "msg" is only accepted when reading.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setEffect_desc(String effect_desc) {
        this.effect_desc = effect_desc;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public void setHas_discount(int has_discount) {
        this.has_discount = has_discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setH5_share_json(List<?> h5_share_json) {
        this.h5_share_json = h5_share_json;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstructor_id(int instructor_id) {
        this.instructor_id = instructor_id;
    }

    public void setInstructor_Info(InstructorListBean instructor_Info) {
        this.instructor_Info = instructor_Info;
    }

    public void setInstructor_list(List<InstructorListBean> instructor_list) {
        this.instructor_list = instructor_list;
    }

    public void setIntroducer_id(int introducer_id) {
        this.introducer_id = introducer_id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public void setMp_share_json(List<?> mp_share_json) {
        this.mp_share_json = mp_share_json;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPayed_cnt(String payed_cnt) {
        this.payed_cnt = payed_cnt;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public void setPolyv_status(int polyv_status) {
        this.polyv_status = polyv_status;
    }

    public void setPolyv_vid(String polyv_vid) {
        this.polyv_vid = polyv_vid;
    }

    public void setRecord_duration(int record_duration) {
        this.record_duration = record_duration;
    }

    public void setRecord_start_time(int record_start_time) {
        this.record_start_time = record_start_time;
    }

    public void setRecord_status(int record_status) {
        this.record_status = record_status;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public void setRelated_course(List<?> related_course) {
        this.related_course = related_course;
    }

    public void setReservationNum(int reservationNum) {
        this.reservationNum = reservationNum;
    }

    public void setReservationStatus(int reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public void setSquirrel_course_type(int squirrel_course_type) {
        this.squirrel_course_type = squirrel_course_type;
    }

    public void setSquirrel_courseware_status(int squirrel_courseware_status) {
        this.squirrel_courseware_status = squirrel_courseware_status;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTarget_desc(String target_desc) {
        this.target_desc = target_desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_paycnt(int total_paycnt) {
        this.total_paycnt = total_paycnt;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVirtual_paycnt(int virtual_paycnt) {
        this.virtual_paycnt = virtual_paycnt;
    }

    public void setNickname(String nickname){
        this.nickname = nickname;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public void setSquirrel_course_type_name(String squirrel_course_type_name){
        this.squirrel_course_type_name = squirrel_course_type_name;
    }

    public void setOrigin_price(String origin_price){
        this.origin_price = origin_price;
    }


    /**
     * Stores the given list reference as is, like the other list setters.
     */
    public void setInstructor_ids(List<String> instructor_ids) {
        this.instructor_ids = instructor_ids;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

}
