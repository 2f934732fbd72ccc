/*
 * Supplies the key for request encryption. Each concrete handler is a sealed subtype that also
 * implements AesHandler, so encryption code gets the AES key by casting the handler and calling
 * getAesKey. The companion factories wrap a given string as that key.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 请求加密处理器。
 *
 * @see RequestEncryption
 * @see RequestEncryptionType 请求加密类型枚举，定义了请求加密的具体算法实现。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class RequestEncryptionHandler {
    internal abstract fun interface AesHandler {
        fun getAesKey(): String
    }

    internal open class ConstantKeyHandler(@JvmField val key: String) : RequestEncryptionHandler(),
        AesHandler {
        override fun getAesKey() = key
    }

    /**
     * Adds no behaviour of its own: the app secret is used directly as the AES key.
     */
    internal class AppSecretHandler(appSecret: String) : ConstantKeyHandler(appSecret)

    internal companion object {
        @JvmStatic
        fun appSecret(appSecret: String): RequestEncryptionHandler {
            return AppSecretHandler(appSecret)
        }

        @JvmStatic
        fun constantKey(key: String): RequestEncryptionHandler {
            return ConstantKeyHandler(key)
        }
    }
}
