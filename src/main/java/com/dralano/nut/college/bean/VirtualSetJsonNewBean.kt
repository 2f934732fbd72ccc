/*
 * Mutable settings holder; numbers default to zero, the model string to null.
 */
package com.dralano.nut.college.bean

class VirtualSetJsonNewBean {
    var virtualBookingNumber = 0
    var robotNumber = 0
    var addRobotModel: String? = null
    var changeTimeMinutes = 0
    var changeTimeSeconds = 0
}
