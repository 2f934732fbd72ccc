/*
 * Start and end timestamps of one traced event; duration clamps negatives to zero.
 */
package com.easefun.polyvsdk.qos.trace

data class QosLoadingTraceEvent(
    val type: QosEventType,
    var startTime: Long = 0,
    var endTime : Long = 0,
) {
    val duration: Long
        get() = (endTime - startTime).coerceAtLeast(0)
}
