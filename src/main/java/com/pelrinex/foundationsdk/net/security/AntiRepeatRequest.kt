/*
 * Marks a Retrofit service method so its requests carry a unique nonce. The companion runs the
 * chosen type's handler, which defaults to the global setting.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * 防重放攻击
 * 作用：使得每次请求唯一，防止重放，默认使用全局设置[com.pelrinex.foundationsdk.sign.PLVSignCreator.isSignatureNonceEnabled]
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@RestrictTo(LIBRARY_GROUP)
internal annotation class AntiRepeatRequest(val type: AntiRepeatRequestType = AntiRepeatRequestType.GLOBAL_SETTING) {

    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            // Does nothing when the method had no such annotation.
            context.antiRepeatRequest?.type?.handleRequest(context)
        }
    }

}
