/*
 * Applies request encryption to calls whose method carries this annotation. Once the context shows
 * a POST form request, the work goes to the chosen RequestEncryptionType. Any other request kind
 * that carries the annotation is rejected with an exception.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 请求加密注解，用于标记请求需要被加密。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestEncryption(
    /**
     * 请求加密类型。
     */
    val requestEncryptionType: RequestEncryptionType = RequestEncryptionType.GLOBAL_SETTING
) {
    internal companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            // Without the annotation the request is left unchanged.
            val requestEncryption = context.requestEncryption ?: return
            if (context.requestMethodHandler is RequestMethodHandler.PostFormHandler) {
                requestEncryption.requestEncryptionType?.handleRequest(context)
            } else if (requestEncryption != null) {
                throw IllegalArgumentException("RequestEncryption only support POST form request")
            }
        }
    }
}
