/*
 * Lazily created singleton holding the shared OkHttp client, the operator id and source set by
 * init, and a token builder. getToken joins KEY with the current time in whole seconds, encrypts
 * it with the embedded RSA public key and Base64-encodes the result; callers get null if that
 * fails. The client uses 10-second connect, read and write timeouts, with no retry on connection
 * failure.
 */
package com.norvatec.college.sal.blink;

import com.norvatec.college.sal.commom.utils.Base64Utils;
import com.norvatec.college.sal.commom.utils.RSAUtils;
import app.file.LogUtils;

import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class NetThorHelper {
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Public key text passed to RSAUtils.loadPublicKey on every token request.
     */
    private static final String BEGIN_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCc5bt++VqLvtfIbr/c9Ck4gbuT\r"
            + "r7cg+aGvDzsMuvE6lMbJy6kUaRHWVQdlcsi+vFSl4adsw+/sF4EVG5qbb8OPKPdv\r"
            + "MELI8KdUgGN1wY7hbrmk8PyNVrQVmxsiR8sWR116nWNFqGkoJE1AuYpGw4+1NyyH\r"
            + "EfgSjM4eGt7pvypghwIDAQAB\r";
    public static final String KEY = "YOUR_NETTHOR_KEY";
    public static final String version = "3.0";
    private Long optId;
    private String source;


    private static NetThorHelper mController;
    private OkHttpClient client;

    private NetThorHelper() {
        this.client = getClient();
    }

    /**
     * Creates the instance on the first call. The constructor builds the client, so
     * cancelAllRequests can use it without a null check.
     */
    public static NetThorHelper getInstance() {
        if (mController == null) {
            mController = new NetThorHelper();
        }
        return mController;
    }

    /**
     * optId and source stay null until init runs; the getters return them as stored.
     */
    public void init(Long optId, String source) {
        this.optId = optId;
        this.source = source;
    }

    /**
     * Builds the client once and reuses it afterwards.
     */
    public OkHttpClient getClient() {
        if (null == client) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return client;
    }

    public void cancelAllRequests() {
        // Cancels both queued and running calls made through this client's dispatcher.
        client.dispatcher().cancelAll();
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        // The first 10 digits of the millisecond clock are the seconds, so 1234567890123 gives
        // 1234567890. This holds while the millisecond value has 13 digits.
        String timestamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        try {
            // The plain text is KEY, an underscore and the seconds, for example KEY_1234567890.
            return encodeRsa(String.format("%s_%s", KEY, timestamp));
        } catch (Exception e) {
            LogUtils.e(e.getMessage(),e);
        }
        return null;
    }

    public Long getOptId() {
        return optId;
    }

    private String encodeRsa(String decodedString) throws Exception {
        PublicKey publicKey = RSAUtils.loadPublicKey(BEGIN_RSA_PUBLIC_KEY);
        // getBytes uses the platform default charset before the RSA step, and the ciphertext is
        // then Base64-encoded for transport as text.
        byte[] encodedData = RSAUtils.encryptData(decodedString.getBytes(), publicKey);
        return Base64Utils.encode(encodedData);
    }

    public String getChannel() {
        return "APP";
    }
}
