/*
 * Holds a double-mode change message as plain nullable fields, with no validation or defaults of
 * its own.
 */
package com.pelrinex.socket.event.transmit

data class PLVChangeDoubleModeEvent(
    val EVENT:String?,
    val autoId:Int?,
    val courseType:String?,
    val isCamClosed:Int?,
    val mode:String?,
    val pageId:Int?,
    val pptIsMain:Int?,
    val pushtime:Long?,
    val sessionId:String?,
    val step:String?,
    val timeStamp:Int?,
    val type:String?

){
}
