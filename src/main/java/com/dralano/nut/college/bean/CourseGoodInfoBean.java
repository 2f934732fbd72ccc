/*
 * Holds values describing one course item: identifiers, text fields, media, teacher and sharing
 * fields, discount fields and a nested DiscountPriceDetailBean. DiscountPriceDetailBean in turn
 * holds price numbers, subscriber values, a GoodsInfo, a list of CourseListBean, a
 * DiscountInfoBean and a CourseInfoBean, so discount and price data are reached through
 * getDiscount_price_detail() and each object level may be null. Nothing here computes, validates
 * or copies. Each method only reads or writes one field, so no call order is needed. Because the
 * fields are public, code may skip the accessors with the same effect.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * The fields are public and the accessors touch the same storage, so a write through a field is
 * seen by its getter and the reverse. No accessor checks its input, so null or any number is
 * stored as given.
 */
public class CourseGoodInfoBean {

    /**
     * id is a String while product_id is an int. The two are separate values, and neither is
     * derived from the other.
     */
    public String id;
    /**
     * As a primitive this cannot hold null, so a product id that was never set reads as 0, the
     * same as a real 0.
     */
    public int product_id;
    /**
     * Also an int that defaults to 0. No code here gives meaning to particular values.
     */
    public int postermode;
    public String poster_image;
    public String video_url;
    public String video_title;
    /**
     * teacher_id and people_in_charge_id are Strings here, whereas
     * DiscountInfoBean.people_in_charge_id is an int. Comparing them needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on a non-numeric or null string.
     */
    public String teacher_id;
    public String people_in_charge_id;
    public String teacher_name;
    public String teacher_title;
    public String teacher_photo;
    /**
     * teacher_introduce and teacher_intro are two independent fields with their own accessors.
     * Setting one leaves the other unchanged, so a reader must pick the one its caller fills.
     */
    public String teacher_introduce;
    /**
     * An int that defaults to 0 when unset. No branch in this class reads it.
     */
    public int course_detail_type;
    public String share_title;
    public String share_image;
    public String share_detail;
    public String course_name;
    public String name;
    public String course_desc;
    public String effect_desc;
    public String feature_desc;
    public String target_desc;
    /**
     * discount_wechat_code_url, discount_wechat_code_newurl and discountwechatcodeurlnew are three
     * separate fields. Writing any one of them never updates the others.
     */
    public String discount_wechat_code_url;
    public String discount_wechat_code_newurl;
    public String discount_image;
    public String squirrel_course_id;
    public String squirrel_course_theme_id;
    public String squirrel_course_package_id;
    public String copyright;
    public String course_detail_img;
    public String class_table;
    public String course_detail;
    public String course_detail_cut;
    public String discountwechatcodeurlnew;
    /**
     * This String discount_type is unrelated to the discount_type inside DiscountInfoBean. The two
     * are stored apart and can differ.
     */
    public String discount_type;
    public String add_time;
    public String discount_desc;
    public String purchase_summary;
    public String purchase_benefits;
    /**
     * Null until set. The stored list is whatever object the setter received, not a copy.
     */
    public List<String> banner_list;
    public String teacher_intro;
    /**
     * An int that defaults to 0 when never set.
     */
    public int video_position;

    /**
     * This getter appears before its field is declared. Java allows members in any order, so this
     * has no effect on behavior.
     */
    public String getVideo_poster() {
        return video_poster;
    }

    public void setVideo_poster(String video_poster) {
        this.video_poster = video_poster;
    }

    /**
     * Kept apart from poster_image, and neither field falls back to the other when null.
     */
    public String video_poster;

