/*
 * Screen contract for the course package page: setData receives the package, the remaining amount
 * (null when everything is bought), the chapters, the bought course IDs and the cache statuses.
 */
package com.norvatec.college.ui.courses.system;

import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ICoursePackageView extends BaseView {

    void setData(CoursePackage coursePackage, Float toPayMoney, List<CourseChapter> courseChapters, Set<Long> buyCourseIds, Map<Long, Integer> courseCacheStatus);

    void hideLoading();

    void showLoading(String text);

    void showError(String message);

    void onPaySuccess();
}
