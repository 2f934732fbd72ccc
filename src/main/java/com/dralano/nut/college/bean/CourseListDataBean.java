/*
 * Groups the lists of CourseListBean and ChapterCourseListBean with type, pay status, tips and a
 * price total for a course listing. It only stores values; no method fills realPayCourseList from
 * course_list or relates any field to another.
 */
package com.dralano.nut.college.bean;

import java.util.List;

public class CourseListDataBean {
    public List<CourseListBean> course_list;

    public DiscountCoursePriceDetailBean getDiscount_course_price_detail() {
        return discount_course_price_detail;
    }

    public void setDiscount_course_price_detail(DiscountCoursePriceDetailBean discount_course_price_detail) {
        this.discount_course_price_detail = discount_course_price_detail;
    }

    public DiscountCoursePriceDetailBean discount_course_price_detail;

    public List<CourseListBean> getRealPayCourseList() {
        return realPayCourseList;
    }

    public void setRealPayCourseList(List<CourseListBean> realPayCourseList) {
        this.realPayCourseList = realPayCourseList;
    }

    /**
     * An independent list. It is not filtered from course_list by anything shown here.
     */
    public List<CourseListBean> realPayCourseList;

    public List<ChapterCourseListBean> getChapter_course_list() {
        return chapter_course_list;
    }

    public void setChapter_course_list(List<ChapterCourseListBean> chapter_course_list) {
        this.chapter_course_list = chapter_course_list;
    }


    public List<ChapterCourseListBean> chapter_course_list;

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

    public int squirrel_course_type;
    public String squirrel_course_type_name;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Defaults to 0 when never set, like the other ints here.
     */
    public int pay_status;


    public int getTotal_single_origin_price() {
        return total_single_origin_price;
    }

    public void setTotal_single_origin_price(int total_single_origin_price) {
        this.total_single_origin_price = total_single_origin_price;
    }

    /**
     * An int, while CourseListBean prices are doubles, so a total such as 99.5 cannot be held
     * exactly.
     */
    public int total_single_origin_price;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Null until set.
     */
    public String tips;



    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }



}
