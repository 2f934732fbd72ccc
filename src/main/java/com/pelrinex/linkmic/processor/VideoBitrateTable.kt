/*
 * Maps each PLVVideoDimensionBitrate preset to fixed encoding parameters in one read-only map,
 * built once when the object is first accessed. The presets span four heights (180, 360, 720 and
 * 1080), two aspect ratios and two frame rates, sixteen entries in all. A lookup by preset yields
 * its BitrateData, or null for any preset not listed here.
 */
package com.pelrinex.linkmic.processor

/**
 * As a Kotlin object, the table is one shared instance, and mapOf exposes it only as a read-only
 * Map.
 */
object VideoBitrateTable {
    /**
     * Widths follow from the aspect ratio at a fixed height: at a height of 360, 16:9 gives 640
     * (360*16/9) and 4:3 gives 480 (360*4/3). Going from 15 to 30 fps raises the bitrate without
     * doubling it, for example from 900 to 1200 at 640x360. At the same height and frame rate,
     * every 4:3 bitrate is lower than the 16:9 one. Every entry uses videoGop 2. mapOf keeps the
     * last value for a repeated key, so each preset must appear only once.
     */
    val bitrateTable = mapOf(
        PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_15FPS to BitrateData(
            frameRate = 15,
            width = 320,
            height = 180,
            realBitrate = 400,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_30FPS to BitrateData(
            frameRate = 30,
            width = 320,
            height = 180,
            realBitrate = 600,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_15FPS to BitrateData(
            frameRate = 15,
            width = 240,
            height = 180,
            realBitrate = 250,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_30FPS to BitrateData(
            frameRate = 30,
            width = 240,
            height = 180,
            realBitrate = 380,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_15FPS to BitrateData(
            frameRate = 15,
            width = 640,
            height = 360,
            realBitrate = 900,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS to BitrateData(
            frameRate = 30,
            width = 640,
            height = 360,
            realBitrate = 1200,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_15FPS to BitrateData(
            frameRate = 15,
            width = 480,
            height = 360,
            realBitrate = 640,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_30FPS to BitrateData(
            frameRate = 30,
            width = 480,
            height = 360,
            realBitrate = 980,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_15FPS to BitrateData(
            frameRate = 15,
            width = 1280,
            height = 720,
            realBitrate = 2260,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS to BitrateData(
            frameRate = 30,
            width = 1280,
            height = 720,
            realBitrate = 3420,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_15FPS to BitrateData(
            frameRate = 15,
            width = 960,
            height = 720,
            realBitrate = 1820,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_30FPS to BitrateData(
            frameRate = 30,
            width = 960,
            height = 720,
            realBitrate = 2760,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080 to BitrateData(
            frameRate = 15,
            width = 1920,
            height = 1080,
            realBitrate = 4160,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080 to BitrateData(
            frameRate = 30,
            width = 1920,
            height = 1080,
            realBitrate = 6300,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080 to BitrateData(
            frameRate = 15,
            width = 1440,
            height = 1080,
            realBitrate = 3620,
            videoGop = 2
        ),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080 to BitrateData(
            frameRate = 30,
            width = 1440,
            height = 1080,
            realBitrate = 5520,
            videoGop = 2
        )
    )
}
