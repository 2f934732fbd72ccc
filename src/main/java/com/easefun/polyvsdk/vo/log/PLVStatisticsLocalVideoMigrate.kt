/*
 * A download statistics record whose event name is set at construction, such as
 * EVENT_MIGRATE_2_19.
 */
package com.easefun.polyvsdk.vo.log

class PLVStatisticsLocalVideoMigrate(event: String) : PolyvStatisticsBase("download") {

    init {
        setEvent(event)
    }

    companion object {
        const val EVENT_MIGRATE_2_19 = "localVideoMigrate2.19"
    }

}
