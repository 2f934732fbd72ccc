/*
 * Holds one page of recommended courses: a list of DataBean course entries plus a PagerBean with
 * paging counters. Both nested classes are plain holders with public fields and matching getters
 * and setters, so values can be read or written either way. Nothing is computed, checked or
 * defaulted beyond Java's 0 and null. Field names keep their snake_case form, and the accessors
 * are named after them, so renaming a field also renames the property that any name-based mapper
 * would see.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.AttachJsonBean;
import com.dralano.lib_common.bean.InstructorListBean;

import java.util.List;

public class HomeRecommendCourseListBean {

    /**
     * Null until set, and an empty list and a missing list stay distinct; the getter hands out
     * this same list, so changes made through it show in the bean.
     */
    public List<DataBean> data;
    /**
     * Paging counters for this page, only stored and never compared with the size of data.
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
     * One recommended course. Its fields mirror the course fields of
     * MemberSelectCourseBean.DataBean.OnlineListBean, but the two are separate types, and
     * instructor_list here uses the common-library InstructorListBean rather than the nested one
     * there.
     */
    public static class DataBean {

        /**
         * Attachment data of the common AttachJsonBean type; null when never set.
         */
        public AttachJsonBean attach_json;
        public int full_id;
        public int id;
        public String image;
        /**
         * Int flag, like is_hot and is_latest below; it is stored as given and never turned into a
         * boolean here, so the reader decides what a given value means.
         */
        public int is_have_discount;
        public int is_hot;
        public int is_latest;
        /**
         * Time values come in pairs, a raw form and a _date form, and online_time does the same;
         * each is set on its own and neither is derived from the other.
         */
        public String latest_time;
        public String latest_time_date;
        public String name;
        public String online_time;
        public String online_time_date;
        public int order_id;
        /**
         * Prices are kept as Strings, origin_price and price alike; no arithmetic or formatting
         * happens here, so a caller comparing them must parse them and handle null first.
         */
        public String origin_price;
        public int pay_cnt;
        public String price;
        /**
         * The type code and its display name are separate fields, and nothing keeps them
         * consistent.
         */
        public int squirrel_course_type;
        public String squirrel_course_type_name;
        public String tag_name;
        /**
         * The element type is unspecified (List<?>), so reading entries needs casts; the getter
         * returns this same list reference.
         */
        public List<?> discount_sourse_price_detail;
        /**
         * IDs are kept as Strings, apart from instructor_list; the two lists are not checked to
         * match in length or order.
         */
        public List<String> instructor_ids;
        public List<InstructorListBean> instructor_list;

        public AttachJsonBean getAttach_json() {
            return attach_json;
        }

        public void setAttach_json(AttachJsonBean attach_json) {
            this.attach_json = attach_json;
        }

        public int getFull_id() {
            return full_id;
        }

        public void setFull_id(int full_id) {
            this.full_id = full_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_have_discount() {
            return is_have_discount;
        }

        public void setIs_have_discount(int is_have_discount) {
            this.is_have_discount = is_have_discount;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public int getIs_latest() {
            return is_latest;
        }

        public void setIs_latest(int is_latest) {
            this.is_latest = is_latest;
        }

        public String getLatest_time() {
            return latest_time;
        }

        public void setLatest_time(String latest_time) {
            this.latest_time = latest_time;
        }

        public String getLatest_time_date() {
            return latest_time_date;
        }

        public void setLatest_time_date(String latest_time_date) {
            this.latest_time_date = latest_time_date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public String getOnline_time_date() {
            return online_time_date;
        }

        public void setOnline_time_date(String online_time_date) {
            this.online_time_date = online_time_date;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public int getPay_cnt() {
            return pay_cnt;
        }

        public void setPay_cnt(int pay_cnt) {
            this.pay_cnt = pay_cnt;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSquirrel_course_type() {
            return squirrel_course_type;
        }

        public void setSquirrel_course_type(int squirrel_course_type) {
            this.squirrel_course_type = squirrel_course_type;
        }

        public String getSquirrel_course_type_name() {
            return squirrel_course_type_name;
        }

        public void setSquirrel_course_type_name(String squirrel_course_type_name) {
            this.squirrel_course_type_name = squirrel_course_type_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public List<?> getDiscount_sourse_price_detail() {
            return discount_sourse_price_detail;
        }

        public void setDiscount_sourse_price_detail(List<?> discount_sourse_price_detail) {
            this.discount_sourse_price_detail = discount_sourse_price_detail;
        }

        public List<String> getInstructor_ids() {
            return instructor_ids;
        }

        public void setInstructor_ids(List<String> instructor_ids) {
            this.instructor_ids = instructor_ids;
        }

        public List<InstructorListBean> getInstructor_list() {
            return instructor_list;
        }

        public void setInstructor_list(List<InstructorListBean> instructor_list) {
            this.instructor_list = instructor_list;
        }
    }

    /**
     * Paging state for this response. It is a different type from LearningRecordBean.PagerBean
     * despite having the same fields, so values cannot be assigned from one to the other.
     */
    public static class PagerBean {


        /**
         * current_page : 1
         * page_count : 1
         * page_size : 10
         * result_count : 1
         */

        public int current_page;
        /**
         * Stored as given, not computed. In the sample above, result_count 1 with page_size 10
         * fits in ceil(1/10) = 1 page, which matches page_count 1, but nothing enforces that
         * match.
         */
        public int page_count;
        public int page_size;
        public int result_count;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getResult_count() {
            return result_count;
        }

        public void setResult_count(int result_count) {
            this.result_count = result_count;
        }
    }
}
