package com.easefun.polyvsdk.qos.trace

/**
 * 播放器加载/缓冲的事件类型
 */
enum class QosEventType(
    /**
     * 事件分类
     */
    val category: QosCategory,
    /**
     * 保留最多几个事件
     * 只有在事件触发次数有可能 大于1 的时候，这个值才会起效
     */
    val maxCount: Int,
) {
    /**
     * 播放的总耗时
     */
    PLAYER_TIME (QosCategory.TIME, 1),

    /**
     * 请求视频json的耗时
     * 从开始请求视频json起，到请求视频json结束为止
     */
    REQUEST_VIDEO_JSON (QosCategory.TIME_BUSINESS, 1),
    /**
     * 请求答题耗时
     * 从开始请求答题起，到请求答题结束为止
     */
    REQUEST_QUESTION (QosCategory.TIME_BUSINESS, 1),
    /**
     * 请求播放器token的耗时
     * 从开始请求token起，到获取到token结束为止
     */
    REQUEST_TOKEN (QosCategory.TIME_BUSINESS, 1),

    /**
     * 开始播放到渲染第一帧的时间
     */
    PLAYER_FROM_START_TO_RENDER(QosCategory.TIME_PLAYER, 1),
}
