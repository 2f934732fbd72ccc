/*
 * Wraps a list of offline-course records under data, where each DataBean holds one course's name,
 * place, instructor details, sign-up window, sign-up counts and status. Times are kept as the
 * Strings given, so no date parsing or comparison happens here, and the sign-up count and limit
 * are plain ints with no link between them. The outer class is a thin holder whose getter and
 * setter pass the list reference through unchanged.
 */
package com.dralano.nut.college.bean;

import java.util.List;

public class HomeOfflineCourseListBean {

    /**
     * Stays null until it is assigned, so code that iterates it must handle null as well as an
     * empty list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * As a static nested class, each DataBean exists on its own and is reachable from the outer
     * object only through data.
     */
    public static class DataBean {
        /**
         * end_time : 2022-01-06 16:00:00
         * id : 2
         * name : 雅思口词场景训练线下课
         * signup_endtime : 2022-01-06 24:00:00
         * signup_starttime : 2021-07-07 10:00:00
         * singup_cnt : 26
         * singup_cnt_limit : 50
         * start_time : 2022-01-05 16:00:00
         * status : 3
         * status_str : 已结束
         */

        public String address;
        public String area;
        /**
         * The four time fields are raw Strings, so comparing them needs parsing first. Raw String
         * order matches time order only when every value shares one fixed, zero-padded format.
         */
        public String end_time;
        public int id;
        public String instructor;
        /**
         * instructor_info holds a single InstructorInfoBean and instructor_list holds a list of
         * them. The two are filled independently, and nothing here keeps them consistent.
         */
        public InstructorInfoBean instructor_info;
        public List<InstructorInfoBean> instructor_list;
        public String name;
        public String signup_endtime;
        public String signup_starttime;
        /**
         * singup_cnt is not capped by singup_cnt_limit; for example, setSingup_cnt(60) with a
         * limit of 50 is stored as is.
         */
        public int singup_cnt;
        public int singup_cnt_limit;
        public String start_time;
        /**
         * status and status_str are set separately, so nothing here ensures the text matches the
         * code.
         */
        public int status;
        public String status_str;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getInstructor() {
            return instructor;
        }

        public InstructorInfoBean getInstructor_info() {
            return instructor_info;
        }

        public List<InstructorInfoBean> getInstructor_list() {
            return instructor_list;
        }

        public String getName() {
            return name;
        }

        public String getSignup_endtime() {
            return signup_endtime;
        }

        public String getSignup_starttime() {
            return signup_starttime;
        }

        public int getSingup_cnt() {
            return singup_cnt;
        }

        public int getSingup_cnt_limit() {
            return singup_cnt_limit;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstructor(String instructor) {
            this.instructor = instructor;
        }

        public void setInstructor_info(InstructorInfoBean instructor_info) {
            this.instructor_info = instructor_info;
        }

        /**
         * Stores the list reference it is given, so later changes to that list through another
         * reference show up here too.
         */
        public void setInstructor_list(List<InstructorInfoBean> instructor_list) {
            this.instructor_list = instructor_list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSignup_endtime(String signup_endtime) {
            this.signup_endtime = signup_endtime;
        }

        public void setSignup_starttime(String signup_starttime) {
            this.signup_starttime = signup_starttime;
        }

        public void setSingup_cnt(int singup_cnt) {
            this.singup_cnt = singup_cnt;
        }

        /**
         * Takes any int, including 0 or a negative value, without checking it.
         */
        public void setSingup_cnt_limit(int singup_cnt_limit) {
            this.singup_cnt_limit = singup_cnt_limit;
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

    }
}
