/*
 * Callbacks CourseAttractionPresenter uses to drive the page; setData delivers everything at once,
 * with member true for paying users, and unLockedSuccess follows a successful unlock.
 */
package com.norvatec.college.ui.play.attraction;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseAttractionView extends BaseView {
    void setData(Course course, CourseAttraction courseAttraction, List<User> members, Long unlockedCnt, boolean member);

    void unLockedSuccess(Course mCourse);

    void showToast(String s);

    void hideLoading();

    void showLoading(String s);
}
