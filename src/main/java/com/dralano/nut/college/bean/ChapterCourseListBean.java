/*
 * Holds one chapter: its number, name and id, plus the CourseListBean entries listed under it.
 */
package com.dralano.nut.college.bean;

import java.util.List;

public class ChapterCourseListBean {

    public String chapter_name;
    public int chapter_no;
    public int id;
    /**
     * Stays null until set. getCourse_list returns this same list object, so changes made through
     * it show up in the bean.
     */
    public List<CourseListBean> course_list;

    public String getChapter_name() {
        return chapter_name;
    }

    public int getChapter_no() {
        return chapter_no;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public int getId() {
        return id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChapter_no(int chapter_no) {
        this.chapter_no = chapter_no;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public void setId(int id) {
        this.id = id;
    }
}
