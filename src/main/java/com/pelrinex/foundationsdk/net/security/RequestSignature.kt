/*
 * Adds a signature to the parameters of an annotated request. It first resolves the sign method
 * and appends signatureMethod through the request's method handler. It then gathers the URL and
 * form parameters, leaving out excluded keys and any existing sign. The RequestSignatureHandler
 * from the context signs them, and the result is appended as sign.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import retrofit2.http.Tag

/**
 * PLV请求签名注解
 *
 * 该注解用于标记需要对请求进行签名的方法。
 *
 * 签名计算方式参见[RequestSignatureHandler.sign]
 *
 * 使用说明：
 * ```
 * public interface PLVApi {
 *    // 在需要被签名的接口方法上添加[com.pelrinex.foundationsdk.net.security.RequestSignature]注解（可选携带参数来指定签名算法）
 *    @RequestSignature(SignMethod.MD5) // 可选携带参数来指定签名算法，不携带则默认根据全局签名算法设置{com.pelrinex.foundationsdk.sign.PLVSignCreator.getSignatureMethod}来决定签名算法
 *    // 需要携带一个以@Tag注解的[RequestSignatureHandler]参数，签名会在构建请求时自动添加到请求参数中
 *    Call<ResponseBody> setQuestionnaire(@Tag RequestSignatureHandler signatureHandler, @FieldMap Map<String, String> data, @Field("channelId") String channelId, @Field("questionnaireId") String questionnaireId);
 * }
 * ```
 *
 * @param signMethod 签名算法。请查看[SignMethod]定义。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestSignature(
    /**
     * 签名算法。请查看[SignMethod]定义。
     */
    val signMethod: SignMethod = SignMethod.GLOBAL_SETTING
) {
    internal companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            if (context.requestSignature == null) return
            // An annotated method without a tagged handler parameter is a declaration error, so
            // this throws instead of sending an unsigned request.
            val signatureHandler = context.requestSignatureHandler ?: throw IllegalArgumentException("Method annotated with [${RequestSignature::class.java}] requires a type of [${RequestSignatureHandler::class.java}] param annotated with [${Tag::class.java}]")
            val signMethod = context.requestSignature!!.signMethod.let {
                if (it == SignMethod.GLOBAL_SETTING) {
                    // GLOBAL_SETTING is resolved by matching the global method name against each
                    // SignMethod. A name that matches none falls back to MD5.
                    SignMethod.values().find { method -> method.signatureMethod == PLVSignCreator.getSignatureMethod() } ?: SignMethod.MD5
                } else {
                    it
                }
            }
            context.requestMethodHandler!!.let { h ->
                h.appendRequestParam(context, "signatureMethod", signMethod.signatureMethod)
                val requestParamMap = mutableMapOf<String, String>()
                requestParamMap.putAll(context.urlRequestParamMap)
                requestParamMap.putAll(context.formRequestParamMap)
                context.signExcludeParamKeySet.forEach {
                    requestParamMap.remove(it)
                }
                // Removing any earlier sign keeps the signature from covering its own value.
                requestParamMap.remove("sign")
                val sign = signatureHandler.sign(signMethod, requestParamMap)
                h.appendRequestParam(context, "sign", sign)
            }
        }
    }
}
