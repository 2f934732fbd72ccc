/*
 * Holds one preset's frame rate, resolution, bitrate and GOP.
 */
package com.pelrinex.linkmic.processor

data class BitrateData(
    @JvmField val frameRate: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val realBitrate: Int,
    @JvmField val videoGop: Int
)
