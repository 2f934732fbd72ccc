/*
 * One traced interval: the event type with start and end timestamps in milliseconds, both 0 until
 * set.
 */
package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载耗时跟踪记录
 */
internal data class PLVQosLoadingTraceEvent(
    val type : PLVQosLoadingTraceEventType,
    internal var startTime: Long = 0L,
    internal var endTime: Long = 0L
) {

    fun getDuration(): Long {
        // Clamped, so an end that is earlier than the start (for example 0 - 1000) gives 0 instead
        // of a negative value.
        return (endTime - startTime).coerceAtLeast(0)
    }
}
