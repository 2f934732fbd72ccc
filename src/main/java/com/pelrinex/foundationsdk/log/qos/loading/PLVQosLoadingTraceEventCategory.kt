/*
 * The buckets that the tracer totals separately.
 */
package com.pelrinex.foundationsdk.log.qos.loading

internal enum class PLVQosLoadingTraceEventCategory {
    // 耗时
    TIME,
    // 业务耗时
    TIME_BUSINESS,
    //播放器耗时
    TIME_PLAYER,
}
