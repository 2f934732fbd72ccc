/*
 * Names the fields of a course-attraction record: image, deadline, QR code, share image, poster
 * and add time, tied to one course.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseAttraction;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * squirrelCourseId pairs with squirrelCourse here, and SquirrelCourseTypeField links back through
 * squirrelCourseAttractionId.
 */
public enum SquirrelCourseAttractionTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * ID
     */
    id,
    /**
     * 课程ID
     */
    squirrelCourseId,
    /**
     * 图片
     */
    image,
    /**
     * 截止时间
     */
    deadline,
    /**
     * 二维码地址
     */
    qrcodeUrl,
    /**
     * 分享图片
     */
    shareImage,
    /**
     * 小程序海报
     */
    miniProgramPoster,
    /**
     * 添加时间
     */
    addTime,
    /**
     * 课程
     */
    squirrelCourse;
}
