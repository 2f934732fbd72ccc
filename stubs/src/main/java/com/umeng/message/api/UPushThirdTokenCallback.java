/* Stand-in for Umeng push's UPushThirdTokenCallback (push SDK of this version not served): told the token of a phone maker's push channel. */
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
