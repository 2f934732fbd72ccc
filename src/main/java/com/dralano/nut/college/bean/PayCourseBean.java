/*
 * Holds one page of course records plus paging data, with each record carried by the nested
 * DataBean. The outer class and DataBean are plain value holders: every field is public and
 * mirrored by a getter and setter that read or write it directly, with no checks or conversion.
 * Nothing is computed here, so values are whatever the code that fills the bean put in. Unset int
 * and double fields read as 0 and unset references as null.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.AttachJsonBean;
import com.dralano.lib_common.bean.InstructorListBean;
import com.dralano.lib_common.bean.PagerBean;

import java.util.List;

public class PayCourseBean {

    /**
     * Null until set; getData hands back this same list, so adding to or removing from the
     * returned list changes the bean itself.
     */
    public List<DataBean> data;
    /**
     * Typed by the imported lib_common PagerBean, not by the nested PagerBean classes that other
     * beans in this package declare, so the two are not interchangeable.
     */
    public PagerBean pager;


    public List<DataBean> getData() {
        return data;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * One course entry; static, so it can be created without an outer PayCourseBean instance.
     */
    public static class DataBean {

        public int id;
        public String image;
        /**
         * isNewCourse and is_latest are plain ints with no boolean accessor, so callers compare
         * the number themselves. Code that maps fields by name must use both names exactly as
         * spelled.
         */
        public int isNewCourse;
        public int is_latest;
        public String latest_time;
        public String latest_time_date;
        /**
         * money is kept as a String while price and origin_price are doubles, and nothing here
         * ties them together: setting one never updates the others, and any arithmetic on money
         * needs a parse first.
         */
        public String money;
        public String name;
        public String online_time;
        public String online_time_date;
        public String order_date;
        /**
         * order_id reads 0 when never set, which getOrder_id cannot tell apart from a stored 0.
         */
        public int order_id;
        public double origin_price;
        public int pay_cnt;
        public double price;
        public int squirrel_course_type;
        public String squirrel_course_type_name;
        public String tag_name;
        public AttachJsonBean attach_json;
        /**
         * instructor_ids holds String ids while instructor_list holds InstructorListBean objects;
         * the setters store each list on its own, so nothing keeps the two in step or equal in
         * length.
         */
        public List<String> instructor_ids;
        public List<InstructorListBean> instructor_list;
        /**
         * Both lists are wildcard-typed, so reading an element yields Object and any use needs a
         * cast; the setters accept a list of any element type.
         */
        public List<?> related_lourse;
        public List<?> relevant_info;

        public AttachJsonBean getAttach_json() {
            return attach_json;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<String> getInstructor_ids() {
            return instructor_ids;
        }

        public List<InstructorListBean> getInstructor_list() {
            return instructor_list;
        }

        public int getIsNewCourse() {
            return isNewCourse;
        }

        public int getIs_latest() {
            return is_latest;
        }

        public String getLatest_time() {
            return latest_time;
        }

        public String getLatest_time_date() {
            return latest_time_date;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getOnline_time() {
            return online_time;
        }

        public String getOnline_time_date() {
            return online_time_date;
        }

        public String getOrder_date() {
            return order_date;
        }

        public int getOrder_id() {
            return order_id;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public int getPay_cnt() {
            return pay_cnt;
        }

        public double getPrice() {
            return price;
        }

        public List<?> getRelated_lourse() {
            return related_lourse;
        }

        public List<?> getRelevant_info() {
            return relevant_info;
        }

        public int getSquirrel_course_type() {
            return squirrel_course_type;
        }

        public String getSquirrel_course_type_name() {
            return squirrel_course_type_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setAttach_json(AttachJsonBean attach_json) {
            this.attach_json = attach_json;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInstructor_ids(List<String> instructor_ids) {
            this.instructor_ids = instructor_ids;
        }

        public void setInstructor_list(List<InstructorListBean> instructor_list) {
            this.instructor_list = instructor_list;
        }

        public void setIsNewCourse(int isNewCourse) {
            this.isNewCourse = isNewCourse;
        }

        public void setIs_latest(int is_latest) {
            this.is_latest = is_latest;
        }

        public void setLatest_time(String latest_time) {
            this.latest_time = latest_time;
        }

        public void setLatest_time_date(String latest_time_date) {
            this.latest_time_date = latest_time_date;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public void setOnline_time_date(String online_time_date) {
            this.online_time_date = online_time_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrigin_price(double origin_price) {
            this.origin_price = origin_price;
        }

        public void setPay_cnt(int pay_cnt) {
            this.pay_cnt = pay_cnt;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRelated_lourse(List<?> related_lourse) {
            this.related_lourse = related_lourse;
        }

        public void setRelevant_info(List<?> relevant_info) {
            this.relevant_info = relevant_info;
        }

        public void setSquirrel_course_type(int squirrel_course_type) {
            this.squirrel_course_type = squirrel_course_type;
        }

        public void setSquirrel_course_type_name(String squirrel_course_type_name) {
            this.squirrel_course_type_name = squirrel_course_type_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }


    }
}
