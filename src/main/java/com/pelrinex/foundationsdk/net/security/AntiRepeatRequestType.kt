/*
 * Offers two ways to add a per-request nonce. One follows the global signing switch and, when it
 * is on, reuses the other, which always appends a nonce.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import java.util.UUID

@RestrictTo(LIBRARY_GROUP)
internal enum class AntiRepeatRequestType {
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isSignatureNonceEnabled()) {
                APPEND_NONCE.handleRequest(context)
            }
        }
    },
    APPEND_NONCE {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            val requestMethodHandler = context.requestMethodHandler!!
            // Appends a random UUID with its dashes removed, 32 hex characters, under the
            // signatureNonce key. The method handler must already be set on the context, or the
            // force-unwrap above throws.
            requestMethodHandler.appendRequestParam(context, "signatureNonce", UUID.randomUUID().toString().replace("-", ""))
        }
    },
    ;

    abstract fun handleRequest(context: PLVSecurityRequestContext)
}
