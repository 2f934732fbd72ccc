/*
 * Receives callbacks from the Xiaomi push SDK and routes them onward. Notification clicks and
 * arrivals go to PushReceiverHelper with the message content, while pass-through and plain
 * messages are only logged. Register and set-alias command results update the success flag held by
 * the PushHelper singleton, so a failed registration or alias call marks push as not working.
 */
package com.norvatec.college.push;

import android.content.Context;

import app.file.LogUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MIMessageReceiver extends PushMessageReceiver {
   //透传消息的接收
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtils.d("onReceivePassThroughMessage:"+message.toString());
    }

    //所谓点击，即通知被点击的时候触发
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        // Only the content payload is passed on here; the title and description are not used to
        // pick the target page.
        PushReceiverHelper.onNotificationMessageClicked(context,message.getContent());
    }

    //通知消息到达时触发
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        PushReceiverHelper.onNotificationMessageArrived(context,message.getTitle(),message.getDescription(),message.getContent());
    }

    //接收消息
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        super.onReceiveMessage(context, message);
        LogUtils.d("onReceiveMessage:"+message.toString());
    }

    //注册结果
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        LogUtils.d("onReceiveRegisterResult:"+message.toString());
        // Only a failed register command clears the flag. A successful registration leaves it as
        // it is; it becomes true only when a set-alias result with code 0 arrives in
        // onCommandResult.
        if(MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && 0!=message.getResultCode()){
            PushHelper.getInstance().setStatus(false);
        }
    }

    //设置/取消 接口调用结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        LogUtils.d("onCommandResult:"+message.toString());
        if(MiPushClient.COMMAND_SET_ALIAS.equals(message.getCommand())){
            // Result code 0 maps to true and any other code to false. Results of other commands,
            // such as unset-alias, leave the flag unchanged.
            PushHelper.getInstance().setStatus(message.getResultCode() == 0);
        }
    }
}
