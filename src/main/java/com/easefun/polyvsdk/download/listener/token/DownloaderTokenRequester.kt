/*
 * Fetches a download token for a video by calling PolyvVideoUtil.requestToken with the SDK's
 * viewer id and name and the current time. It returns the token string, or null when the result
 * type is not 1.
 */
package com.easefun.polyvsdk.download.listener.token

import androidx.annotation.WorkerThread
import com.easefun.polyvsdk.PolyvSDKClient
import com.easefun.polyvsdk.download.listener.IPLVDownloaderTokenRequestListener
import com.easefun.polyvsdk.log.PolyvCommonLog
import com.easefun.polyvsdk.video.PolyvVideoUtil

internal object DownloaderTokenRequester : IPLVDownloaderTokenRequestListener {

    private val TAG = DownloaderTokenRequester::class.java.simpleName

    /**
     * Blocking call for worker threads. debugInfo is handed to requestToken, and its lines are
     * logged only when the request fails.
     */
    @WorkerThread
    override fun onRequestToken(videoId: String, bitRate: Int): String? {
        val viewerInfo = PolyvSDKClient.getInstance().viewerInfo
        val debugInfo = ArrayList<String>()
        val result = PolyvVideoUtil.requestToken(
                PolyvSDKClient.getApplicationContext(),
                videoId,
                viewerInfo.viewerId,
                viewerInfo.viewerName,
                "",
                System.currentTimeMillis(),
                debugInfo,
                ArrayList()
        )
        // 1 表示请求成功
        if (result.resultType != 1) {
            // Any throwable raised while building or writing the log lines is swallowed, so a
            // failed request still ends in null.
            try {
                PolyvCommonLog.e(
                        TAG,
                        "request token failed, error type: ${result.resultType}, message: ${result.tokenVO.message}"
                )
                for (line in debugInfo) PolyvCommonLog.e(TAG, line)
            } catch (e: Throwable) {
            }
            return null
        }
        return result.tokenVO.tokenDataVO.token
    }
}
