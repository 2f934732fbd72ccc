package com.easefun.polyvsdk.qos.trace

/**
 * 线链路相关事件分类
 */
enum class QosCategory {
    /**
     * 总耗时时间
     */
    TIME,

    /**
     * 业务处理相关事件耗时
     */
    TIME_BUSINESS,

    /**
     * 播放器相关事件耗时
     */
    TIME_PLAYER,
}
