/*
 * Screen contract that CourseRecordPresenter drives: a loading dialog, error text, upload
 * progress, the loaded course with its slides, and the publish outcome.
 */
package com.norvatec.college.ui.courses.record;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface ICourseRecordView extends BaseView {

    /**
     * 展示加载框
     *
     * @param cancelable 是否可以取消
     */
    void showLoading(boolean cancelable);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void showError(String error);

    /**
     * 显示上传文件
     */
    void showUpLoading(double progress);

    /**
     * 设置数据
     */
    void setData(Course course, List<CourseWare> courseWares);

    /**
     * 显示发布错误信息
     */
    void showPublishError(String error);

    /**
     * 发布成功
     */
    void onPublishSuccess();
}
