/*
 * Defines how a signature is computed from a parameter map. The constant-key handler sorts the
 * parameters by key and drops pairs with a blank key or value. It joins each key directly to its
 * value and wraps the whole string in the key on both sides. It then passes that string to the
 * chosen SignMethod. The app-secret handler reuses this logic with the app secret as the key.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 请求签名处理器。
 * 该处理器定义了请求签名的具体计算方式。
 *
 * 使用说明：
 * ```
 * // 构建请求签名处理器实例，并作为参数传入Retrofit接口的请求方法中。
 * val requestSignatureHandler = RequestSignatureHandler.appSecret(appSecret)
 * // 在Retrofit接口中定义需要签名的请求方法时，需要在参数注解上添加@Tag，并添加@RequestSignature注解
 * public interface PLVApi {
 *     @RequestSignature(SignMethod.MD5) // 告诉OkHttp，需要对这个方法进行签名，且指定签名算法为MD5。@RequestSignature注解可携带可选参数来指定签名算法，不携带则默认根据全局签名算法设置{com.pelrinex.foundationsdk.sign.PLVSignCreator.getSignatureMethod}来决定签名算法
 *     @FormUrlEncoded
 *     @POST("v2/livemanager/account/set-leader/")
 *     Call<ResponseBody> setLeader(@Tag RequestSignatureHandler signatureHandler, @FieldMap Map<String, String> data, @Field("appId") String appId, @Field("roomId") String roomId);
 * }
 * ```
 *
 * 注意：
 * - Retrofit请求上下文中的[com.pelrinex.foundationsdk.net.security.PLVSecurityRequestContext.signExcludeParamKeySet] 指定的参数不会参与签名计算。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class RequestSignatureHandler {

    /**
     * 生成请求签名。
     *
     * @param signMethod 签名算法。请查看[SignMethod]定义。
     * @param requestParam 请求参数。注意：请不要修改请求参数，否则可能会导致签名不一致。
     * @return 签名。
     */
    abstract fun sign(signMethod: SignMethod, requestParam: Map<String, String>): String

    /**
     * 使用固定密钥进行签名的请求签名处理器。
     * @see RequestSignatureHandler.sign 定义了请求签名的具体计算方式。
     */
    internal open class ConstantKeyHandler(@JvmField val key: String) : RequestSignatureHandler() {
        override fun sign(signMethod: SignMethod, requestParam: Map<String, String>): String {
            val filteredParam = requestParam
                .toSortedMap()
                .filter { (key, value) ->
                    key.isNotBlank() && value.isNotBlank()
                }
            val signContent = filteredParam
                .map { (key, value) ->
                    "$key${value}"
                }
                .joinToString("", prefix = key, postfix = key)
            return signMethod.sign(signContent)
        }
    }

    /**
     * 使用AppSecret进行签名的请求签名处理器。
     * @see RequestSignatureHandler.sign 定义了请求签名的具体计算方式。
     */
    internal class AppSecretSignatureHandler(appSecret: String) : ConstantKeyHandler(appSecret)

    internal companion object {
        @JvmStatic
        fun appSecret(appSecret: String): RequestSignatureHandler {
            return AppSecretSignatureHandler(appSecret)
        }

        @JvmStatic
        fun constantKey(key: String): RequestSignatureHandler {
            return ConstantKeyHandler(key)
        }
    }
}
