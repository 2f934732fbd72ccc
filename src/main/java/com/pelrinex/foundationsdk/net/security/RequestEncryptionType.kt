/*
 * Chooses and runs the encryption step on a request context. GLOBAL_SETTING checks the global
 * switch and hands off to the AES variant. The AES variant folds every URL and form parameter into
 * one encrypted JSON value. It then rewrites the context so that only that value, appId and a
 * marker header remain.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils

/**
 * 请求加密类型。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class RequestEncryptionType {
    /**
     * 按照[PLVSignCreator.isEncryptRequestEnabled]的全局设置决定是否加密请求，如果启用了加密请求，则使用[ENCRYPTION_REQUEST_TYPE_AES]对请求进行加密。
     */
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // When the global switch is off, the request goes out unencrypted.
            if (PLVSignCreator.isEncryptRequestEnabled()) {
                ENCRYPTION_REQUEST_TYPE_AES.handleRequest(context)
            }
        }
    },
    /**
     * 使用AES密钥对请求进行加密。
     */
    ENCRYPTION_REQUEST_TYPE_AES {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // A handler that is missing, or is not an AesHandler, leaves the request untouched.
            val aesHandler = context.requestEncryptionHandler as? RequestEncryptionHandler.AesHandler ?: return

            // aes 加密所有参数，附带 appId 参数在 url 中
            val encryptParams = mutableMapOf<String, String>()
            encryptParams.putAll(context.urlRequestParamMap)
            // Form values overwrite URL values that share a key, so the form value wins on
            // duplicates.
            encryptParams.putAll(context.formRequestParamMap)
            val appId = encryptParams["appId"]
            val xbody = PLVUtils.encrypt(
                aesHandler.getAesKey(),
                PLVGsonUtil.toNoSpaceJson(encryptParams.filter { it.key.isNotBlank() && it.value.isNotBlank() && it.key != "appId" })
            )
            // Both maps are emptied so the plain parameters are not sent alongside the ciphertext.
            context.urlRequestParamMap.clear()
            context.formRequestParamMap.clear()
            context.securityExtraHeaderMap["x-e-type"] = "1"
            if (appId != null) {
                context.urlRequestParamMap["appId"] = appId
            }
            context.requestMethodHandler!!.appendRequestParam(context, "xbody", xbody)
        }
    };

    /**
     * 对请求进行处理。
     *
     * @param context 请求上下文
     */
    abstract fun handleRequest(context: PLVSecurityRequestContext)
}
