/*
 * Signs a string by hashing it with EncryptUtils and uppercasing the hex digest. signatureMethod
 * names the hash used.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

import com.blankj.utilcode.util.EncryptUtils

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal enum class SignMethod(val signatureMethod: String) {
    MD5("MD5"){
        override fun sign(content: String): String {
            return EncryptUtils.encryptMD5ToString(content).uppercase()
        }
    },
    SHA256("SHA256") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptSHA256ToString(content).uppercase()
        }
    },
    /**
     * GLOBAL_SETTING reports MD5's name and delegates to MD5.sign, so its output matches MD5
     * exactly.
     */
    GLOBAL_SETTING(MD5.signatureMethod) {
        override fun sign(content: String): String {
            return MD5.sign(content)
        }
    };

    abstract fun sign(content: String): String
}
