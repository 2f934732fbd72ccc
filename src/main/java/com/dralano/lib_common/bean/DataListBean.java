/*
 * Describes one entry of the list that DataBean reads from its "data" key, bound by Gson. It nests
 * an AttachJsonBean under attach_json and InstructorListBean items under instructor_list. It also
 * has isShow and currentPosition fields with boolean- and position-style accessors. Every accessor
 * reads or writes its public field directly, with no checks or copies.
 */
package com.dralano.lib_common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; attach_json points to an AttachJsonBean, which also implements Serializable.
 */
public class DataListBean implements Serializable {

    /**
     * These annotations repeat the field names, pinning the JSON keys so the Java fields can be
     * renamed without changing what they read.
     */
    @SerializedName(value = "create_at_date")
    public String create_at_date;
    @SerializedName(value = "icon")
    public String icon;
    @SerializedName(value = "id")
    public int id;
    /**
     * Numeric ids in the JSON array are read as their text, e.g. [7] gives "7".
     */
    public List<String> instructor_ids;
    @SerializedName(value = "is_online")
    public int is_online;
    /**
     * Unannotated fields like this bind to keys spelled exactly as the field name.
     */
    public int full_id;
    public List<InstructorListBean> instructor_list;
    @SerializedName(value = "priority")
    public int priority;

    /**
     * Neither isShow nor currentPosition is transient, so Gson reads them from keys "isShow" and
     * "currentPosition" when present and writes them back out. Absent keys leave false and 0.
     */
    public boolean isShow;
    public int currentPosition;

    /**
     * Bound from a nested JSON object; a string or array under "attach_json" fails to parse as
     * AttachJsonBean.
     */
    public AttachJsonBean attach_json;
    /**
     * Elements arrive as Gson's generic maps, lists, strings or Double values, not typed beans.
     */
    public List<?> discount_sourse_price_detail;
    public int order_id;
    public int is_have_discount;
    public String online_time;
    public String online_time_date;
    /**
     * price and origin_price are text while pay_cnt is an int, so price values need parsing before
     * any arithmetic.
     */
    public String price;
    public String latest_time;
    public String latest_time_date;
    public String origin_price;
    public int is_latest;
    public int is_hot;
    @SerializedName(value = "name")
    public String name;
    public String image;
    public String tag_name;
    public int  pay_cnt;
    public int squirrel_course_type;
    public String squirrel_course_type_name;
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Named isShow() and setShow(), so bean tools see a boolean property "show", while Gson, which
     * uses the field, sees "isShow".
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getLatest_time() {
        return latest_time;
    }

    public String getLatest_time_date() {
        return latest_time_date;
    }

    public int getPay_cnt() {
        return pay_cnt;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getId() {
        return id;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public int getIs_have_discount() {
        return is_have_discount;
    }

    public int getOrder_id() {
        return order_id;
    }

    /**
     * Returns the wildcard list as stored, so the caller must check element types before casting.
     */
    public List<?> getDiscount_sourse_price_detail() {
        return discount_sourse_price_detail;
    }

    /**
     * Null when the entry had no "attach_json" object.
     */
    public AttachJsonBean getAttach_json() {
        return attach_json;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getOnline_time_date() {
        return online_time_date;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getCreate_at_date() {
        return create_at_date;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getInstructor_ids() {
        return instructor_ids;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getFull_id() {
        return full_id;
    }

    public int getSquirrel_course_type() {
        return squirrel_course_type;
    }

    public String getSquirrel_course_type_name() {
        return squirrel_course_type_name;
    }

    /**
     * Hands out the stored list itself, so changes by the caller affect this entry.
     */
    public List<InstructorListBean> getInstructor_list() {
        return instructor_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatest_time(String latest_time) {
        this.latest_time = latest_time;
    }

    public void setLatest_time_date(String latest_time_date) {
        this.latest_time_date = latest_time_date;
    }

    public void setPay_cnt(int pay_cnt) {
        this.pay_cnt = pay_cnt;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public void setIs_have_discount(int is_have_discount) {
        this.is_have_discount = is_have_discount;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Stores the given list reference without copying, as do the other list setters.
     */
    public void setDiscount_sourse_price_detail(List<?> discount_sourse_price_detail) {
        this.discount_sourse_price_detail = discount_sourse_price_detail;
    }

    public void setAttach_json(AttachJsonBean attach_json) {
        this.attach_json = attach_json;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setOnline_time_date(String online_time_date) {
        this.online_time_date = online_time_date;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setCreate_at_date(String create_at_date) {
        this.create_at_date = create_at_date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInstructor_ids(List<String> instructor_ids) {
        this.instructor_ids = instructor_ids;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setFull_id(int full_id) {
        this.full_id = full_id;
    }

    public void setSquirrel_course_type(int squirrel_course_type) {
        this.squirrel_course_type = squirrel_course_type;
    }

    public void setSquirrel_course_type_name(String squirrel_course_type_name) {
        this.squirrel_course_type_name = squirrel_course_type_name;
    }

    public void setInstructor_list(List<InstructorListBean> instructor_list) {
        this.instructor_list = instructor_list;
    }
}
