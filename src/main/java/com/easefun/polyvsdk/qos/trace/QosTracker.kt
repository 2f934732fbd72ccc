/*
 * Times playback events and sums, per category, the time they cover. createEvent stamps a start
 * time. recordEvent stamps the end and files the event under its type, keeping only the newest
 * maxCount entries. totalDuration merges overlapping intervals within a category before summing
 * them.
 */
package com.easefun.polyvsdk.qos.trace

/**
 * 负责统计每次播放时，播放器内部的关键事件
 * 新加时长统计只需要新增枚举即可，无需改动此类
 */
internal class QosTracker {

    //统计每次请求的时长
    private val eventsByType = mutableMapOf<QosEventType, MutableList<QosLoadingTraceEvent>>()

    /** 创建一次耗时统计事件 */
    fun createEvent(event: QosEventType): QosLoadingTraceEvent {
        return QosLoadingTraceEvent(
            type = event,
            startTime = System.currentTimeMillis()
        )
    }

    fun recordEvent(event: QosLoadingTraceEvent) {
        // 通过 [QosLoadingTraceEvent.type] 获取匹配的事件列表
        // 如果列表不存在, 则创建一个新的 ArrayList 并赋值给同一个 Key
        event.endTime = System.currentTimeMillis()
        val matchedEvents = eventsByType.getOrPut(event.type, defaultValue = { mutableListOf() })
        matchedEvents.add(event)
        // With maxCount 1, recording REQUEST_TOKEN a second time drops the earlier entry at index
        // 0.
        while (matchedEvents.size > event.type.maxCount) {
            matchedEvents.removeAt(0)
        }
    }

    /** 计算某个阶段的总耗时，该耗时会自动去重，相同时间段耗时仅计算一次 */
    fun totalDuration(category: QosCategory): Long {
        return try {
            // Sorting by start means each event can only overlap the last merged interval. For
            // example, 0–100, 50–150 and 200–250 merge into 0–150 and 200–250, which totals 200.
            val filterType = eventsByType.filterKeys { it.category == category }.values.flatten()
                .sortedWith(StartTimeComparator<QosLoadingTraceEvent>())
            //做一次排序和去重
            val filterMerge = mutableListOf<QosLoadingTraceEvent>()
            for (event in filterType) {
                if (filterMerge.isNotEmpty() && filterMerge.last().endTime >= event.startTime) {
                    filterMerge.last().endTime = maxOf(filterMerge.last().endTime, event.endTime)
                    //探测到后续的事件的开始时间在上个事件的时间范围内，则认定重复，仅更新结束时间即可
                    continue
                }
                // Copies are stored so that extending endTime during merging leaves the recorded
                // events unchanged.
                filterMerge.add(event.copy())
            }
            filterMerge.sumOfEach { it.duration }
        } catch (e: Throwable) {
            // Any throwable during merging yields zero instead of propagating.
            0
        }
    }

    // 自定义排序器（根据 startTime 升序）
    private class StartTimeComparator<T : QosLoadingTraceEvent> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return a.startTime.compareTo(b.startTime)
        }
    }

    // 自定义求和函数
    private inline fun <T> Iterable<T>.sumOfEach(selector: (T) -> Long): Long {
        var total: Long = 0
        for (element in this) {
            total += selector(element)
        }
        return total
    }
}
