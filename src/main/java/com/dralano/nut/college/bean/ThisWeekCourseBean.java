/*
 * Groups one week's courses under a heading. week holds the week_str label, and data holds that
 * week's course rows, reusing the row type from OpenAndOfflineCourseBean. Fields are public with
 * getters and setters.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * One week of s/course/weekCourseList: a heading and that week's courses.
 */
public class ThisWeekCourseBean {

    public WeekBean week;
    public List<OpenAndOfflineCourseBean.DataBean> data;

    public WeekBean getWeek() {
        return week;
    }

    public List<OpenAndOfflineCourseBean.DataBean> getData() {
        return data;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    public void setData(List<OpenAndOfflineCourseBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Week heading.
     */
    public static class WeekBean {

        /**
         * Label text shown as it is; nothing here builds it from dates.
         */
        public String week_str;

        public String getWeek_str() {
            return week_str;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }
    }
}
