/*
 * Contract for a course-theme screen: it receives the theme, its original price, course list and
 * purchase details, and shows payment success, errors and a loading state.
 */
package com.norvatec.college.ui.courses.theme;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ICourseThemeView extends BaseView {
    void setData(CourseTheme courseTheme, Float originPrice, List<Course> courseList,
                 Set<Long> buyCourseIds, Map<Long, Integer> buyStatusMap);

    void onPaySuccess();

    void showError(String msg);

    void showLoading(String msg);

    void hideLoading();
}
