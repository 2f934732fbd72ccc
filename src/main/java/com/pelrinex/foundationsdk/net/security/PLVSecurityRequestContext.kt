package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY

/**
 * Per-request state, created fresh in each intercept call, so nothing leaks between concurrent
 * requests.
 */
@RestrictTo(LIBRARY)
internal data class PLVSecurityRequestContext(
        // 从 Retrofit 解析到的请求方式，不为空时才会走到后续的安全拦截逻辑
        var requestMethodHandler: RequestMethodHandler? = null,
        // 从 Retrofit 解析到的防重放配置
        var antiRepeatRequest: AntiRepeatRequest? = null,
        // 从 Retrofit 解析到的响应加密配置
        var responseEncryption: ResponseEncryption? = null,
        // 从 Retrofit 解析到的请求加签配置
        var requestSignature: RequestSignature? = null,
        // 从 Retrofit 解析到的请求加密配置
        var requestEncryption: RequestEncryption? = null,
        // 从 Retrofit 解析到的请求加签处理器
        var requestSignatureHandler: RequestSignatureHandler? = null,
        // 从 Retrofit 解析到的请求加密处理器
        var requestEncryptionHandler: RequestEncryptionHandler? = null,

        // URL参数 Map
        val urlRequestParamMap: MutableMap<String, String> = mutableMapOf(),
        // 请求体参数 Map
        val formRequestParamMap: MutableMap<String, String> = mutableMapOf(),
        // 标记了 SignExclude 的参数 key
        val signExcludeParamKeySet: MutableSet<String> = mutableSetOf(),

        // 额外的安全请求头参数
        val securityExtraHeaderMap: MutableMap<String, String> = mutableMapOf(),
) {
    /**
     * True only when a request method was recognised and at least one of the four security
     * annotations is present; the handlers alone do not trigger interception.
     */
    fun shouldIntercept(): Boolean {
        return requestMethodHandler != null
                && listOf(antiRepeatRequest, responseEncryption, requestSignature, requestEncryption).any { it != null }
    }
}
