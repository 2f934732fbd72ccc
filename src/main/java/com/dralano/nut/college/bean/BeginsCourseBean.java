/*
 * Plain data holder for one course entry, covering schedule text, instructor, pricing, status and
 * video fields. Every field is public, and each getter and setter reads or writes it directly with
 * no validation, defaults or conversion. Direct field access and accessor calls therefore see the
 * same values.
 */
package com.dralano.nut.college.bean;

public class BeginsCourseBean {

    /**
     * The time-related values are kept as strings exactly as set; nothing here parses them or
     * checks their format.
     */
    public String date_str;
    public String hour_time;
    public int id;
    public String image;
    public String instructor_avatar;
    public int instructor_id;
    public String instructor_name;
    /**
     * The is_* values are plain ints. No method here limits them to 0 and 1, so any integer is
     * stored as given.
     */
    public int is_latest;
    public int is_online;
    public int is_special;
    public int live_id;
    public String name;
    /**
     * origin_price is an int while price is a double, so comparing or displaying them together
     * needs an explicit conversion.
     */
    public int origin_price;
    public int pay_status;
    public int polyv_status;
    /**
     * polyv_vid and polyv_status are separate fields, and setting one never updates the other.
     */
    public String polyv_vid;
    public double price;
    public int show_status;
    public int squirrel_course_type;
    public String start_time;
    /**
     * status and status_str are independent. setStatus does not refresh status_str, so a caller
     * that changes one must set the other to keep them matching.
     */
    public int status;
    public String status_str;
    public int talk_status;
    public String w;
    public String week_str;

    public String getDate_str() {
        return date_str;
    }

    public String getHour_time() {
        return hour_time;
    }

    /**
     * id defaults to 0 when it is never set, so a value of 0 cannot tell an unset bean from one
     * holding id 0.
     */
    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstructor_avatar() {
        return instructor_avatar;
    }

    public int getInstructor_id() {
        return instructor_id;
    }

    public String getInstructor_name() {
        return instructor_name;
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

    public int getLive_id() {
        return live_id;
    }

    public String getName() {
        return name;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPolyv_status() {
        return polyv_status;
    }

    /**
     * Returns null if no video id was set, so callers reading it must handle null.
     */
    public String getPolyv_vid() {
        return polyv_vid;
    }

    public double getPrice() {
        return price;
    }

    public int getShow_status() {
        return show_status;
    }

    public int getSquirrel_course_type() {
        return squirrel_course_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public int getTalk_status() {
        return talk_status;
    }

    public String getW() {
        return w;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstructor_avatar(String instructor_avatar) {
        this.instructor_avatar = instructor_avatar;
    }

    public void setInstructor_id(int instructor_id) {
        this.instructor_id = instructor_id;
    }

    public void setInstructor_name(String instructor_name) {
        this.instructor_name = instructor_name;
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

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPolyv_status(int polyv_status) {
        this.polyv_status = polyv_status;
    }

    public void setPolyv_vid(String polyv_vid) {
        this.polyv_vid = polyv_vid;
    }

    /**
     * Accepts any double, including negative values or NaN, without checks.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public void setSquirrel_course_type(int squirrel_course_type) {
        this.squirrel_course_type = squirrel_course_type;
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

    public void setTalk_status(int talk_status) {
        this.talk_status = talk_status;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setWeek_str(String week_str) {
        // Like every setter here, it replaces the stored reference, so passing null clears the
        // value.
        this.week_str = week_str;
    }
}
