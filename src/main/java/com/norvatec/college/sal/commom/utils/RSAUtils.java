/*
 * Turns a Base64 public-key string into a PublicKey and encrypts bytes with it; load the key
 * first, then pass it to encryptData.
 */
package com.norvatec.college.sal.commom.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSAUtils {

    private static final String RSA = "RSA";

    /**
     * 由 Base64 的 X.509 公钥串得到公钥
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // DEFAULT decoding tolerates line breaks in the key text; malformed Base64 throws
        // IllegalArgumentException.
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * 用公钥加密
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        // A new Cipher per call, so calls share no state; with PKCS#1 padding the input may be at
        // most key bytes minus 11, e.g. 245 bytes for a 2048-bit key, or doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
