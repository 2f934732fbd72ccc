/*
 * Event that hands the member's chosen online courses to receivers as one list.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;
import com.dralano.nut.college.bean.MemberSelectCourseBean;
import java.util.List;

/**
 * Describe : 会员选课成功，携带选中的课程
 */
public class MemberSelectCourseSuccessEventBean implements IEvent {

    /**
     * The constructor stores the list reference without copying it, so later changes the sender
     * makes to that list are seen by every receiver.
     */
    public List<MemberSelectCourseBean.DataBean.OnlineListBean> selectList;

    public MemberSelectCourseSuccessEventBean(List<MemberSelectCourseBean.DataBean.OnlineListBean> selectList) {
        this.selectList = selectList;
    }

    public List<MemberSelectCourseBean.DataBean.OnlineListBean> getSelectList() {
        return selectList;
    }
}
