/*
 * Asks the server for an encrypted response body and decrypts the "data" field of the reply.
 * GLOBAL_SETTING hands both steps to ENCRYPTION_RESPONSE_TYPE_AES only while
 * PLVSignCreator.isEncryptResponseEnabled() is true. Otherwise it leaves the request alone and
 * returns the response object unchanged. The AES variant adds encryptResponseType=1 to the
 * request. On the way back it parses the body with PLVGsonUtil and runs "data" through
 * PLVUtils.parseEncryptData. It then re-serializes the result into a new response.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

import com.pelrinex.foundationsdk.sign.PLVSignCreator
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils

import h0.e0_2
import h0.f0_2

import java.io.IOException

import p.e.b.j_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal enum class ResponseEncryptionType {

    /**
     * 跟随全局设置
     */
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleRequest(context)
            }
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: e0_2): e0_2 {
            return if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleResponse(context, response)
            } else {
                response
            }
        }
    },

    /**
     * AES加密response方式
     */
    ENCRYPTION_RESPONSE_TYPE_AES {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // requestMethodHandler must be set before this runs, because `!!` throws
            // NullPointerException when it is null.
            context.requestMethodHandler!!.appendRequestParam(context, "encryptResponseType", "1")
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: e0_2): e0_2 {
            // The body can be read only once, so the early returns below hand back a copy of the
            // response rebuilt from the text that was read.
            val resultString = response.u()?.string()
            var result = if (resultString == null) response else response.R().a(with(f0_2) { resultString.a() }).a()
            val jResponse = PLVGsonUtil.fromJson(j_2::class.java, resultString)
            // If the body fails any of the three checks below, the caller gets the rebuilt copy
            // with its text unmodified.
            if (jResponse == null || !jResponse.t()) {
                return result
            }

            // Decryption is attempted only when an "encryption" member is present and its d()
            // check passes.
            if (!jResponse.l().d("encryption")) {
                return result
            }
            val encryptJe = jResponse.l().get("encryption")
            if (!encryptJe.d()) {
                return result
            }

            // The "data" text is decrypted, parsed again and written back under the same key. The
            // envelope keeps its shape but now carries the plain payload.
            val dataJe = jResponse.l().get("data")
            val encryptedDataString = dataJe.q()
            val decryptDataString = PLVUtils.parseEncryptData(encryptedDataString)
            val decryptJe = PLVGsonUtil.fromJson(j_2::class.java, decryptDataString)
            jResponse.l().a("data", decryptJe)

            // A new body is needed here because the original one was consumed when it was read at
            // the top.
            result = response.R().a(with(f0_2) { PLVGsonUtil.toJson(jResponse).a() }).a()
            return result
        }
    };

    abstract fun handleRequest(context: PLVSecurityRequestContext)

    @Throws(IOException::class)
    abstract fun handleResponse(context: PLVSecurityRequestContext, response: e0_2): e0_2

}
