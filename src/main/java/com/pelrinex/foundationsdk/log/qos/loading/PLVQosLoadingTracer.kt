/*
 * Times loading work with wall-clock milliseconds and totals the time per category. A caller gets
 * an event from startEvent, holds it while the work runs, and then passes it to endEvent, which
 * stamps the end time and stores the event. An event that is never ended is never stored.
 * calculateDuration merges the overlapping intervals in one category, so work that runs in
 * parallel is counted once.
 */
package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载耗时追踪器，可以记录多个耗时跟踪事件
 */
internal class PLVQosLoadingTracer {
    /**
     * For each type, the finished events are kept in the order they ended, up to that type's
     * maxCountTimes.
     */
    private val eventMap = mutableMapOf<PLVQosLoadingTraceEventType, MutableList<PLVQosLoadingTraceEvent>>()

    // 开始跟踪
    fun startEvent(event: PLVQosLoadingTraceEventType): PLVQosLoadingTraceEvent {
        return PLVQosLoadingTraceEvent(event, startTime = System.currentTimeMillis())
    }

    // 结束跟踪
    @Synchronized
    fun endEvent(event: PLVQosLoadingTraceEvent) {
        event.endTime = System.currentTimeMillis()
        eventMap.getOrPut(event.type) {
            mutableListOf()
        }.apply {
            add(event)
            // Drops the events that ended earliest until the list fits the type's limit.
            while (size > event.type.maxCountTimes) {
                removeAt(0)
            }
        }
    }

    @Synchronized
    fun calculateDuration(category: PLVQosLoadingTraceEventCategory): Long {
        return try {
            // 过滤出指定类别的事件
            val filtered = eventMap.filterKeys { it.category == category }.values.flatten()

            // 排序并合并重叠时间段
            val sorted = filtered.sortedBy { it.startTime }
            // If the category has no stored events, nothing is merged and the sum is 0.
            val merged = mutableListOf<PLVQosLoadingTraceEvent>()

            for (current in sorted) {
                if (merged.isEmpty()) {
                    // A copy is stored so that extending endTime during merging never changes the
                    // recorded events.
                    merged.add(current.copy())
                } else {
                    val last = merged.last()
                    // For example, [0,100] and [50,200] merge into [0,200] for 200, not 250, while
                    // [0,100] and [300,400] stay apart for 200.
                    if (last.endTime >= current.startTime) {
                        // 合并重叠或连续的事件
                        last.endTime = maxOf(last.endTime, current.endTime)
                    } else {
                        merged.add(current.copy())
                    }
                }
            }

            // 计算总持续时间
            merged.sumOf { it.getDuration() }
        } catch (e: Throwable) {
            // Any failure during the calculation reports 0.
            0
        }
    }
}
