/*
 * Lists the traced loading events and gives each two things: the category whose total it adds to,
 * and how many of its most recent finished records the tracer keeps.
 */
package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载耗时，事件类型定义，要跟踪的耗时类型事件
 */
internal enum class PLVQosLoadingTraceEventType(
    internal val category: PLVQosLoadingTraceEventCategory,
    internal val maxCountTimes: Int
) {
    // 观看时长
    PLAYER_TIME(PLVQosLoadingTraceEventCategory.TIME, 1),

    REQUEST_CHANNEL_JSON(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    REQUEST_CHANNEL_JSON_BACKUP_API(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    REQUEST_LIVE_STATUS(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    GET_RTC_ENABLE(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    REQUEST_RESTRICT_JSON(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    /**
     * Keeps two records, so a third finished call drops the oldest one.
     */
    GET_VIDEO_BY_VID(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 2),
    GET_PLAYBACK_DATA(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),
    // 从开始创建播放器，到首帧渲染的时间
    PLAYER_FROM_START_TO_RENDER(PLVQosLoadingTraceEventCategory.TIME_PLAYER,1)
}
