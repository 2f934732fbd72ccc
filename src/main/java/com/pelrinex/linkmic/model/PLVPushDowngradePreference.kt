/*
 * Each constant carries the exact string the server uses. Lookups compare that string
 * case-sensitively and fall back to null or to a default the caller supplies.
 */
package com.pelrinex.linkmic.model

/**
 * 推流降级偏好
 */
enum class PLVPushDowngradePreference(@JvmField public val serverName: String) {
    /**
     * 优先保证画质
     */
    PREFER_BETTER_QUALITY("PREFER_BETTER_QUALITY"),
    /**
     * 优先保证流畅度
     */
    PREFER_BETTER_FLUENCY("PREFER_BETTER_FLUENCY");

    companion object {
        @JvmStatic
        public fun matchServerName(serverName: String?): PLVPushDowngradePreference? {
            // A null or unmatched name yields null, because no constant's serverName is null.
            return values().firstOrNull { it.serverName == serverName }
        }

        @JvmStatic
        public fun matchServerNameOrDefault(serverName: String?, defaultValue: PLVPushDowngradePreference): PLVPushDowngradePreference {
            return matchServerName(serverName) ?: defaultValue
        }
    }
}
