/*
 * Moves request parameters between an OkHttp request and the shared PLVSecurityRequestContext, for
 * the two supported Retrofit method shapes. parseMethod picks a handler from the Retrofit
 * annotations. parseRequestParam copies the parameters into the context maps, later steps edit
 * those maps through appendRequestParam, and newRequest rebuilds the request from what the maps
 * hold. GET keeps everything in the query string, while POST form splits parameters between the
 * query and a FormBody. The rebuild discards the original query and, for POST, the original body,
 * so parsing must run before editing and rebuilding.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.lang.reflect.Method

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal sealed class RequestMethodHandler {
    /**
     * 向请求添加参数。
     *
     * @param context 请求上下文
     * @param key 参数名
     * @param value 参数值
     */
    abstract fun appendRequestParam(
        context: PLVSecurityRequestContext,
        key: String,
        value: String
    )

    /**
     * 根据请求上下文中的请求参数和[originRequest]，构建新的请求。
     *
     * @param context 请求上下文
     * @param originRequest 原始请求
     * @return [originRequest]构建的新的请求
     */
    abstract fun newRequest(context: PLVSecurityRequestContext, originRequest: Request): Request

    /**
     * 将Request中的请求参数提取到请求上下文中。
     *
     * @param context 请求上下文
     * @param originRequest 原始请求
     */
    abstract fun parseRequestParam(context: PLVSecurityRequestContext, originRequest: Request)

    /**
     * GET请求处理器。
     */
    object GetHandler : RequestMethodHandler() {
        override fun appendRequestParam(
            context: PLVSecurityRequestContext,
            key: String,
            value: String
        ) {
            // Signature or encryption parameters added to a GET request end up in the query
            // string.
            context.urlRequestParamMap[key] = value
        }

        override fun newRequest(
            context: PLVSecurityRequestContext,
            originRequest: Request
        ): Request {
            val requestBuilder = originRequest.newBuilder()
            val urlBuilder = originRequest.url.newBuilder()
            // Clearing the query first means a key removed from urlRequestParamMap also disappears
            // from the rebuilt URL.
            urlBuilder.query(null)
            context.urlRequestParamMap.forEach { (key, value) ->
                urlBuilder.addQueryParameter(key, value)
            }
            // The extra headers are added to the original headers. The method and body of the
            // original request are kept.
            return requestBuilder.url(urlBuilder.build())
                .headers(originRequest.headers.newBuilder().addAll(context.securityExtraHeaderMap.toHeaders()).build())
                .build()
        }

        override fun parseRequestParam(
            context: PLVSecurityRequestContext,
            originRequest: Request
        ) {
            // queryParameter returns the first value for a name, so a repeated name keeps only its
            // first value. Names with no value are skipped.
            originRequest.url.queryParameterNames.forEach { name ->
                originRequest.url.queryParameter(name)?.let { value ->
                    context.urlRequestParamMap[name] = value
                }
            }
        }
    }

    /**
     * POST form请求处理器。
     */
    object PostFormHandler : RequestMethodHandler() {
        override fun appendRequestParam(
            context: PLVSecurityRequestContext,
            key: String,
            value: String
        ) {
            // Added parameters go into the form body, not the query.
            context.formRequestParamMap[key] = value
        }

        override fun newRequest(
            context: PLVSecurityRequestContext,
            originRequest: Request
        ): Request {
            val requestBuilder = originRequest.newBuilder()
            val urlBuilder = originRequest.url.newBuilder()
            urlBuilder.query(null)
            context.urlRequestParamMap.forEach { (key, value) ->
                urlBuilder.addQueryParameter(key, value)
            }
            return requestBuilder.url(urlBuilder.build())
                .headers(originRequest.headers.newBuilder().addAll(context.securityExtraHeaderMap.toHeaders()).build())
                .method(originRequest.method, FormBody.Builder()
                    .apply {
                        context.formRequestParamMap.forEach { (key, value) ->
                            add(key, value)
                        }
                    }
                    .build()
                ).build()
        }

        override fun parseRequestParam(
            context: PLVSecurityRequestContext,
            originRequest: Request
        ) {
            // Only url-encoded form bodies can be split into key-value pairs, so any other body
            // fails fast.
            if (originRequest.body !is FormBody) {
                throw IllegalArgumentException("Request $originRequest is not a POST request with form data.")
            }
            (originRequest.body as FormBody).let { body ->
                for (i in 0 until body.size) {
                    // For a repeated field name the last value wins, because later entries
                    // overwrite earlier ones in the map.
                    context.formRequestParamMap[body.name(i)] = body.value(i)
                }
            }
            originRequest.url.queryParameterNames.forEach { name ->
                originRequest.url.queryParameter(name)?.let { value ->
                    context.urlRequestParamMap[name] = value
                }
            }
        }
    }

    companion object {
        internal fun parseMethod(method: Method): RequestMethodHandler? {
            return when {
                // GET is checked first. A POST without FormUrlEncoded, such as one with a JSON
                // body, gets null.
                method.isAnnotationPresent(GET::class.java) -> GetHandler
                method.isAnnotationPresent(POST::class.java) && method.isAnnotationPresent(
                    FormUrlEncoded::class.java
                ) -> PostFormHandler
                else -> null
            }
        }
    }
}
