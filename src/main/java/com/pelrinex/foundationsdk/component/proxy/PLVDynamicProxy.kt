/*
 * Builds JDK proxies for an interface type that send each call to several targets. forClass
 * captures the Class, and proxyAll creates the proxy instance.
 */
package com.pelrinex.foundationsdk.component.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 一个简单的动态代理实现
 */
class PLVDynamicProxy<T> private constructor(private val clazz: Class<T>) {

    companion object {
        @JvmStatic
        fun <T> forClass(clazz: Class<T>): PLVDynamicProxy<T> {
            return PLVDynamicProxy(clazz)
        }
    }

    // 调用会分发给所有非空的目标对象，返回第一个目标的结果
    fun proxyAll(vararg targets: T): T {
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
                // map is eager, so every non-null target is invoked in order. A null first target
                // makes the call return null.
                return targets.map {
                    // Methods without parameters arrive with null args, which are passed on as an
                    // empty array.
                    it?.let { method.invoke(it, *(args ?: arrayOf<Any>())) }
                }.firstOrNull()
            }
        }) as T
    }
}