    public int product_type;
    /**
     * Null until set. Any chain such as getDiscount_price_detail().getCal_price() throws
     * NullPointerException when this was never filled.
     */
    public DiscountPriceDetailBean discount_price_detail;

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }


    public String getPoster_image() {
        return poster_image;
    }

    public void setPoster_image(String poster_image) {
        this.poster_image = poster_image;
    }

    public String getPurchase_summary() {
        return purchase_summary;
    }

    public void setPurchase_summary(String purchase_summary) {
        this.purchase_summary = purchase_summary;
    }

    public String getPurchase_benefits() {
        return purchase_benefits;
    }

    public void setPurchase_benefits(String purchase_benefits) {
        this.purchase_benefits = purchase_benefits;
    }

    /**
     * Returns the held list object itself, so adding to or clearing the result changes this bean's
     * list.
     */
    public List<String> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<String> banner_list) {
        this.banner_list = banner_list;
    }

    public String getDiscount_desc() {
        return discount_desc;
    }

    public void setDiscount_desc(String discount_desc) {
        this.discount_desc = discount_desc;
    }

    /**
     * Returns the nested object itself, not a copy, so changing its fields changes what this bean
     * holds.
     */
    public DiscountPriceDetailBean getDiscount_price_detail() {
        return discount_price_detail;
    }

    public void setDiscount_price_detail(DiscountPriceDetailBean discount_price_detail) {
        this.discount_price_detail = discount_price_detail;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getPostermode() {
        return postermode;
    }

    public void setPostermode(int postermode) {
        this.postermode = postermode;
    }


    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }


    public String getPeople_in_charge_id() {
        return people_in_charge_id;
    }

    public void setPeople_in_charge_id(String people_in_charge_id) {
        this.people_in_charge_id = people_in_charge_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public void setTeacher_title(String teacher_title) {
        this.teacher_title = teacher_title;
    }

    public String getTeacher_photo() {
        return teacher_photo;
    }

    public void setTeacher_photo(String teacher_photo) {
        this.teacher_photo = teacher_photo;
    }


    public String getTeacher_introduce() {
        return teacher_introduce;
    }

    public void setTeacher_introduce(String teacher_introduce) {
        this.teacher_introduce = teacher_introduce;
    }

    public int getCourse_detail_type() {
        return course_detail_type;
    }

    public void setCourse_detail_type(int course_detail_type) {
        this.course_detail_type = course_detail_type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_detail() {
        return share_detail;
    }

    public void setShare_detail(String share_detail) {
        this.share_detail = share_detail;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public void setCourse_desc(String course_desc) {
        this.course_desc = course_desc;
    }

    public String getEffect_desc() {
        return effect_desc;
    }

    public void setEffect_desc(String effect_desc) {
        this.effect_desc = effect_desc;
    }

    public String getFeature_desc() {
        return feature_desc;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public String getTarget_desc() {
        return target_desc;
    }

    public void setTarget_desc(String target_desc) {
        this.target_desc = target_desc;
    }

    public String getDiscount_wechat_code_url() {
        return discount_wechat_code_url;
    }

    public void setDiscount_wechat_code_url(String discount_wechat_code_url) {
        this.discount_wechat_code_url = discount_wechat_code_url;
    }

    public String getDiscount_wechat_code_newurl() {
        return discount_wechat_code_newurl;
    }

    public void setDiscount_wechat_code_newurl(String discount_wechat_code_newurl) {
        this.discount_wechat_code_newurl = discount_wechat_code_newurl;
    }

    public String getDiscount_image() {
        return discount_image;
    }

    public void setDiscount_image(String discount_image) {
        this.discount_image = discount_image;
    }

    public String getSquirrel_course_id() {
        return squirrel_course_id;
    }

    public void setSquirrel_course_id(String squirrel_course_id) {
        this.squirrel_course_id = squirrel_course_id;
    }

    public String getSquirrel_course_theme_id() {
        return squirrel_course_theme_id;
    }

    public void setSquirrel_course_theme_id(String squirrel_course_theme_id) {
        this.squirrel_course_theme_id = squirrel_course_theme_id;
    }

    public String getSquirrel_course_package_id() {
        return squirrel_course_package_id;
    }

    public void setSquirrel_course_package_id(String squirrel_course_package_id) {
        this.squirrel_course_package_id = squirrel_course_package_id;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCourse_detail_img() {
        return course_detail_img;
    }

    public void setCourse_detail_img(String course_detail_img) {
        this.course_detail_img = course_detail_img;
    }

    public String getClass_table() {
        return class_table;
    }

    public void setClass_table(String class_table) {
        this.class_table = class_table;
    }

    public String getCourse_detail() {
        return course_detail;
    }

    public void setCourse_detail(String course_detail) {
        this.course_detail = course_detail;
    }

    public String getCourse_detail_cut() {
        return course_detail_cut;
    }

    public void setCourse_detail_cut(String course_detail_cut) {
        this.course_detail_cut = course_detail_cut;
    }

    public String getDiscountwechatcodeurlnew() {
        return discountwechatcodeurlnew;
    }

    public void setDiscountwechatcodeurlnew(String discountwechatcodeurlnew) {
        this.discountwechatcodeurlnew = discountwechatcodeurlnew;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    /**
     * A static nested class that keeps no link to a CourseGoodInfoBean. It can be built on its own
     * with new CourseGoodInfoBean.DiscountPriceDetailBean().
     */
    public static class DiscountPriceDetailBean {

        /**
         * origin_price and cal_price are doubles that default to 0.0. As binary floating point,
         * 0.1 + 0.2 yields 0.30000000000000004, so money comparisons need a tolerance or rounding.
         */
        public double origin_price;
        public double cal_price;
        /**
         * use_details, use_cache and pay_status are plain ints that default to 0. Nothing in this
         * class gives meaning to their values.
         */
        public int use_details;
        public int use_cache;
        public int pay_status;
        /**
         * Both nested objects are null until set, so callers must check before reading their
         * fields.
         */
        public DiscountInfoBean discount_info;
        public CourseInfoBean course_info;

        public double getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(double paid_money) {
            this.paid_money = paid_money;
        }

        /**
         * Declared after its accessors. Like every double here without an initializer, it starts
         * at 0.0.
         */
        public double paid_money;

        public double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        /**
         * Stored, never computed. With origin_price 100 and cal_price 80, this still reads 0.0
         * unless a setter stores 20.
         */
        public double discount_amount;
        public GoodsInfo getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfo goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * Null until set, with the same caution as the other nested objects.
         */
        public GoodsInfo goods_info;
        /**
         * Uses the same CourseListBean type that CourseListDataBean lists. The getter returns this
         * list object directly.
         */
        public List<CourseListBean> course_list;

        public double getSubscriber_discount_rate() {
            return subscriber_discount_rate;
        }

        public void setSubscriber_discount_rate(double subscriber_discount_rate) {
            this.subscriber_discount_rate = subscriber_discount_rate;
        }

        /**
         * Starts at -1, not the 0.0 the other doubles start at. A value of -1 therefore means the
         * setter was never called or was called with -1, and a check for an unset rate must test
         * for -1 rather than 0.
         */
        public double subscriber_discount_rate = -1;

        public String getSubscriber_discount_rate_show() {
            return subscriber_discount_rate_show;
        }

        public void setSubscriber_discount_rate_show(String subscriber_discount_rate_show) {
            this.subscriber_discount_rate_show = subscriber_discount_rate_show;
        }

        /**
         * Starts as an empty string rather than null, so the getter returns "" until a setter
         * stores something else. The setter may still store null.
         */
        public String subscriber_discount_rate_show = "";

        public double getSubscriber_price() {
            return subscriber_price;
        }

        public void setSubscriber_price(double subscriber_price) {
            this.subscriber_price = subscriber_price;
        }

        /**
         * Like subscriber_discount_rate, this starts at -1. A price of 0 is a distinct value that
         * can only appear after a setter stores it.
         */
        public double subscriber_price = -1;

        public double getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(double origin_price) {
            this.origin_price = origin_price;
        }

        public double getCal_price() {
            return cal_price;
        }

        public void setCal_price(double cal_price) {
            this.cal_price = cal_price;
        }

        public int getUse_details() {
            return use_details;
        }

        public void setUse_details(int use_details) {
            this.use_details = use_details;
        }

        public int getUse_cache() {
            return use_cache;
        }

        public void setUse_cache(int use_cache) {
            this.use_cache = use_cache;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public DiscountInfoBean getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(DiscountInfoBean discount_info) {
            this.discount_info = discount_info;
        }

        public CourseInfoBean getCourse_info() {
            return course_info;
        }

        public void setCourse_info(CourseInfoBean course_info) {
            this.course_info = course_info;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        public int getSubscriber_status() {
            return subscriber_status;
        }

        public void setSubscriber_status(int subscriber_status) {
            this.subscriber_status = subscriber_status;
        }

        /**
         * Defaults to 0, unlike the -1 defaults of the other subscriber values just above.
         */
        public int subscriber_status;

        /**
         * Another static nested class, usable without an outer instance.
         */
        public static class DiscountInfoBean {

            public String name;
            public String discount_detail_type;
            /**
             * price is a String here, while CourseInfoBean.price is a double. Arithmetic on it
             * needs Double.parseDouble, which throws NumberFormatException on bad text and
             * NullPointerException on null.
             */
            public String price;
            public int status;
            /**
             * start_time and end_time are unparsed Strings. Comparing them with compareTo orders
             * them as text, which matches time order only for fixed-width formats.
             */
            public String start_time;
            public String end_time;
            public String discount_detail_type_text;
            public String discount_type;
            public String id;
            /**
             * required_number and purchased_number are stored separately, and nothing here
             * compares or updates one from the other.
             */
            public int required_number;
            /**
             * An int here, while the outer class holds people_in_charge_id as a String.
             */
            public int people_in_charge_id;
            public int purchased_number;
            public int other_status;
            /**
             * discount_detail_id is a String field separate from id. Setting one never sets the
             * other.
             */
            public String discount_detail_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscount_detail_type() {
                return discount_detail_type;
            }

            public void setDiscount_detail_type(String discount_detail_type) {
                this.discount_detail_type = discount_detail_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getDiscount_detail_type_text() {
                return discount_detail_type_text;
            }

            public void setDiscount_detail_type_text(String discount_detail_type_text) {
                this.discount_detail_type_text = discount_detail_type_text;
            }

            public String getDiscount_type() {
                return discount_type;
            }

            public void setDiscount_type(String discount_type) {
                this.discount_type = discount_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getRequired_number() {
                return required_number;
            }

            public void setRequired_number(int required_number) {
                this.required_number = required_number;
            }

            public int getPurchased_number() {
                return purchased_number;
            }

            public void setPurchased_number(int purchased_number) {
                this.purchased_number = purchased_number;
            }

            public String getDiscount_detail_id() {
                return discount_detail_id;
            }

            public void setDiscount_detail_id(String discount_detail_id) {
                this.discount_detail_id = discount_detail_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getPeople_in_charge_id() {
                return people_in_charge_id;
            }

            public void setPeople_in_charge_id(int people_in_charge_id) {
                this.people_in_charge_id = people_in_charge_id;
            }

            public int getOther_status() {
                return other_status;
            }

            public void setOther_status(int other_status) {
                this.other_status = other_status;
            }
        }

        /**
         * A static nested class holding one course's values. It has no link to the CourseListBean
         * entries in course_list.
         */
        public static class CourseInfoBean {

            public int course_type;
            public String name;
            public String id;
            public String course_type_name;
            /**
             * payed_cnt is a String, so counting or sorting by it needs a numeric parse first.
             */
            public String payed_cnt;
            /**
             * has_pay, is_latest and is_hot are ints, not booleans, so checks must compare against
             * a number.
             */
            public int has_pay;
            /**
             * origin_price and price are doubles that default to 0.0. No discount is derived from
             * them here.
             */
            public double origin_price;
            public double price;
            public String area_name;
            public int is_latest;
            public int is_hot;

            public int getCourse_type() {
                return course_type;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourse_type_name() {
                return course_type_name;
            }

            public void setCourse_type_name(String course_type_name) {
                this.course_type_name = course_type_name;
            }

            public String getPayed_cnt() {
                return payed_cnt;
            }

            public void setPayed_cnt(String payed_cnt) {
                this.payed_cnt = payed_cnt;
            }

            public int getHas_pay() {
                return has_pay;
            }

            public void setHas_pay(int has_pay) {
                this.has_pay = has_pay;
            }

            public double getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(double origin_price) {
                this.origin_price = origin_price;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public int getIs_latest() {
                return is_latest;
            }

            public void setIs_latest(int is_latest) {
                this.is_latest = is_latest;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }
        }

    }

    /**
     * These accessors follow the nested classes. Their position in the file does not matter.
     */
    public int getVideo_position() {
        return video_position;
    }

    public void setVideo_position(int video_position) {
        this.video_position = video_position;
    }

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }


}
