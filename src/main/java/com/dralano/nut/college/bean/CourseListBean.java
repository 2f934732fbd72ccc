/*
 * Holds the values for one course list entry, and through getItemType() tells a multi-type adapter
 * from the BaseRecyclerViewAdapterHelper library which row layout to use. Entries whose chapterId
 * is 0 report type 1, and all others report type 0. It implements Serializable, so Java
 * serialization can write the object. Apart from getItemType(), each method only reads or writes
 * one public field.
 */
package com.dralano.nut.college.bean;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Java serialization writes all these non-transient fields. Any object held in
 * squirrel_courseware, squirrel_course_live or tag_list must itself be serializable at runtime, or
 * writing throws NotSerializableException.
 */
public class CourseListBean implements MultiItemEntity, Serializable {

    public int id;
    public String name;
    public String desc;
    public String image;
    public String status;
    /**
     * statusStr and status_str are separate fields with separate accessors. Filling one leaves the
     * other unchanged.
     */
    public String statusStr;
    public String status_str;
    /**
     * Null until set, and the getter hands back the stored list itself.
     */
    public List<String> tag_list;
    public String number;
    public int live_id;
    public int has_pay;
    public int is_latest;
    /**
     * is_special is a String, while is_latest and has_pay are ints, so each needs its own kind of
     * check.
     */
    public String is_special;
    public String polyv_vid;
    public String chapter_name;
    /**
     * chapter_no is unrelated to chapterId, and getItemType() reads only chapterId.
     */
    public int chapter_no;
    public int bitrate;
    public int polyv_status;
    public int pay_status;
    public int show_status;

    public int getTalk_status() {
        return talk_status;
    }

    public void setTalk_status(int talk_status) {
        this.talk_status = talk_status;
    }

    public int talk_status;

    public int getPolyv_status() {
        return polyv_status;
    }

    public void setPolyv_status(int polyv_status) {
        this.polyv_status = polyv_status;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(int chapter_no) {
        this.chapter_no = chapter_no;
    }

    public String getPolyv_vid() {
        return polyv_vid;
    }

    public void setPolyv_vid(String polyv_vid) {
        this.polyv_vid = polyv_vid;
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int is_online;
    public String record_url;
    /**
     * Defaults to 0, so an entry whose chapterId was never set counts as type 1 in getItemType().
     */
    public int chapterId;
    public int squirrel_course_type;


    public List<SquirrelCoursewareBean> getSquirrel_courseware() {
        return squirrel_courseware;
    }

    public void setSquirrel_courseware(List<SquirrelCoursewareBean> squirrel_courseware) {
        this.squirrel_courseware = squirrel_courseware;
    }

    /**
     * Null until set. The stored list is whatever object the setter received.
     */
    public List<SquirrelCoursewareBean> squirrel_courseware;

    public SquirrelCourseLiveBean getSquirrel_course_live() {
        return squirrel_course_live;
    }

    public void setSquirrel_course_live(SquirrelCourseLiveBean squirrel_course_live) {
        this.squirrel_course_live = squirrel_course_live;
    }

    public SquirrelCourseLiveBean squirrel_course_live;


    public int getSquirrel_course_type() {
        return squirrel_course_type;
    }

    public void setSquirrel_course_type(int squirrel_course_type) {
        this.squirrel_course_type = squirrel_course_type;
    }


    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * This is the MultiItemEntity hook a multi-type adapter calls to pick a row layout.
     */
    @Override
    public int getItemType() {
        // Only exactly 0 maps to 1. For example, chapterId 0 returns 1, while 7 or -1 returns 0.
        if (chapterId == 0) {
            return 1;
        }
        return 0;
    }


    public String getRecord_url() {
        return record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }


    public int squirrel_course_id;

    /**
     * new_price, price and origin_price are three independent doubles. None is computed from the
     * others.
     */
    public double new_price;

    public double price;

    public double origin_price;


    public int instructor_id;
    public String instructor_name;
    public String instructor_avatar;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    public int getSquirrel_course_id() {
        return squirrel_course_id;
    }

    public void setSquirrel_course_id(int squirrel_course_id) {
        this.squirrel_course_id = squirrel_course_id;
    }

    public int getInstructor_id() {
        return instructor_id;
    }

    public void setInstructor_id(int instructor_id) {
        this.instructor_id = instructor_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getHas_pay(){
        return has_pay;
    }
    public void setHas_pay(int has_pay){
        this.has_pay = has_pay;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public String getInstructor_name() {
        return instructor_name;
    }

    public void setInstructor_name(String instructor_name) {
        this.instructor_name = instructor_name;
    }

    public String getInstructor_avatar() {
        return instructor_avatar;
    }

    public void setInstructor_avatar(String instructor_avatar) {
        this.instructor_avatar = instructor_avatar;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }


}
