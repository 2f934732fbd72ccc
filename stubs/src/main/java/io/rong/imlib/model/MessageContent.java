/* Stand-in for RongCloud IMLib's message content (io.rong.imlib.model.MessageContent; the SDK is served nowhere):
 * the base of text, image and voice contents, with the extra string the app attaches. */
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
