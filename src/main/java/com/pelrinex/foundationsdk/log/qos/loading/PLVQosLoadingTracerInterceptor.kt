/*
 * An OkHttp interceptor that times requests whose Retrofit service method has @QosLoadingTrace. It
 * takes the event type from the annotation's value and the tracer from the request's tag. If
 * either is missing, the request proceeds without timing.
 */
package com.pelrinex.foundationsdk.log.qos.loading

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal object PLVQosLoadingTracerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 解析 @QosLoadingTrace 注解
        val invocation = originalRequest.tag(Invocation::class.java)
        val method = invocation?.method()
        val annotation = method?.getAnnotation(QosLoadingTrace::class.java)
            ?: return chain.proceed(originalRequest)

        // annotation not be null
        val tracer = originalRequest.tag(PLVQosLoadingTracer::class.java)
            ?: return chain.proceed(originalRequest)

        // 开启跟踪
        val traceEvent = tracer.startEvent(annotation.value)
        val response = chain.proceed(originalRequest)
        // This is reached only when proceed returns, so if the call throws, the event is not
        // recorded.
        tracer.endEvent(traceEvent)
        return response
    }
}
