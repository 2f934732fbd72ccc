/*
 * Carries a red-packet status change; isValid reports whether its red-packet id and status are
 * both present.
 */
package com.pelrinex.socket.event.interact

/**
 * description: 更改红包状态事件
 */
data class PLVChangeRedpackStatusEvent(
    val event: String?,
    val value: Value?,
) {

    data class Value(
        /**
         * 红包id
         */
        val redpackId: String?,
        /**
         * 红包状态
         */
        val status: String?,
    )

    /**
     * 数据字段是否合法
     */
    fun isValid(): Boolean {
        /**
         * A null value yields false here, which lets value be smart-cast for the status check.
         */
        return value?.redpackId != null
                && value.status != null
    }

    companion object {
        const val EVENT = "changeRedpackStatus"

    }
}
