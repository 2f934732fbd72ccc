/*
 * Enumerates the 25 data models that requests can target; most constants carry a comment naming a
 * schema-qualified table or describing the data. The constants use lowercase camel case, so name()
 * yields forms such as squirrelMember or config.
 */
package com.norvatec.college.sal.thor.api;

/**
 * (操作数据类型)
 *
 */
public enum ModelType {
    /**
     * system_data.config
     */
    config,
    /**
     * college_dal.squirrel_member
     */
    squirrelMember,
    /**
     * college_dal.squirrel_course
     */
    squirrelCourse,
    /**
     * college_dal.squirrel_course_member_mapping
     */
    squirrelCourseMemberMapping,
    /**
     * college_dal.wechat_pay
     */
    wechatPay,
    /**
     * college_dal.squirrel_slide_show
     */
    squirrelSlideShow,
    /**
     * college_dal.squirrel_courseware
     */
    squirrelCourseware,
    /**
     * college_dal.squirrel_course_live
     */
    squirrelCourseLive,
    /**
     * college_dal.squirrel_course_package
     */
    squirrelCoursePackage,
    /**
     * college_dal.squirrel_course_chapter
     */
    squirrelCourseChapter,
    /**
     * college_dal.squirrel_course_theme
     */
    squirrelCourseTheme,
    /**
     * college_dal.squirrel_course_theme_member_mapping
     */
    squirrelCourseThemeMemberMapping,
    /**
     * college_dal.squirrel_course_package_member_mapping
     */
    squirrelCoursePackageMemberMapping,
    /**
     * college_dal.squirrel_course_question
     */
    squirrelCourseQuestion,
    /**
     * college_dal.squirrel_user_device
     */
    squirrelUserDevice,
    /**
     * 试听课信息
     */
    squirrelCourseAudition,
    /**
     * 精品课专题表
     */
    squirrelCourseTopic,
    /**
     * 精品课专题大图
     */
    squirrelCourseAttraction,
    /**
     * 精品课专题和大图mapping
     */
    squirrelCourseAttractionMemberMapping,
    /**
     * No description is given for this constant or the next two; by declaration order
     * squirrelCashFlow has ordinal 19, so any constant inserted above it shifts its ordinal.
     */
    squirrelCashFlow,
    squirrelMemberAttendRecord,
    squirrelImMessage,
    /**
     * 融云用户(userId 为会员 id)与其 token
     */
    rongyunUser,
    /**
     * Also declared without a description; it holds ordinal 23, between rongyunUser and title.
     */
    workClinic,
    /**
     * 课程标签表
     */
    title;
}
