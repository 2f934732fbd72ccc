package com.dralano.nut.college.bean;

import java.util.List;

/**
 * Member exclusive courses (s/subscribe/memberSubscribeCourse, s/subscribe/subscribeCourseList
 * show_type=2).
 */
public class MemberSubscribeCourseListBean {

    /**
     * How many more courses the member may still pick.
     */
    public int select_num;
    public List<MemberSelectCourseBean.DataBean.OnlineListBean> data;

    public int getSelect_num() {
        return select_num;
    }

    public List<MemberSelectCourseBean.DataBean.OnlineListBean> getData() {
        return data;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }

    public void setData(List<MemberSelectCourseBean.DataBean.OnlineListBean> data) {
        this.data = data;
    }
}
