/*
 * Builds signed tokens. buildToken pads the lifetime to ten decimal digits and the random value to
 * eight hex digits. computeSignature joins appId, userId, the two padded strings and the payload
 * with no separators, then runs HMAC-SHA1 over them, keyed by the secret. The token is the hex
 * digest followed by the two padded strings. All methods are static and keep no state.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    public static String buildToken(String appId, String userId, String appSecret, String payload, int lifetime,
            int randomValue) throws Exception {
        // lifetime left-padded to 10 decimal digits, random value to 8 hex digits
        String lifetimeStr = ("0000000000" + Integer.toString(lifetime)).substring(Integer.toString(lifetime).length());
        String randomValueStr = ("00000000" + Integer.toHexString(randomValue)).substring(Integer.toHexString(randomValue).length());
        String signatureStr = computeSignature(appId, userId, appSecret, payload, lifetimeStr, randomValueStr);
        // A 20-byte SHA-1 MAC becomes 40 hex characters, so the token is 40 + 10 + 8 = 58
        // characters long.
        return String.format("%s%s%s", signatureStr, lifetimeStr, randomValueStr);
    }

    public static String computeSignature(String appId, String userId, String appSecret, String payload, String lifetimeStr, String randomValueStr) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // getBytes uses the platform default charset. A verifier must rebuild these bytes in
        // exactly this order and encoding to get the same digest.
        outputStream.write(appId.getBytes());
        outputStream.write(userId.getBytes());
        outputStream.write(lifetimeStr.getBytes());
        outputStream.write(randomValueStr.getBytes());
        outputStream.write(payload.getBytes());
        return toHex(hmacSha1(appSecret, outputStream.toByteArray()));
    }

    public static byte[] hmacSha1(String key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        return hmacSha1(key.getBytes(), data);
    }

    public static byte[] hmacSha1(byte[] key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        return mac.doFinal(data);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so 0xF3 prints as "f3" rather than a
            // sign-extended value.
            stringBuilder.append(String.format("%02x", b));
        }
        return stringBuilder.toString();
    }
}
