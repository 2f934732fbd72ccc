/*
 * Carries the pricing state for a discounted course: status codes, an original price, calculated
 * discount figures, subscriber pricing and a list of CourseListBean entries. It computes nothing
 * itself, since every accessor only returns or assigns one field, and the public fields can also
 * be read or written directly. Four of the fields have initializers, so a newly constructed object
 * starts with those values instead of the Java defaults.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * subscriber_discount_rate and subscriber_price start at -1 and discount_amount at 0, while the
 * other numeric fields take Java's 0 default. The -1 lies outside any non-negative amount, so a
 * test such as subscriber_price >= 0 separates a set value from the initial one.
 */
public class DiscountCoursePriceDetailBean {


    // 0:未登录，1：非会员，2：会员
    public int subscriber_status;
    // 0:未支付，1：已支付，没有subscriber_status和pay_status就隐藏活动区
    public int pay_status;
    // 原价
    public double origin_price;


    // 活动是否展示 1:展示，0不展示
    public int use_cache;
    // 1为使用,0为不使用,显示下列参数,反之不显示
    public int use_details;
    // 具体子节点说明,需要echo数组
    public String cal_detail;
    // 优惠价 (比如原价300,现价200,则优惠价为100,如是计数卡课程,则购买一次须加上年卡原价,但不可与优惠价相加)
    public int cal_discount_price;
    // 优惠后的价格
    public double cal_price;




    // 代表subscriber_price 有值，double型 否则-1
    public double subscriber_discount_rate=-1;
    // 代表subscriber_price 有值，string型,否则是""
    public String subscriber_discount_rate_show="";
    // 代表这里有值,否则是-1
    public double subscriber_price=-1;
    // 会员优惠金额
    public double discount_amount = 0;
    // 已支付金额
    public double paid_money;

    /**
     * Starts as null and is replaced as a whole by setCourse_list. No copy is made, so the object
     * keeps the caller's own list instance.
     */
    public List<CourseListBean> course_list;

    public String getCal_detail() {
        return cal_detail;
    }

    /**
     * Returns an int while origin_price and cal_price are doubles, so arithmetic that mixes them
     * promotes to double; for example, 300.0 - 100 gives 200.0.
     */
    public int getCal_discount_price() {
        return cal_discount_price;
    }

    public double getCal_price() {
        return cal_price;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public double getPaid_money() {
        return paid_money;
    }

    /**
     * Returns 0 for an untouched object, which is the same result as an explicit status of 0;
     * getSubscriber_status behaves the same way.
     */
    public int getPay_status() {
        return pay_status;
    }

    /**
     * Returns -1 until a value has been set, because of the field's initializer;
     * getSubscriber_price behaves the same way.
     */
    public double getSubscriber_discount_rate() {
        return subscriber_discount_rate;
    }

    public String getSubscriber_discount_rate_show() {
        return subscriber_discount_rate_show;
    }

    public double getSubscriber_price() {
        return subscriber_price;
    }

    public int getSubscriber_status() {
        return subscriber_status;
    }

    public int getUse_cache() {
        return use_cache;
    }

    public int getUse_details() {
        return use_details;
    }

    /**
     * cal_detail is kept as a single String exactly as given, and nothing here splits or parses
     * it.
     */
    public void setCal_detail(String cal_detail) {
        this.cal_detail = cal_detail;
    }

    public void setCal_discount_price(int cal_discount_price) {
        this.cal_discount_price = cal_discount_price;
    }

    public void setCal_price(double cal_price) {
        this.cal_price = cal_price;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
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

    /**
     * Overwrites the initial -1 with whatever is passed, including -1 itself, so nothing here
     * records whether the setter was ever called.
     */
    public void setSubscriber_discount_rate(double subscriber_discount_rate) {
        this.subscriber_discount_rate = subscriber_discount_rate;
    }

    public void setSubscriber_discount_rate_show(String subscriber_discount_rate_show) {
        this.subscriber_discount_rate_show = subscriber_discount_rate_show;
    }

    public void setSubscriber_price(double subscriber_price) {
        this.subscriber_price = subscriber_price;
    }

    public void setSubscriber_status(int subscriber_status) {
        this.subscriber_status = subscriber_status;
    }

    public void setUse_cache(int use_cache) {
        this.use_cache = use_cache;
    }

    public void setUse_details(int use_details) {
        this.use_details = use_details;
    }
}
