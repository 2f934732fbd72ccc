/* Stand-in for Umeng push's UPushSettingCallback (push SDK of this version not served): the result of PushAgent.enable. */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
