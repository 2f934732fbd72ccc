/*
 * Sits in the OkHttp chain and reads the Retrofit method behind each request, rewriting the
 * request only when the method carries at least one security annotation. A fresh context is filled
 * per call with the method's annotations, the handlers found in request tags, and parameters
 * excluded from signing. The request parameters are then parsed into that context. Next the nonce,
 * response-encryption, signature and encryption steps each act on it, and the method handler
 * builds the new request. The response is passed back through the response-encryption step.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import retrofit2.Invocation
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

@RestrictTo(LIBRARY_GROUP)
internal object PLVSecurityInterceptor : Interceptor {

    private fun parseAnnotations(context: PLVSecurityRequestContext, request: Request) {
        // Requests not built by Retrofit carry no Invocation tag, so the context stays empty and
        // the request passes through unchanged.
        val tag = request.tag(Invocation::class.java) ?: return
        val methodAnno = tag.method()
        context.requestMethodHandler = RequestMethodHandler.parseMethod(methodAnno)
        // 防重放攻击
        context.antiRepeatRequest = tag.method().getAnnotation(AntiRepeatRequest::class.java)
        // 响应加密
        context.responseEncryption = tag.method().getAnnotation(ResponseEncryption::class.java)
        // 请求加签
        context.requestSignature = tag.method().getAnnotation(RequestSignature::class.java)
        // 请求加密
        context.requestEncryption = tag.method().getAnnotation(RequestEncryption::class.java)

        context.requestSignatureHandler = request.tag(RequestSignatureHandler::class.java)
        context.requestEncryptionHandler = request.tag(RequestEncryptionHandler::class.java)
        // For each parameter marked SignExclude, this gathers the parameter names it supplies so
        // the signing step can leave them out.
        methodAnno.parameterAnnotations.forEachIndexed { index, annotations ->
            val containsExcludeKey = annotations.any { it is SignExclude }
            if (containsExcludeKey) {
                val keySet = mutableSetOf<String>()
                annotations.forEach { annotation ->
                    when (annotation) {
                        is Field -> {
                            keySet.add(annotation.value)
                        }
                        is FieldMap -> {
                            @Suppress("UNCHECKED_CAST")
                            val valueMap = tag.arguments()[index] as Map<String, *>
                            keySet.addAll(valueMap.keys)
                        }
                        is Query -> {
                            keySet.add(annotation.value)
                        }
                        is QueryMap -> {
                            @Suppress("UNCHECKED_CAST")
                            val valueMap = tag.arguments()[index] as Map<String, *>
                            keySet.addAll(valueMap.keys)
                        }
                    }
                }
                context.signExcludeParamKeySet.addAll(keySet)
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = PLVSecurityRequestContext()
        val originRequest = chain.request()

        // 解析 Retrofit 注解
        parseAnnotations(context, originRequest)

        // 是否需要继续拦截处理请求
        if (!context.shouldIntercept()) {
            // Without a method handler or any security annotation, the original request is sent as
            // is.
            return chain.proceed(chain.request())
        }

        // 解析请求参数
        context.requestMethodHandler!!.parseRequestParam(context, originRequest)

        // 处理请求
        AntiRepeatRequest.handleRequest(context)
        // These steps run in a fixed order on the shared context, so a parameter added by the
        // nonce step is already present when the signature and encryption steps run.
        ResponseEncryption.handleRequest(context)
        RequestSignature.handleRequest(context)
        RequestEncryption.handleRequest(context)

        // 构造请求
        val newRequest = context.requestMethodHandler!!.newRequest(context, chain.request())

        val response = chain.proceed(newRequest)

        // 解密报文
        return ResponseEncryption.handleResponse(context, response)
    }

}
