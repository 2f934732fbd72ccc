/* Stand-in for Umeng push's UTrack (push SDK of this version not served): records message events in the log; nothing is sent. */
package com.umeng.message;

import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance() {
        return INSTANCE;
    }

    public void trackMsgArrival(UMessage msg) {
        track("arrival", msg);
    }

    public void trackMsgShow(UMessage msg) {
        track("show", msg);
    }

    public void trackMsgClick(UMessage msg) {
        track("click", msg);
    }

    public void trackMsgDismissed(UMessage msg) {
        track("dismissed", msg);
    }

    public void trackMfrPushMsgClick(UMessage msg) {
        track("vendor channel click", msg);
    }

    private void track(String event, UMessage msg) {
        Log.i(TAG, event + ": " + (msg == null ? null : msg.msg_id));
    }
}
