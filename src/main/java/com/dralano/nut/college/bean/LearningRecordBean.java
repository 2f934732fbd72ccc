/*
 * Holds one page of a learning-record listing: a list of DataBean entries and a PagerBean with
 * paging counters. Every nested field is public and has a plain getter and setter. Nothing is
 * derived, checked or defaulted, so numbers are 0 and references null until set. The shape matches
 * HomeRecommendCourseListBean, but the nested types belong to this class, so beans from the two
 * cannot be mixed.
 */
package com.dralano.nut.college.bean;

import java.util.List;

public class LearningRecordBean {

    public PagerBean pager;
    /**
     * Null until set; the getter returns this same list, so changes made through it show in the
     * bean.
     */
    public List<DataBean> data;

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
     * One record entry. Several values appear twice, as a raw value and a ready String:
     * course_duration with course_duration_format, position with position_format, and course_type
     * with course_type_name. Each of these pairs is set separately, and no conversion keeps the
     * two sides in step.
     */
    public static class DataBean {

        public int course_duration;
        public String course_duration_format;
        /**
         * Several ids sit side by side (course_id, package_id, theme_id, member_id and the entry's
         * own id); any of them reads 0 when unset, because int fields default to 0.
         */
        public int course_id;
        public int course_type;
        public String course_type_name;
        public String create_at_date;
        public int id;
        public String image;
        /**
         * Instructor data of type InstructorInfoBean; null when never set.
         */
        public InstructorInfoBean instructor_info;
        public int member_id;
        public String name;
        public int package_id;
        /**
         * Stored as given; this class never checks it against course_duration.
         */
        public int position;
        public String position_format;
        public String single_name;
        public int theme_id;

        public int getCourse_duration() {
            return course_duration;
        }

        public String getCourse_duration_format() {
            return course_duration_format;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_type() {
            return course_type;
        }

        public String getCourse_type_name() {
            return course_type_name;
        }

        public String getCreate_at_date() {
            return create_at_date;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public InstructorInfoBean getInstructor_info() {
            return instructor_info;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public int getPackage_id() {
            return package_id;
        }

        public int getPosition() {
            return position;
        }

        public String getPosition_format() {
            return position_format;
        }

        public String getSingle_name() {
            return single_name;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public void setCourse_duration(int course_duration) {
            this.course_duration = course_duration;
        }

        public void setCourse_duration_format(String course_duration_format) {
            this.course_duration_format = course_duration_format;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public void setCourse_type_name(String course_type_name) {
            this.course_type_name = course_type_name;
        }

        public void setCreate_at_date(String create_at_date) {
            this.create_at_date = create_at_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInstructor_info(InstructorInfoBean instructor_info) {
            this.instructor_info = instructor_info;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPosition_format(String position_format) {
            this.position_format = position_format;
        }

        public void setSingle_name(String single_name) {
            this.single_name = single_name;
        }

        public void setTheme_id(int theme_id) {
            this.theme_id = theme_id;
        }
    }

    /**
     * Paging counters. This is a separate type from HomeRecommendCourseListBean.PagerBean despite
     * having the same fields.
     */
    public static class PagerBean {
        /**
         * current_page : 1
         * page_count : 1
         * page_size : 20
         * result_count : 7
         */

        public int current_page;
        /**
         * Stored, not computed. In the sample above, result_count 7 with page_size 20 fits in
         * ceil(7/20) = 1 page, which matches page_count 1, but the class does not enforce that.
         */
        public int page_count;
        public int page_size;
        public int result_count;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getResult_count() {
            return result_count;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setResult_count(int result_count) {
            this.result_count = result_count;
        }
    }
}
