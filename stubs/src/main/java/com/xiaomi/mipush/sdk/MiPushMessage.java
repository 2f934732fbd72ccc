/* Stand-in for Xiaomi push's MiPushMessage (MiPush SDK not served): one message as the app's PushMessageReceiver gets it:
 * title, description, content (the payload), passThrough (1: pass-through, no notification) and notified (the user
 * tapped its notification). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String title;
    private String description;
    private String content;
    private int passThrough;
    private boolean notified;

    public MiPushMessage(String title, String description, String content) {
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content
                + ", passThrough=" + passThrough + ", notified=" + notified + "}";
    }
}
