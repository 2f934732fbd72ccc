/*
 * Provides one shared scope that runs coroutines on the IO dispatcher and prints the stack trace
 * of uncaught failures.
 */
package com.pelrinex.httpdns.inner

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PLVHttpDnsCoroutine {

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other children.
     */
    val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

}
