package com.norvatec.college.sal.thor.api.squirrelCourse;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelCourseTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * 课程ID
     */
    id,
    /**
     * 课程名称
     */
    name,
    /**
     * 课程图片
     */
    image,
    /**
     * 分享图片
     */
    shareImage,
    /**
     * 课程原价
     */
    originPrice,
    /**
     * 课程特价
     */
    price,
    /**
     * 开课时间
     */
    startTime,
    /**
     * 结束时间
     */
    endTime,
    /**
     * 主讲人id
     */
    instructorId,
    /**
     * 课程描述
     */
    desc,
    /**
     * 课程提示信息
     */
    tip,
    /**
     * 课程已支付人数
     */
    payedCnt,
    /**
     * 课程上架状态
     */
    status,
    /**
     * 客服助手聊天状态
     */
    talkStatus,
    /**
     * 录播任务状态
     */
    recordStatus,
    /**
     * 【录制、推流】开始录播时间
     */
    recordStartTime,
    /**
     * 【录制、推流】录播时长
     */
    recordDuration,
    /**
     * 课件状态
     */
    squirrelCoursewareStatus,
    /**
     * 课程类型
     */
    squirrelCourseType,
    /**
     * 课程吸引id
     */
    squirrelCourseAttractionId,
    /**
     * 课程直播间id
     */
    squirrelCourseLiveId,
    /**
     * 课件
     */
    squirrelCourseware,
    /**
     * 课程章节
     */
    squirrelCourseChapters,
    /**
     * 专场
     */
    squirrelCourseThemes,
    /**
     * 互动课程动画模板
     */
    squirrelCoursewareAction,
    /**
     * 课程问题
     */
    squirrelCourseQuestions,
    /**
     * recordUrl
     */
    recordUrl,
    /**
     * 展示状态
     */
    showStatus,
    /**
     * 是否在线
     */
    isOnline,
    /**
     * 课程最新状态
     */
    isLatest,
    /**
     * 额外状态
     */
    extraStatus,
    /**
     * 添加课程时间
     */
    addTime,
    /**
     * 优先级
     */
    priority,
    /**
     * mtUserAccess
     */
    mtUserAccess,
    /**
     * mtPlayUrl
     */
    mtPlayUrl,
    /**
     * mtTokenExpire
     */
    mtTokenExpire,
    /**
     * closeNotification
     */
    closeNotification,

    /**
     * 主讲人
     */
    instructor,
    /**
     * 课程吸引力
     */
    squirrelCourseAttraction,
    /**
     * 课程直播间
     */
    squirrelCourseLive,
    /**
     * polyvVid
     */
    polyvVid,
    /**
     * polyvStatus
     */
    polyvStatus;
}
