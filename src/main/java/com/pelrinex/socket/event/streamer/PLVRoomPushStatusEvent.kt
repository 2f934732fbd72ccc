/*
 * Holds a streamer push-status change; a status equal to STATUS_FORBID marks pushing as forbidden.
 */
package com.pelrinex.socket.event.streamer

/**
 * 主讲推流端事件：推流状态改变
 */
data class PLVRoomPushStatusEvent(
    val status: String?
) {
    companion object {
        const val EVENT_TYPE = "roomPushStatus"

        /**
         * 推流状态字段的含义：禁止
         */
        const val STATUS_FORBID = "forbid"
    }
}
