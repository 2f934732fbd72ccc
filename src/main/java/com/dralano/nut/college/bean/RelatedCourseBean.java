/*
 * Describes a course entry with an optional nested price breakdown, and all three classes declared
 * here implement Serializable. The outer bean keeps display data and its top-level prices as
 * Strings, while DiscountSoursePriceDetailBean holds numeric price figures and CourseInfoBean
 * holds the course's own id, name and prices. Getters and setters only read and write fields and
 * no value is derived from another, so the outer price and the detail's cal_price can disagree if
 * set that way.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.AttachJsonBean;
import com.dralano.lib_common.bean.InstructorListBean;

import java.io.Serializable;
import java.util.List;

public class RelatedCourseBean implements Serializable {

    public int id;
    public String image;
    /**
     * is_have_discount, is_hot and is_latest are ints rather than booleans; an unset value reads
     * as 0.
     */
    public int is_have_discount;
    public int is_hot;
    public int is_latest;
    public String latest_time;
    public String latest_time_date;
    public String name;
    public String online_time;
    public String online_time_date;
    public int order_id;
    /**
     * origin_price and price are Strings here, unlike the double fields of the same names in the
     * nested detail and CourseInfoBean, so arithmetic needs a parse such as
     * Double.parseDouble("19.9"); a null string makes that call throw NullPointerException and a
     * non-numeric one NumberFormatException.
     */
    public String origin_price;
    public int pay_cnt;
    public String price;
    public String tag_name;
    public int squirrel_course_type;
    public String squirrel_course_type_name;
    /**
     * full_id is its own int with no link to id in this code.
     */
    public int full_id;
    public AttachJsonBean attach_json;
    public List<String> instructor_ids;
    public List<InstructorListBean> instructor_list;
    /**
     * Null until set, and the getter returns it as is, so callers check for null before reading
     * cal_price or course_info.
     */
    public DiscountSoursePriceDetailBean discount_sourse_price_detail;

    public AttachJsonBean getAttach_json() {
        return attach_json;
    }

    public DiscountSoursePriceDetailBean getDiscount_sourse_price_detail() {
        return discount_sourse_price_detail;
    }

    public int getFull_id() {
        return full_id;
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

    public int getIs_have_discount() {
        return is_have_discount;
    }

    public int getIs_hot() {
        return is_hot;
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

    public String getName() {
        return name;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getOnline_time_date() {
        return online_time_date;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public int getPay_cnt() {
        return pay_cnt;
    }

    public String getPrice() {
        return price;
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

    public void setDiscount_sourse_price_detail(DiscountSoursePriceDetailBean discount_sourse_price_detail) {
        this.discount_sourse_price_detail = discount_sourse_price_detail;
    }

    public void setFull_id(int full_id) {
        this.full_id = full_id;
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

    public void setIs_have_discount(int is_have_discount) {
        this.is_have_discount = is_have_discount;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setOnline_time_date(String online_time_date) {
        this.online_time_date = online_time_date;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setPay_cnt(int pay_cnt) {
        this.pay_cnt = pay_cnt;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Static nested price breakdown; it needs no outer instance and implements Serializable on its
     * own.
     */
    public static class DiscountSoursePriceDetailBean implements Serializable {

        /**
         * cal_price, origin_price and paid_money are independent doubles; none is computed from
         * the others here.
         */
        public double cal_price;
        public CourseInfoBean course_info;
        public double origin_price;
        public double paid_money;
        /**
         * pay_status, use_cache and use_details are raw int codes with no mapping in this class.
         */
        public int pay_status;
        public int use_cache;
        public int use_details;
        /**
         * Like course_info, course_list is null until its setter is called.
         */
        public List<CourseListBean> course_list;

        public double getCal_price() {
            return cal_price;
        }

        public CourseInfoBean getCourse_info() {
            return course_info;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public double getPaid_money() {
            return paid_money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getUse_cache() {
            return use_cache;
        }

        public int getUse_details() {
            return use_details;
        }

        public void setCal_price(double cal_price) {
            this.cal_price = cal_price;
        }

        public void setCourse_info(CourseInfoBean course_info) {
            this.course_info = course_info;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        public void setOrigin_price(double origin_price) {
            this.origin_price = origin_price;
        }

        public void setPaid_money(double paid_money) {
            this.paid_money = paid_money;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setUse_cache(int use_cache) {
            this.use_cache = use_cache;
        }

        public void setUse_details(int use_details) {
            this.use_details = use_details;
        }

        /**
         * CourseInfoBean keeps id as a String although the outer bean's id is an int, so matching
         * the two needs a conversion such as String.valueOf(id).
         */
        public static class CourseInfoBean implements Serializable {

            public String id;
            public String name;
            public int course_type;
            public double price;
            public double origin_price;
            /**
             * has_pay is an int flag read through getHas_pay; it reads 0 when unset.
             */
            public int has_pay;

            public int getCourse_type() {
                return course_type;
            }

            public int getHas_pay() {
                return has_pay;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getOrigin_price() {
                return origin_price;
            }

            public double getPrice() {
                return price;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public void setHas_pay(int has_pay) {
                this.has_pay = has_pay;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrigin_price(double origin_price) {
                this.origin_price = origin_price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
