/*
 * Decrypts responses for annotated methods by passing both the request step and the response step
 * to the annotation's ResponseEncryptionType.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import okhttp3.Response
import java.io.IOException

/**
 * 响应加密注解，用于标记需要对响应进行解密的请求方法。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseEncryption(
    /**
     * 响应加密类型。请查看[ResponseEncryptionType]定义。
     */
    val type: ResponseEncryptionType = ResponseEncryptionType.GLOBAL_SETTING
) {
    internal companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            // Without the annotation no request-side step runs.
            context.responseEncryption?.type?.handleRequest(context)
        }

        @Throws(IOException::class)
        fun handleResponse(context: PLVSecurityRequestContext, originResponse: Response): Response {
            // Without the annotation the original response is returned unchanged.
            return context.responseEncryption?.type?.handleResponse(context, originResponse) ?: originResponse
        }
    }
}
